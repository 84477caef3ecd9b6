/*
 * Stand-in (stubs/) for the helpers of a renamed vendor crash-report library: it logs through the
 * app's Logger and keeps its values in the app's own preferences.
 */
package com.galriren;

import android.content.Context;
import android.content.SharedPreferences;

import com.melnofen.logging.Logger;

final class CrashUtils {
    static void onCollectionStart() {
    }

    static void log(String message) {
        Logger.info(message);
    }

    static SharedPreferences getPreferences() {
        return CrashCore.context.getSharedPreferences("com.galriren", Context.MODE_PRIVATE);
    }
}
