/*
 * Sets a long-click listener on the given EditText that does nothing and leaves the long click
 * unconsumed.
 */
package com.melnofen.android.core.util;

import android.widget.EditText;

public class EditTextUtils {

    public static void suppressLongClick(EditText passwordEditText) {
        passwordEditText.setOnLongClickListener(new NoOpLongClickListener());
    }

}
