/*
 * Builds an AlertDialog from either resource ids or ready strings. It requires a message, an OK
 * label and an OK listener, and throws IllegalArgumentException if any is missing. The title and
 * the negative button are added only when supplied.
 */
package com.melnofen.android.core.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.melnofen.util.StringUtils;

public class MessageAlertDialog extends AlertDialog {
    public MessageAlertDialog(Context context, int titleResId, int messageResId, boolean isCancelable, int okButtonResId, OnClickListener okOnClickListener, int cancelButtonResId, OnClickListener cancelOnClickListener) {
        super(context);
        // Zero stands for an absent resource id here.
        if(messageResId != 0 && okButtonResId != 0 && okOnClickListener != null) {
            this.setMessage(context.getString(messageResId));
            this.setCancelable(isCancelable);
            // -1 and -2 are the DialogInterface ids of the positive and negative buttons.
            this.setButton(-1, context.getString(okButtonResId), okOnClickListener);
            if(titleResId != 0) {
                this.setTitle(titleResId);
            }

            // The negative button needs both its label and its listener; if either is missing, it
            // is left out without error.
            if(cancelButtonResId != 0 && cancelOnClickListener != null) {
                this.setButton(-2, context.getString(cancelButtonResId), cancelOnClickListener);
            }

        } else {
            throw new IllegalArgumentException("Illegal value(s) passed");
        }
    }

    /**
     * Here okButtonResId and cancelButtonResId carry the button label text itself and are checked
     * for emptiness instead of zero.
     */
    public MessageAlertDialog(Context context, int titleResId, String message, boolean isCancelable, String okButtonResId, OnClickListener okOnClickListener, String cancelButtonResId, OnClickListener cancelOnClickListener) {
        super(context);
        if(StringUtils.isEmpty(message) || StringUtils.isEmpty(okButtonResId) || okOnClickListener == null) {
            throw new IllegalArgumentException("Illegal value(s) passed");
        }

        this.setMessage(message);
        this.setCancelable(isCancelable);
        this.setButton(-1, okButtonResId, okOnClickListener);
        if(titleResId != 0) {
            this.setTitle(titleResId);
        }

        if(StringUtils.isNotEmpty(cancelButtonResId) && cancelOnClickListener != null) {
            this.setButton(-2, cancelButtonResId, cancelOnClickListener);
        }

    }
}
