/*
 * Dismisses an ErrorDialog through its owner activity, using the dialog's error code as the dialog
 * id, then finishes that activity. When DialogHelper finds no owner activity, the click does
 * nothing.
 */
package com.melnofen.android.core.dialog;

import android.app.Activity;
import android.view.View;

import com.melnofen.android.core.util.DialogHelper;

public class DismissAndFinishListener implements android.view.View.OnClickListener {
    final ErrorDialog dialog;

    public DismissAndFinishListener(ErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        Activity activity = DialogHelper.getOwnerActivity(this.dialog);
        if(activity != null) {
            activity.dismissDialog(this.dialog.errorCode);
            activity.finish();
        }

    }
}
