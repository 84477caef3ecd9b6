/*
 * Retry action for ErrorDialogFragment. If the host activity implements DataLoadView, it dismisses
 * the fragment's dialog and restarts the load. With a detached fragment or any other activity, the
 * click has no effect.
 */
package com.melnofen.android.core.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.melnofen.android.core.activity_helpers.DataLoadView;

public class RetryFragmentListener implements View.OnClickListener {
    final ErrorDialogFragment dialog;

    public RetryFragmentListener(ErrorDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        FragmentActivity activity = this.dialog.getActivity();
        if(activity instanceof DataLoadView) {
            this.dialog.getDialog().dismiss();
            ((DataLoadView)activity).startDataLoad();
        }

    }
}
