package com.melnofen.android.learn.util;

import android.content.Context;
import android.content.Intent;

import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.learn.dialog.ConfirmLogoutDialogActivity;

public class LogoutConfirmUtil {

    /**
     * Shows the logout confirmation only for a logged-in user, and does nothing otherwise. The
     * outstanding-downloads flag is passed so the dialog can take pending downloads into account.
     */
    public static void showLogoutConfirm(Context context, boolean hasOutstandingDownloads) {
        AppPreferences preferences = new AppPreferences(context);
        if(preferences.isUserLoggedIn()) {
            Intent intent = new Intent(context, ConfirmLogoutDialogActivity.class);
            intent.putExtra("has_outstanding_downloads", hasOutstandingDownloads);
            context.startActivity(intent);
        }
    }
}
