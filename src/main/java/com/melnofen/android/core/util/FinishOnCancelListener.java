/*
 * Finishes the host activity of a PageLoadWebViewClient when its loading dialog is cancelled,
 * reading the host only at cancel time.
 */
package com.melnofen.android.core.util;

import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener
{
    final PageLoadWebViewClient owner;

    FinishOnCancelListener(PageLoadWebViewClient src)
    {
        super();
        owner = src;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        owner.host.finish();
    }
}
