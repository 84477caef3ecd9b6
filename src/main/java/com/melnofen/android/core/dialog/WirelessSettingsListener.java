/*
 * Opens the system wireless settings from an ErrorDialog after dismissing the dialog by its code.
 * Only owner activities that implement DataLoadView respond.
 */
package com.melnofen.android.core.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melnofen.android.core.activity_helpers.DataLoadView;
import com.melnofen.android.core.util.DialogHelper;

public class WirelessSettingsListener implements View.OnClickListener {
    final ErrorDialog dialog;

    /**
     * Protected, so it is reachable from this package and from subclasses.
     */
    protected WirelessSettingsListener(ErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        Activity activity = DialogHelper.getOwnerActivity(this.dialog);
        if(activity instanceof DataLoadView) {
            activity.dismissDialog(this.dialog.errorCode);
            // The action string is Android's standard wireless settings intent action.
            activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
        }

    }
}
