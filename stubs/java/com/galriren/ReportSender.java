/*
 * Stand-in (stubs/) for the report sender of a renamed vendor crash-report library: there is no
 * crash-report service, so nothing is sent.
 */
package com.galriren;

import android.content.Context;

final class ReportSender {
    private static final ReportSender instance = new ReportSender();

    static ReportSender getInstance() {
        return instance;
    }

    void send(Context context, float delay) {
        CrashUtils.log("No crash-report service: nothing sent");
    }
}
