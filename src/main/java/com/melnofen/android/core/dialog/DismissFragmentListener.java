/*
 * Dismisses the fragment's dialog only and leaves the host activity running.
 */
package com.melnofen.android.core.dialog;

import android.view.View;

public class DismissFragmentListener implements View.OnClickListener {
    final ErrorDialogFragment dialog;

    public DismissFragmentListener(ErrorDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        this.dialog.getDialog().dismiss();
    }
}
