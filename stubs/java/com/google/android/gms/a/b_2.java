/*
 * Stand-in for the Google Play services availability check (Google Maps v2 can't be had):
 * the services always count as available, so no dialog is needed.
 */
package com.google.android.gms.a;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class b_2 {
    /** 0: the services are available. */
    public static int a(Context context) {
        return 0;
    }

    /** The error dialog for a non-zero code: a plain dialog that reports the cancel. */
    public static Dialog a(int code, Activity activity, int requestCode, DialogInterface.OnCancelListener listener) {
        Dialog dialog = new Dialog(activity);
        dialog.setOnCancelListener(listener);
        return dialog;
    }
}
