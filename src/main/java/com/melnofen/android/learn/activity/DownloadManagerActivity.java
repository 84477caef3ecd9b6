/*
 * Lists downloaded media files together with running downloads, using DownloadQueue as the one
 * list shown. On create it registers the context menu, refreshes the queue and calls
 * startDataLoad, which adds a queue entry for each media file not already queued and then fills
 * the list from the queue. The context menu deletes a file and its queue entry, but refuses while
 * that download is still running. The adapter sits in a public static field that the delete
 * handler notifies after changing the queue.
 */
package com.melnofen.android.learn.activity;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.melnofen.android.core.activity_helpers.BaseListActivity;
import com.melnofen.android.core.util.MenuHelper;
import com.melnofen.android.learn.uiwrapper.NotificationViewObject;
import com.melnofen.android.learn.util.DownloadQueue;
import com.melnofen.android.learn.util.MediaDownloader;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;

import java.io.File;
import java.util.List;

/**
 * This activity displays the wrappers for the current files downloading in the
 * application
 *
 */
public class DownloadManagerActivity extends
		BaseListActivity {
	
	/**
	 * Null until populateView2 finds a non-empty queue.
	 */
	public static ViewObjectListAdapter downloadAdapter;
	private static final int notificationListItemLayout = LayoutIds.notification_list_item;

	/**
	 * On Create constructs the view
	 */
	@Override
	public void safeOnCreate2(Bundle savedInstanceState) {
		registerForContextMenu(getListView());
		DownloadQueue.refresh();
		dataLoadHelper.setHeader(this,
		getResources().getString(ResourceIds2.downloads), null);
		dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.loading);
		startDataLoad();
	}

	@Override
	public void startDataLoad() {
		List<String> mediaFilenames = MediaDownloader.listMediaFileNames();
		
		// A null name list counts as failure: a toast is shown and the activity finishes.
		if (mediaFilenames != null) {
			List mediaFiles = MediaDownloader.listMediaFiles();
			List<String> nameList = DownloadQueue.getFileNames();
			
			// The loop counts and reads the same file list.
			for(int i = 0; i < mediaFiles.size(); i++) {
					File file = (File) mediaFiles.get(i);
					
					// Files are matched to queue entries by name, so a file that is already queued
					// gets no second entry.
					if(!nameList.contains(file.getName())) {
						// Each new entry gets a timestamp-based notification id and its own
						// MediaDownloader.
						int notificationId = AttachmentBaseActivity.timestamp();
						MediaDownloader downloader = new MediaDownloader(this);
						NotificationViewObject downloadListItem =
								new NotificationViewObject(this, notificationId, file, downloader);
						DownloadQueue.add(downloadListItem);
					}
			}
			// populateView2 ignores its argument and reads the queue directly.
			doPopulateView(null);
		} else {
			Toast.makeText(this, getString(ResourceIds2.unable_to_download), Toast.LENGTH_LONG).show();  
			finish();
		}
	}
	
	@Override
	protected void safeOnCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo info) {
		menu.setHeaderTitle(getString(ResourceIds2.file_options));
		menu.add(0, 0, 0, getString(ResourceIds2.delete_file));
	}
	
	@Override
	public boolean safeOnContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
        switch (item.getItemId()) {
        case 0:
        	NotificationViewObject notification = (NotificationViewObject) getListAdapter().getItem(menuInfo.position);
        	// Progress under 100 on a download that has not failed means it is still running, so
        	// deletion is refused.
        	if(notification.getProgress() < 100 && !notification.isFailed()) {
        		Toast.makeText(this, getString(ResourceIds2.currently_downloading), Toast.LENGTH_LONG).show();        		
        	} else {
        		File mediaToDelete = notification.getFile();
        		// The result of delete is not checked; the queue entry is removed either way.
        		mediaToDelete.delete();
        		DownloadQueue.remove(notification);
        		downloadAdapter.notifyDataSetChanged();
        	}
    		// Returns true for the delete entry and false for any other id.
    		return true;
        }
        return false;
    }

	/**
	 * Popluates the view with the download queue.
	 */
	@Override
		protected void populateView2(Object data) {
		List notificationListItems = DownloadQueue.getItems();
		if (notificationListItems.isEmpty()) {
			dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.no_downloads);
		} else {
			downloadAdapter = new ViewObjectListAdapter(
					this, notificationListItems,
					notificationListItemLayout, true);

			setListAdapter(downloadAdapter);

			MenuHelper.showMessageOnce(this, ResourceIds2.downloads_message);
		}
	}
	
	@Override
	public String getLocalyticsTag() {
		return "Content Attachments";
	}
}
