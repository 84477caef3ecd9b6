/*
 * Click listener that does nothing and does not dismiss the fragment dialog; ErrorDialogFragment
 * uses it for one code.
 */
package com.melnofen.android.core.dialog;

import android.view.View;

class NoOpFragmentListener implements View.OnClickListener {
    final ErrorDialogFragment dialog;

    NoOpFragmentListener(ErrorDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
    }
}
