/*
 * Handles a tap on an attachment's remove button by passing the attachment captured at
 * construction to the adapter's activity, which performs the removal.
 */
package com.melnofen.android.learn.util;

import android.view.View;

import com.melnofen.android.learn.uiwrapper.SimpleViewObject;

class AttachmentRemoveListener implements View.OnClickListener
{
	final AttachmentAdapter adapter;
	final SimpleViewObject attachment;
	
	AttachmentRemoveListener(AttachmentAdapter adapter, SimpleViewObject attachment)
	{
		this.adapter = adapter;
		this.attachment =attachment;
	}
	
	@Override
	public void onClick(View view)
	{
		adapter.activity.removeAttachment(attachment);
	}
}
