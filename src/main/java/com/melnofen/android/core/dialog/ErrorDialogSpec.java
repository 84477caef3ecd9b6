/*
 * Pairs an error message resource with a first click listener and an optional second one, read
 * through getters; there are no setters.
 */
package com.melnofen.android.core.dialog;

import android.view.View;

public class ErrorDialogSpec {

    private Integer messageResId;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    /**
     * Package-private shortcut with no second listener, which keeps ErrorDialog in its
     * single-button layout.
     */
    ErrorDialogSpec(Integer messageResId, View.OnClickListener okListener) {
        this(messageResId, okListener, null);
    }

    public ErrorDialogSpec(Integer messageResId, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        this.messageResId = messageResId;
        this.okListener = okListener;
        this.cancelListener = cancelListener;
    }

    public Integer getMessageId() {
        return messageResId;
    }

    public View.OnClickListener getOkListener() {
        return okListener;
    }

    public View.OnClickListener getCancelListener() {
        return cancelListener;
    }
}
