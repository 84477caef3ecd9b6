/*
 * Cancels the dialog on click, which runs any cancel listener before dismissing it.
 */
package com.melnofen.android.core.util;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int wat){
        dialog.cancel();
    }
}
