/*
 * When the post icon is tapped, opens the post detail screen for the attachment item captured at
 * construction, using the adapter's context3 as the context.
 */
package com.melnofen.android.learn.util;

import android.view.View;

import com.melnofen.android.learn.activity.PostsListActivity;
import com.melnofen.android.learn.uiwrapper.AttachmentItem;

class PostIconClickListener implements View.OnClickListener {

	public PostIconClickListener(PostsListAdapter adapter, AttachmentItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {

		PostsListActivity.showPostDetail(adapter.context3, item);
	}

	final PostsListAdapter adapter;
	private final AttachmentItem item;

}
