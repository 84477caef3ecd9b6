/*
 * An abstract list activity that lets the user pick a file from device storage or from Dropbox and
 * returns it to its caller as a URI in a RESULT_OK intent. Each folder or search result is shown
 * by a new instance of the same class started for result, so an OK result is passed back up
 * through every open level. In Dropbox mode, safeOnResume2 stores credentials after linking and
 * runs VerifyLinkTask when the picker is not yet authenticated. It then starts DropboxSearchTask
 * or FileBrowseTask, and their callbacks fill the list. Clicks, context menu items and the refresh
 * option lead to chooseEntry, content viewing or a reload.
 */
package com.melnofen.android.learn.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melnofen.util.StringUtils;
import com.melnofen.android.core.activity_helpers.BaseListActivity;
import com.melnofen.android.core.dialog.MessageAlertDialog;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.DialogHelper;
import com.melnofen.android.core.util.DropboxEntry;
import com.melnofen.android.core.util.DropboxSessionHelper;
import com.melnofen.android.core.util.FileEntry;
import com.melnofen.android.core.util.FileTypeUtils;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.core.util.MenuHelper;
import com.melnofen.android.core.util.RemoteEntry;
import com.melnofen.android.learn.tasks.DropboxSearchListener;
import com.melnofen.android.learn.tasks.DropboxSearchTask;
import com.melnofen.android.learn.tasks.FileBrowseListener;
import com.melnofen.android.learn.tasks.FileBrowseTask;
import com.melnofen.android.learn.uiwrapper.FileItem;
import com.melnofen.android.learn.util.AttachmentUtil;
import com.melnofen.android.learn.util.ItemListAdapter;
import com.melnofen.android.learn.util.StorageLabels;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.android.resources.ViewIds;
import com.melnofen.logging.Logger;

import java.io.File;
import java.util.ArrayList;

public abstract class FilePickerActivity extends BaseListActivity implements FileBrowseListener, DropboxSearchListener {

	/**
	 * Holds the FileItem rows shown in the list; list clicks index into it with the row id.
	 */
	private ArrayList files;
	// 0: device storage, 1: Dropbox
	protected int mode;
	/**
	 * The path being listed. It comes from the launching intent, or from the storage root for the
	 * current mode when the intent has none.
	 */
	String folderPath;
	DropboxSessionHelper sessionHelper;
	/**
	 * Set by VerifyLinkTask just before linking starts; if the next resume does not clear it, the
	 * picker finishes.
	 */
	boolean awaitingLink;
	/**
	 * Not assigned in this class; when true, a successful link finishes the picker right after it
	 * sets result 5.
	 */
	protected boolean finishAfterLink;
	EditText searchBox;
	String searchQuery;
	/**
	 * Whether Dropbox access has already been verified; it is passed to child pickers so they can
	 * skip VerifyLinkTask.
	 */
	boolean authenticated = false;

	private AppPreferences prefs;

	/**
	 * This field is static, so it is computed once per process and shared by every picker
	 * instance.
	 */
	public static String pickerDir = null; 
	
