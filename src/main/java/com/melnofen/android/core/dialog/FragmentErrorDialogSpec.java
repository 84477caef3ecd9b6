/*
 * Same holder as ErrorDialogSpec, used by ErrorDialogFragment: a message resource, a first
 * listener and an optional second listener.
 */
package com.melnofen.android.core.dialog;

import android.view.View;

public class FragmentErrorDialogSpec {

    private Integer messageResId;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    /**
     * Leaves the second listener null, so ErrorDialogFragment shows one button for this spec.
     */
    FragmentErrorDialogSpec(Integer messageResId, View.OnClickListener okListener) {
        this(messageResId, okListener, null);
    }

    public FragmentErrorDialogSpec(Integer messageResId, View.OnClickListener okListener, View.OnClickListener cancelListener) {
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
