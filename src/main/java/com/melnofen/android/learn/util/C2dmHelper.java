/*
 * Decides whether the device still needs a push registration. With no stored registration id it
 * sends a registration request. Otherwise it logs the stored id and starts loading grades.
 */
package com.melnofen.android.learn.util;

import android.content.Context;

import com.melnofen.logging.Logger;
import com.melnofen.util.StringUtils;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.learn.tasks.GradeLoadTask;

public class C2dmHelper {
    public static void registerDeviceIfNeeded(Context context) {
        AppPreferences ap = new AppPreferences(context);
        String storedRegistrationId = ap.getPushRegistrationId();
        Logger.warn("C2DM storedRegistrationId = " + storedRegistrationId);

        if (StringUtils.isEmpty(storedRegistrationId)) { // not registered yet
            C2dmRegistrationTask task = new C2dmRegistrationTask(context);
            // Calling run directly executes the task on this thread; it only sends the request, so
            // grades are not loaded in this branch.
            task.run();
        } else {
            Logger.warn("C2DM This device is already registered with registration_id = " + storedRegistrationId);
            GradeLoadTask loadTask = new GradeLoadTask(context);
            loadTask.execute();
        }


    }
}
