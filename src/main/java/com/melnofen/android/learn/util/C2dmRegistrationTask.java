/*
 * Starts a C2DM registration by sending a service intent that names the app and a sender account.
 * run only sends the request and returns, without waiting for a reply.
 */
package com.melnofen.android.learn.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.melnofen.logging.Logger;

public class C2dmRegistrationTask implements Runnable {
    private Context context;

    public C2dmRegistrationTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        final Intent registrationIntent = new Intent("com.google.android.c2dm.intent.REGISTER");
        // The PendingIntent over an empty Intent is what the registration service uses to identify
        // the requesting app.
        registrationIntent.putExtra(
                "app",
                PendingIntent.getBroadcast(context, 0,
                        new Intent(), 0));
        registrationIntent.putExtra("sender", "push.sender@example.com");
        context.startService(registrationIntent);
        Logger.warn("C2DM Starting registration process for C2DM service");
    }
}
