/*
 * Handles the opt-in dialog's continue button. It records in AppPreferences that the dialog was
 * shown, so showOptInDialog skips it on later calls, then cancels the dialog.
 */
package com.melnofen.android.core.util;

import android.app.AlertDialog;
import android.view.View;

class DialogContinueListener implements View.OnClickListener {

    private AlertDialog dialog;
    private AppPreferences optInHelper;

    public DialogContinueListener(AlertDialog dialog, AppPreferences optInHelper) {
        this.dialog = dialog;
        this.optInHelper = optInHelper;
    }

    @Override
    public void onClick(View v) {
        this.optInHelper.setOptInDialogDisplayed();
        dialog.cancel();
    }
}
