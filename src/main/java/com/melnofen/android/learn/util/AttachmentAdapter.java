/*
 * Binds each attachment row for the post-composing activity. The row whose item has the special
 * key acts as an "add new" entry, and every other row shows its attachment's thumbnail with a
 * remove button. Because rows are reused, each branch resets every property the other branch
 * changes: remove-button visibility, text gravity, row click listener and background. Otherwise a
 * reused row would keep stale state. Remove taps are sent through AttachmentRemoveListener back to
 * the activity.
 */
package com.melnofen.android.learn.util;

import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.learn.activity.AddPostActivity;
import com.melnofen.android.learn.uiwrapper.SimpleViewObject;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.ViewIds;

import java.util.List;

public class AttachmentAdapter extends ViewObjectListAdapter
{
	
	/**
	 * Kept as the concrete activity type, apart from the inherited context, so
	 * AttachmentRemoveListener can call removeAttachment on it.
	 */
	AddPostActivity activity;
	
	public AttachmentAdapter(AddPostActivity activity, List items, int listItemResId, boolean lazyLoadEnabled)
	{
		super(activity, items, listItemResId, lazyLoadEnabled);
		
		this.context = activity;
		this.activity = activity;
	}
	
	@Override
	public View decorateView(int position, View convertView, ViewGroup parent)
	{
		SimpleViewObject item = (SimpleViewObject) items.get(position);
		
		TextView textView = (TextView) convertView.findViewById(ViewIds.list_item_title);
		
		ImageButton imageButton = (ImageButton) convertView.findViewById(ViewIds.attachment_thumbnail);
		
		// The sentinel key marks the add-new row, so every item's key must be non-null or this
		// call throws.
		if(item.getKey().equals("specialIdForAddNewAttach"))
		{
			convertView.findViewById(ViewIds.remove_attachment).setVisibility(View.GONE);
			setAddNewClickListener(convertView);
			textView.setGravity(Gravity.CENTER);
			imageButton.setVisibility(View.GONE);
			
			// This background is cleared in the other branch when the row is later reused for a
			// real attachment.
			convertView.setBackgroundDrawable(context.getResources().getDrawable(DrawableIds.add_attachment_selector));
		}
		else
		{
			convertView.findViewById(ViewIds.remove_attachment).setVisibility(View.VISIBLE);
			Uri imageUri = item.getData().getUri();
			
			MediaUtils.bindAttachment(activity, imageButton, imageUri);
			clearClickListener(convertView);
			textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);	
			
			//Clear any leftover background
			convertView.setBackgroundDrawable(null);
			
			ImageButton removeButton = (ImageButton) convertView.findViewById(ViewIds.remove_attachment);
			// A fresh listener is made on every bind and captures the current item, so a reused
			// remove button never removes the row's earlier attachment.
			removeButton.setOnClickListener(new AttachmentRemoveListener(this, item));
		}
		
		return convertView;
	}
	
	private void clearClickListener(View view) {
		view.setOnClickListener(null);
	}

	private void setAddNewClickListener(View view) {
		view.setOnClickListener(new ForwardingClickListener(this));
	}

}
