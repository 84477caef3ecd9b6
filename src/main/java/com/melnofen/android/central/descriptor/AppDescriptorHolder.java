package com.melnofen.android.central.descriptor;

import android.content.Context;

/**
 * Holder class for the AppDescriptor(s)
 *
 */
public class AppDescriptorHolder {

    private static AppDescriptor instance;

    public static void setInstance(AppDescriptor appDescriptor) {
        instance = appDescriptor;
    }

    /**
     * Get the current descriptor.
     *
     * @return the current descriptor, null if null
     */
    public static synchronized AppDescriptor getInstance() {
        return instance;
    }


    /**
     * Get the current descriptor, and load if it doesn't exist yet (blocking)
     *
     * @return the current descriptor
     */
    public static synchronized AppDescriptor getInstance(Context context) {
        // parseDescriptor stores its result through setInstance, so the freshly parsed descriptor
        // is returned here and reused by later calls.
        if (instance == null) {
            AppDescriptorLoader.parseDescriptor(context);
        }
        return instance;
    }

}
