/*
 * Retry action for ErrorDialog. When the owner activity implements DataLoadView, it dismisses the
 * dialog by its error code and restarts the data load. Otherwise the click does nothing and the
 * dialog stays.
 */
package com.melnofen.android.core.dialog;

import android.app.Activity;
import android.view.View;

import com.melnofen.android.core.activity_helpers.DataLoadView;
import com.melnofen.android.core.util.DialogHelper;

public class RetryDataLoadListener implements android.view.View.OnClickListener {
    final ErrorDialog dialog;

    public RetryDataLoadListener(ErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        Activity activity = DialogHelper.getOwnerActivity(this.dialog);
        if(activity instanceof DataLoadView) {
            activity.dismissDialog(this.dialog.errorCode);
            ((DataLoadView)activity).startDataLoad();
        }

    }
}