	@Override
	public void safeOnCreate2(Bundle savedInstanceState) {

		prefs = new AppPreferences(this);

		if (pickerDir == null) {
			pickerDir = getCacheDir().getAbsolutePath() + File.separator + "picker"; 
		}

		setContentView(LayoutIds.file_picker_list);

		folderPath = getIntent().getStringExtra("folderPath");
		// Saved state takes precedence over the intent extra, so a recreated picker keeps a
		// verification made after it was launched.
		if (savedInstanceState != null && savedInstanceState.containsKey("is_authenticated")) {
			authenticated  = savedInstanceState.getBoolean("is_authenticated");
		} else {
			authenticated = getIntent().getBooleanExtra("is_authenticated",false);
		}

		// Nothing in this class assigns mode, so at its default of 0 the device storage root is
		// used.
		if (StringUtils.isEmpty(folderPath)) {
			if (mode == 0) {
				folderPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			} else if (mode == 1) {
				folderPath = "/";
			}
		}

		// For "/mnt/sdcard/Download" the parts are "", "mnt", "sdcard" and "Download", so the
		// header shows Download. The Dropbox root "/" splits into an empty array and gets the
		// Dropbox label below.
		String[] parts = folderPath.split(File.separator);
		TextView headerLabel = (TextView) findViewById(ViewIds.directory_name);
		if (parts.length > 0) {
			headerLabel.setText(parts[parts.length - 1]);
		}

		if (mode == 1) {

			if (parts.length < 1) {
				headerLabel.setText(StorageLabels.dropboxLabel);
			}

			searchQuery = getIntent().getStringExtra("search_query");
			// A non-empty search_query makes this instance a results page, so the search box
			// appears only on plain folder listings.
			if (isSearchMode()) {
				headerLabel.setText(getString(ResourceIds2.search_results_for, searchQuery));
			} else {
				((LinearLayout) findViewById(ViewIds.search_layout)).setVisibility(View.VISIBLE);
				searchBox = (EditText) findViewById(ViewIds.search_box);
				((Button) findViewById(ViewIds.search_button)).setOnClickListener(new SearchClickListener(this));
			}

			sessionHelper = new DropboxSessionHelper(this);
		}

		registerForContextMenu(getListView());
		// The loading sign stays until a browse or search callback, or VerifyLinkTask, replaces
		// it.
		dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.loading);
	}

	@Override
	protected void safeOnResume2() {
		super.safeOnResume2();

		// On each resume in Dropbox mode: store credentials when the session reports success,
		// finish if a link attempt is still pending, and otherwise verify or load.
		if (mode == 1) {

			com.dropbox.client2.android.a_2 authSession = (com.dropbox.client2.android.a_2) sessionHelper.getSession().a();
			if (authSession.a()) {
				try {
					authSession.b();
					com.dropbox.client2.c.p tokenPair = authSession.e();
					AppPreferences tokenPrefs = new AppPreferences(this);
					// The pair's two parts are saved as the Dropbox access key and secret.
					tokenPrefs.setDropboxAccessKey(tokenPair.a);
					tokenPrefs.setDropboxAccessSecret(tokenPair.b);
					awaitingLink = false;

					// Result code 5 tells the caller that a Dropbox account was linked
					setResult(5);

					LocalyticsUtil.logEvent(this, "dropbox.linkAccount -- dropboxAccount was linked", null);

					if (finishAfterLink) {
						finish();
						return;
					}

					// The notice is shown once per learn user id; an empty id shows it every time,
					// because the check always takes the first branch.
					String userId = prefs.getLearnUserId();
					if (StringUtils.isEmpty(userId) || 
							!userId.equals(prefs.getDropboxDialogDisplayed())) {
						DialogHelper.showTitledMessage(this,
								ResourceIds2.alert,
								getString(ResourceIds2.dropbox_account_will_remain_linked),
								ResourceIds2.ok);
						prefs.setDropboxDialogDisplayed(userId);
					}

				} catch (IllegalStateException e) {
					Logger.error("Problem logging into DropBox", e);
				}
			}
			// If this is still true, the session branch above did not run or threw before clearing
			// it, so the pending link ends with the picker finishing.
			if (awaitingLink) {
				finish();
			} else {
				if (!authenticated) {
					// An unverified picker checks the link first, and VerifyLinkTask then starts
					// the search or the listing itself.
					new VerifyLinkTask(this, authSession).execute((Void) null);
				} else {
					if (isSearchMode()) {
						new DropboxSearchTask(this, folderPath, searchQuery).execute(new Void[]{null, null, null});
					} else {
						loadFiles();	
					}
					
				}
			}
		} else {
			loadFiles();
		}
	}

	@Override
	public void safeOnSaveInstanceState2(Bundle outState) {
		// Saved so that safeOnCreate2 restores it ahead of the intent extra.
		outState.putBoolean("is_authenticated", authenticated);
		super.safeOnSaveInstanceState2(outState);
	}
	
	final boolean isSearchMode() {
		return StringUtils.isNotEmpty(searchQuery);
	}

	@Override
	public void onSearchResults(ArrayList dropboxEntries) {
		// An empty result list shows a no-results sign instead of an empty list.
		if (dropboxEntries.isEmpty()) {
			dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.no_results);
		} else {
			showFiles(dropboxEntries);
		}
	}

	final void loadFiles() {
		// Clearing awaitingLink here keeps the next resume from finishing the picker.
		awaitingLink = false;
		new FileBrowseTask(folderPath,this,mode).execute((Void[]) null);

	}

	@Override
	public Context getContext2() {
		return this;
	}
	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void onFilesLoaded(ArrayList fileEntries) {
		// A null list is treated as a failure: the error dialog is shown and the picker carries on
		// with an empty list, which leads to the no-files sign.
		if(fileEntries == null) {
			String errorMessage = getContext2().getString(ResourceIds2.dropbox_down);
			DialogHelper.showTitledMessage(getContext2(),ResourceIds2.error, errorMessage,  ResourceIds2.dismiss);
			fileEntries = new ArrayList();
		}
		files = fileEntries;
		Logger.info("Got results: " + files);

		if (files.isEmpty()) {
			dataLoadHelper.removeLoadingHeader();
			dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.no_files);
		} else {
			showFiles(fileEntries);
		}
	}

	private void showFiles(ArrayList fileEntries) {
		getListView().setDivider(getResources().getDrawable(DrawableIds.chalk_list_separator));
		dataLoadHelper.removeLoadingHeader();
		files = fileEntries;
		setListAdapter(new ItemListAdapter(files, this, LayoutIds.file_picker_list_item));
	}

	@Override
	public void safeOnListItemClick(ListView l, View v, int position, long id) {
		// The row id is used as the index into files, so the rows and files must stay in the same
		// order.
		RemoteEntry entry = ((FileItem) files.get((int)id)).getFile();
		if (entry.isDirectory()) {
			browseFolder(entry.getPath(),null);
		} else {
			FileTypeUtils.isImageExtension(entry.getDisplayName());
			// Checking for file size, show confirmation dialog if greater than 10 MB
			DialogInterface.OnClickListener okListener = new LargeFileConfirmListener(this, entry);
			DialogInterface.OnClickListener cancelListener = new CancelDialogListener2(this);
			MessageAlertDialog confirmDialog = new MessageAlertDialog(this, ResourceIds2.warning_large_file_upload,
					getString(ResourceIds2.message_large_file_upload),
					false, getString(ResourceIds2.proceed), 
					okListener, getString(ResourceIds2.cancel), 
					cancelListener);
			// 10485760 is 10 × 1024 × 1024 bytes; the test below is strict, so a file of exactly
			// that size is chosen without asking.
			final long FILE_MAX_SIZE_CONFIRMATION = 10485760L;
			if (entry.getSize() > FILE_MAX_SIZE_CONFIRMATION) {
				confirmDialog.show();
			} else {
				chooseEntry(entry);
			}
		}
	}

	void chooseEntry(RemoteEntry entry) {
		// Entries over AttachmentUtil's limit, and entries that are neither a FileEntry nor a
		// DropboxEntry, are ignored without any message.
		if (AttachmentUtil.isWithinSizeLimit(this, entry.getSize())) {
			if (entry instanceof FileEntry) {
				Uri uri = new Uri.Builder().scheme("file").path("//" + entry.getPath()).build();
				returnUri(uri);
			} else if (entry instanceof DropboxEntry) {
				DropboxEntry dropboxEntry  = (DropboxEntry)entry;
				// A Dropbox file must be downloaded first; DownloadFileTask calls returnUri once
				// the file is on the device.
				new DownloadFileTask(this).execute(dropboxEntry.getApi(),dropboxEntry.getMetadata());
			}
		}
	}
	
	final void browseFolder(String folderPath,String query) {
		if (StringUtils.isNotEmpty(folderPath)) {
			// Opens a new picker of the same concrete class for the folder, carrying the search
			// query and the authentication state; an empty path does nothing.
			Intent intent = new Intent(this,this.getClass());
			intent.putExtra("folderPath",folderPath);
			intent.putExtra("search_query", query);
			intent.putExtra("is_authenticated", authenticated);
			startActivityForResult(intent,33);
		}
	}

	void returnUri(Uri uri) {
		FileBrowseTask.clearCache();
		Intent resultData = new Intent();
		resultData.setData(uri);
		// The runtime class name tells the caller which picker subclass supplied the file.
		resultData.putExtra("attachment_source", getClass().getName());
		setResult(Activity.RESULT_OK, resultData);
		finish();
	}

	@Override
	protected void safeOnActivityResult2(int requestCode, int resultCode, Intent data) {
		// The only time this should happen is when we are browsing a folder,
		// data returned will contain the uri to be saved..
		Logger.warn("Hit onActivityResult");
		// An OK result from a child picker is forwarded unchanged and this level finishes too, so
		// the URI climbs back to the first picker; any other result leaves this level open.
		if (requestCode == 33 && resultCode == Activity.RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}

		super.safeOnActivityResult2(requestCode, resultCode, data);
	}

	@Override
	protected void safeOnCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		ListAdapter adapter = getListAdapter(); 
		FileItem fileItem = (FileItem) adapter.getItem(info.position);
		RemoteEntry file = fileItem.getFile();
		String displayName = file.getDisplayName();

		if(StringUtils.isNotEmpty(displayName)) {
			// Device files always get the view item; Dropbox files get it only when their name has
			// an image extension.
			if(mode == 0 || 
					(mode == 1 
					&& FileTypeUtils.isImageExtension(displayName))) {
				menu.add(0, 10, 0, ResourceIds2.view_file_content);
			}
		}
	}

	@Override
	protected boolean safeOnContextItemSelected(MenuItem menuItem) {
		if (menuItem.getItemId() == 10) {
			boolean returnVal = false;
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuItem.getMenuInfo();
			ListAdapter adapter = getListAdapter(); 

			FileItem fileItem = (FileItem) adapter.getItem(info.position);
			RemoteEntry file = fileItem.getFile();
			if(mode == 1) {
				DropboxEntry entry = (DropboxEntry)file;
				com.dropbox.client2.g data = entry.getMetadata();
				com.dropbox.client2.a_2 api = entry.getApi();
				// Cancelling this indeterminate dialog cancels the task through
				// CancelTaskListener, so the content page is not opened.
				ProgressDialog progress = ProgressDialog.show(this, "",
						getString(ResourceIds2.loading), true, true);
				progress.setCanceledOnTouchOutside(false);
				AsyncTask viewTask = new ViewContentTask(this,api,data,progress);
				progress.setOnCancelListener(new CancelTaskListener(this,viewTask));
				viewTask.execute(new String[]{data.g});
				returnVal = true;
			} else if (mode == 0) {
				// Device files open directly, and returnVal stays false in this branch.
				FileTypeUtils.openFile(this, ((FileEntry)file).getFile());
			}
			return returnVal;
		} else {
			return false;
		}
	}

	@Override
	protected void safeOnCreateOptionsMenu2(Menu menu) {
		MenuHelper.getRefreshMenuItem(this, menu);
		super.safeOnCreateOptionsMenu2(menu);
	}

	@Override
	public boolean safeOnOptionsItemSelected2(MenuItem item) {
		if (item.getItemId() == ViewIds.menu_refresh) {
			dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.loading);
			// FileBrowseTask's cache is cleared before loadFiles, as returnUri and VerifyLinkTask
			// also do before leaving or loading.
			FileBrowseTask.clearCache();
			loadFiles();
		} else {
			return super.safeOnOptionsItemSelected2(item);
		}

		return true;
	}
}
