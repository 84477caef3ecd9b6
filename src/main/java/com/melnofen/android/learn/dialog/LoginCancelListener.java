/*
 * When the login progress dialog is cancelled, clears the activity's static credentials and starts
 * a logout through ErrorDialogUtil with the activity's listeners.
 */
package com.melnofen.android.learn.dialog;

import android.content.DialogInterface;

import com.melnofen.android.learn.util.ErrorDialogUtil;

class LoginCancelListener implements DialogInterface.OnCancelListener {
    final NativeLoginDialogActivity activity;

    LoginCancelListener(NativeLoginDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface arg0) {
        // Clearing first stops the next login form from being filled with the abandoned
        // credentials.
        activity.resetCredentials();
        ErrorDialogUtil.logout(activity, activity._dataLoadHelper.listeners);
    }
}
