/*
 * Shows one post as a list header, with subject, HTML body, author and posting date taken from
 * intent extras, above a list of the attachments in pendingFiles. The post subject, course bbid
 * and group id are stored in the inherited attachmentName, baseUrl and contentId fields. The
 * options menu has one entry, which opens the download manager.
 */
package com.melnofen.android.learn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnofen.logging.Logger;
import com.melnofen.util.StringUtils;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DateUtils2;
import com.melnofen.android.core.util.HtmlLoader;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.learn.uiwrapper.content.FileSizeItem;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;

import java.util.List;

/**
 * EntryDetailActivity contains the file attachments available
 * for the user
 * 
 */
public class EntryDetailActivity extends AttachmentBaseActivity {
	
	private static final int entriesDetailLayoutId = LayoutIds.entries_detail;
	
	/**
	 * On Create constructs the view
	 */
	@Override
	public void safeOnCreate2(Bundle savedInstanceState) {
		Intent intent = getIntent();
		
		// The journals drawable is the default background when none is passed.
		int backgroundResource = intent.getIntExtra("background_resource", DrawableIds.journals);
		String courseDisplayName = intent.getStringExtra("course_name");
		String groupName = intent.getStringExtra("group_title");
		String postBody = intent.getStringExtra("post_body");
		String postUsername = intent.getStringExtra("post_username");
		// The post_date extra is parsed and then formatted as a medium date inside the posted_on
		// string.
		String formattedPostDate = DateUtils2.formatMediumDate(this, 
		DateUtils2.parseDate(intent.getStringExtra("post_date"), null, false));
		String postDate = getString(ResourceIds2.posted_on, formattedPostDate);
 		attachmentName = intent.getStringExtra("post_subject");
		baseUrl = intent.getStringExtra("course_bbid");
		contentId = intent.getStringExtra("group_id");
		
		getListView().setBackgroundResource(backgroundResource);
		// The header uses the course name, falls back to the group title, and is left unchanged
		// when both are empty.
		if(!StringUtils.isEmpty(groupName) || !StringUtils.isEmpty(courseDisplayName)) {
			String labelText = StringUtils.isEmpty(courseDisplayName)? 
					groupName : courseDisplayName;
			dataLoadHelper.setHeader(this, labelText,
					null);
		}
		
		// Initialize the list header
		LayoutInflater inflater = LayoutInflater.from(this);
		
		LinearLayout headerView = (LinearLayout) inflater.inflate(entriesDetailLayoutId, null);
		
		((TextView) headerView.findViewById(ViewIds.posts_detail_subject)).setText(attachmentName);
		

		WebView bodyView = (WebView) headerView.findViewById(ViewIds.posts_detail_body);
		
		// An empty body hides the WebView; otherwise HtmlLoader loads it with no_description as
		// fallback, and the returned view's background is made transparent.
		if(StringUtils.isEmpty(postBody)) {
			bodyView.setVisibility(View.GONE);
		} else {
			HtmlLoader.loadHtmlIntoView(this, bodyView, postBody,
					ResourceIds2.no_description, null).setBackgroundColor(
							getResources().getColor(ColorIds.transparent));
		}
						
		((TextView) headerView.findViewById(ViewIds.posts_detail_userdisplayname)).setText(
				getString(ResourceIds2.by, postUsername));
		
		((TextView) headerView.findViewById(ViewIds.posts_detail_post_date)).setText(postDate);

		Logger.info(String.format("info: user <%s> date <%s>", 
        postUsername, postDate));
		
		// Prevents a second header if safeOnCreate2 runs again on the same ListView.
		if (getListView().getHeaderViewsCount() == 0)
			getListView().addHeaderView(headerView, null, false);
		
		// Attachments get the separator divider, the content arrow and black text; with none, the
		// divider is removed and the list holds one hidden FileSizeItem instead.
		if (pendingFiles != null && !pendingFiles.isEmpty()) {
			getListView().setDivider(getResources().getDrawable(separatorLayoutId));
			for (FileSizeItem fileSizeItem : (List<FileSizeItem>) pendingFiles) {
				fileSizeItem.setArrowResource(DrawableIds.arrow_content);
				fileSizeItem.setTextColor(ColorIds.black);
			}
      setListAdapter(new ViewObjectListAdapter(this, pendingFiles, attachmentItemLayoutId, true));
		} else {
			getListView().setDivider(null);
			List<FileSizeItem> items = CollectionUtils.newArrayList();
			FileSizeItem emptyItem = new FileSizeItem(this);
			emptyItem.hide();
			items.add(emptyItem);
			setListAdapter(new ViewObjectListAdapter(this, items, attachmentItemLayoutId, false));
		}
	}
		
	@Override
	protected void safeOnCreateOptionsMenu2(Menu menu) {
		menu.add(0, 11, 0, ResourceIds2.view_download_manager).setIcon(DrawableIds.menu_downloads);
	}
	
	@Override
	public boolean safeOnOptionsItemSelected2(MenuItem item) {
		// Item 11 opens DownloadManagerActivity; true is returned for every item, handled or not.
		switch (item.getItemId()) {
		case 11:
			Intent intent = new Intent(this,
					DownloadManagerActivity.class);
			startActivity(intent);
			break;
		}
		return true;
	}

	@Override
  public String getLocalyticsTag() {
		return "Blog Entry Attachments";
  }
}
