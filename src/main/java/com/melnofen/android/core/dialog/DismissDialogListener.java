/*
 * Dismisses an ErrorDialog through its owner activity by the dialog's error code and leaves the
 * activity open. When no owner activity is found, nothing happens.
 */
package com.melnofen.android.core.dialog;

import android.app.Activity;
import android.view.View;

import com.melnofen.android.core.util.DialogHelper;

public class DismissDialogListener implements android.view.View.OnClickListener {
    final ErrorDialog dialog;

    public DismissDialogListener(ErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        Activity activity = DialogHelper.getOwnerActivity(this.dialog);
        if(activity != null) {
            activity.dismissDialog(this.dialog.errorCode);
        }

    }
}
