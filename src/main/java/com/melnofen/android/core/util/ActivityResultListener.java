/*
 * Dialog button listener that calls startActivityForResult on the stored activity with the stored
 * intent. The outcome then returns to that activity's onActivityResult tagged with requestCode.
 * DialogHelper.showActivityResultDialog attaches it to the first button.
 */
package com.melnofen.android.core.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class ActivityResultListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final Intent intent;
    final int requestCode;

    ActivityResultListener(Activity activity, Intent intent, int requestCode) {
        this.activity = activity;
        this.intent = intent;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int wat) {
        activity.startActivityForResult(intent, requestCode);
    }
}
