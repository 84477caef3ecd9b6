/*
 * Stand-in (stubs/) for the core of a renamed vendor crash-report library; no crash-report
 * service is reached. Its settings never fetch, so report collection stays off.
 */
package com.galriren;

import android.content.Context;

import org.apache.http.client.HttpClient;

final class CrashCore {
    static Context context;
    final Settings settings = new Settings();

    CrashCore(Context context) {
        CrashCore.context = context.getApplicationContext();
    }

    static final class Settings {
        /** There is no settings server: nothing is fetched. */
        boolean fetch(HttpClient client) {
            return false;
        }

        boolean isCrashReportingEnabled() {
            return false;
        }
    }
}
