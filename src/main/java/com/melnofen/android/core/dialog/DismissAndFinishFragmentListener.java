/*
 * Closes the fragment's dialog and finishes its host activity. When the fragment has no activity,
 * a click does nothing.
 */
package com.melnofen.android.core.dialog;

import android.app.Activity;
import android.view.View;

public class DismissAndFinishFragmentListener implements View.OnClickListener {
    final ErrorDialogFragment dialog;

    public DismissAndFinishFragmentListener(ErrorDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        Activity activity = this.dialog.getActivity();
        if(activity != null) {
            // The dialog is dismissed before the activity that hosts it is finished.
            this.dialog.getDialog().dismiss();
            activity.finish();
        }

    }
}
