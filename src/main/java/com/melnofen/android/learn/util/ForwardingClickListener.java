package com.melnofen.android.learn.util;

import android.view.View;

/**
 * Click listener for an attachment of an AttachmentAdapter. Forwards the click to the adapter's activity.
 */
class ForwardingClickListener implements View.OnClickListener {
    private final AttachmentAdapter myReference;

    /**
     * Keeps the adapter rather than its activity, so each click goes to the activity the adapter
     * holds at that moment.
     */
    ForwardingClickListener(AttachmentAdapter attachmentAdapter) {
        super();
        this.myReference = attachmentAdapter;
    }

    @Override
    public void onClick(View view) {
        myReference.activity.showAttachmentDialog();
    }

}
