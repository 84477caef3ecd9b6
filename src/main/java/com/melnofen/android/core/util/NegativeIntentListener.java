/*
 * Starts the stored intent from the stored context when clicked and leaves the dialog alone;
 * showChoiceDialog attaches it to its first button.
 */
package com.melnofen.android.core.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class NegativeIntentListener implements DialogInterface.OnClickListener {
    final Context context;
    final Intent intent;

    NegativeIntentListener(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int wat) {
        context.startActivity(intent);
    }
}
