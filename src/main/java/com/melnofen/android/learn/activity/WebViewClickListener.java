/*
 * Web view button handler: it closes the view dialog and opens GenericWebViewActivity on the host
 * string joined with the selected attachment's getCourseId(), the same value buildFilePath
 * produces.
 */
package com.melnofen.android.learn.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melnofen.android.core.activity.GenericWebViewActivity;
import com.melnofen.android.core.util.DataCallUtil;

class WebViewClickListener
		implements View.OnClickListener
{
    private Context context;

    /**
     * AttachmentBaseActivity passes itself here, so startActivity runs from an activity context.
     */
    public WebViewClickListener(Context context)
    {
        this.context = context;
    }

    @Override
    public void onClick(View v)
    {
        AttachmentBaseActivity.viewDialog.dismiss();
        StringBuilder builder = new StringBuilder();
        String temp = DataCallUtil.getHostString(context);

        builder.append(temp);
        temp = AttachmentBaseActivity.selectedAttachment.getCourseId();
        builder.append(temp);
        temp = builder.toString();
        Intent intent = GenericWebViewActivity.createIntent(context, temp, null);
        context.startActivity(intent);
    }
}
