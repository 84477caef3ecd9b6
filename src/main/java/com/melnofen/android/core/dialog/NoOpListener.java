/*
 * Click listener that does nothing and does not dismiss the ErrorDialog; it is used for one code.
 */
package com.melnofen.android.core.dialog;

import android.view.View;

class NoOpListener implements View.OnClickListener {
    final ErrorDialog dialog;

    NoOpListener(ErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
    }
}
