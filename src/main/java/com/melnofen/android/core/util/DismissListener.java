/*
 * Dismisses without cancelling, so no cancel listener runs; used for single-button messages.
 */
package com.melnofen.android.core.util;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int wat) {
        dialog.dismiss();
    }
}
