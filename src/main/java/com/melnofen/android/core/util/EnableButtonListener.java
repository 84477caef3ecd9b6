/*
 * Keeps a button's enabled state equal to a checkbox's checked state. DialogHelper uses it to tie
 * the opt-in continue button to the accept checkbox.
 */
package com.melnofen.android.core.util;

import android.widget.Button;
import android.widget.CompoundButton;

class EnableButtonListener implements CompoundButton.OnCheckedChangeListener {

    private Button button;

    public EnableButtonListener(Button button) {
        this.button = button;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b)
           button.setEnabled(true);
        else
           button.setEnabled(false);

    }
}
