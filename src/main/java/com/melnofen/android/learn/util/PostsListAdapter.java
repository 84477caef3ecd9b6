package com.melnofen.android.learn.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.learn.uiwrapper.AttachmentItem;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;
import com.melnofen.util.StringUtils;

import java.util.List;

/**
 * Binds discussion posts as chat bubbles. Row 0 is styled as the parent post, and every later row
 * is a reply showing its reply counts.
 */
public class PostsListAdapter extends ViewObjectListAdapter
{

	/**
	 * Kept so that PostIconClickListener can open the post detail from this context.
	 */
	Context context3;

	public PostsListAdapter(Context context, List items, int listItemResId, boolean autoload)
	{
		super(context, items, listItemResId, autoload);
		this.context3 = context;
	}

	@Override
	public View decorateView(int position, View convertView, ViewGroup parent) {

		AttachmentItem item = (AttachmentItem) items.get(position);

		View iconView = convertView.findViewById(ViewIds.list_item_icon);
		// A new listener is built on every bind, so a recycled row always opens the item it now
		// shows.
		iconView.setOnClickListener(new PostIconClickListener(this, item));

		TextView titleView = (TextView) convertView.findViewById(ViewIds.list_item_title_flipper);
		setTextOrHide(item.getTitle(), titleView);

		LinearLayout bubbleView = (LinearLayout) convertView.findViewById(ViewIds.bubble_body);
		LinearLayout authorDateView = (LinearLayout) convertView.findViewById(ViewIds.layout_author_date);

		// Row 0 always gets the parent styling, whatever the item holds.
		if (position == 0) {
			bubbleView.setBackgroundResource(DrawableIds.selector_discussions_bubble_parent);

			// we need to right justify the created date in parent mode
			//
			authorDateView.setGravity(Gravity.RIGHT);

		}
		else {
			bubbleView.setBackgroundResource(DrawableIds.selector_discussions_bubble_child_read);

			// we need to left justify the created date for a reply
			//
			authorDateView.setGravity(Gravity.LEFT);

			// handle the count of total replies
			//
			int replyCount = item.getReplyCount();
			String replyCountStr = null;
			// Zero replies leaves the string null, so the total view is hidden. Exactly 1 picks
			// the singular string: 1 uses num_reply_one and 5 uses num_reply_multiple.
			if (replyCount != 0) {
				if (replyCount == 1) {
					replyCountStr = context3.getString(ResourceIds2.num_reply_one, replyCount);
				} else {
					replyCountStr = context3.getString(ResourceIds2.num_reply_multiple, replyCount);
				}
			}
			TextView replyCountView = (TextView) convertView.findViewById(ViewIds.list_item_replies_total);
			setTextOrHide(replyCountStr, replyCountView);

			// handle the count of unread replies
			//
			int unreadCount = item.getUnreadCount();
			String unreadCountStr = null;
			if (unreadCount > 0) {
				unreadCountStr = context3.getString(ResourceIds2.num_replies_unread, unreadCount);
			}
			TextView unreadCountView = (TextView) convertView.findViewById(ViewIds.list_item_replies_unread);
			setTextOrHide(unreadCountStr, unreadCountView);

			// the count of unread and/or total replies to show
			//
			LinearLayout repliesLayout = (LinearLayout) convertView.findViewById(ViewIds.layout_replies);
			// Unread replies take precedence. A row with any unread replies gets the unread
			// background, even when it also has read ones.
			if (unreadCount > 0) {
				repliesLayout.setBackgroundResource(DrawableIds.posts_unread);
				repliesLayout.setVisibility(View.VISIBLE);
			} else if (replyCount > 0) {
				repliesLayout.setBackgroundResource(DrawableIds.posts_read);
				repliesLayout.setVisibility(View.VISIBLE);
			} else {
				repliesLayout.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	/**
	 * A null view is ignored. Null or empty text sets GONE, so the view takes no space. A recycled
	 * view is shown again once it gets text.
	 */
	private void setTextOrHide(String str, TextView view) {

	    // ensure we have a view
	    //
	    if (view == null)
	        return;

	    // see if we have a string
	    //
	    if (StringUtils.isNotEmpty(str)) {
	        // set our string and show the view
	        //
	        view.setText(str);
	        view.setVisibility(View.VISIBLE);
	    } else {
	        // otherwise we hide the view
	        //
	        view.setVisibility(View.GONE);
	    }
	}
}
