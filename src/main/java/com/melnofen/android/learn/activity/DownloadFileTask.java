/*
 * Downloads a Dropbox file into the app's Dropbox cache directory on a background thread while a
 * horizontal progress dialog is shown, then gives the local path to the picker. onPreExecute
 * builds the dialog, doInBackground writes the file and returns its path or null, and
 * onPostExecute closes the dialog and then returns a file URI, reports cancellation or shows an
 * error. The dialog is shared with DownloadProgressListener, which updates it, and with
 * CancelDownloadListener, which sets the cancelled flag.
 */
package com.melnofen.android.learn.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;

import com.melnofen.util.StringUtils;
import com.melnofen.android.core.util.DialogHelper;
import com.melnofen.android.core.util.DropboxEntry;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.logging.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class DownloadFileTask  extends AsyncTask<Object,Integer,String> {

	final FilePickerActivity activity;
	/**
	 * Set by the dialog's Cancel button and read only after the download ends, so that
	 * RESULT_CANCELED is sent instead of the file.
	 */
	boolean cancelled = false;
	ProgressDialog progressDialog;
	
	DownloadFileTask(FilePickerActivity activity) {
		this.activity = activity;
	}
	
	protected String downloadFile(Object... params) {
		// Expects execute(api, metadata) in that order, as chooseEntry passes them; arguments of
		// other types fail these casts.
		com.dropbox.client2.a_2 api  = (com.dropbox.client2.a_2)params[0];
		com.dropbox.client2.g data  = (com.dropbox.client2.g)params[1];
		
		String name = data.a();
		String rev = data.g;
		long length = data.a;
		
		Boolean sdcard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		
		String output = null;
		
		if (sdcard) {
			String cacheDir = downloadDir();
			StatFs stat = new StatFs(cacheDir);
			// The cast to double comes before the multiply, so a large card cannot overflow int:
			// 1,000,000 free blocks of 4096 bytes give 4,096,000,000, which is beyond int's
			// 2,147,483,647.
			double availableSize = (double) stat.getAvailableBlocks() * stat.getBlockSize();
			
			if (availableSize > length) {
				String filePath = cacheDir + "/" + name;
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(new File(filePath));
					// The call writes into fos and reports progress through
					// DownloadProgressListener. output is set only if the call returns without
					// throwing, so any failure yields null.
					Logger.warn(name + "'s rev is: " + api.a(rev, null,fos,new DownloadProgressListener(this)).b().k);
					output = filePath;
				} catch (FileNotFoundException e) {
					Logger.error("File not found.",e);
				} catch (Exception e) {
					Logger.error("Something went wrong while downloading.",e);
				} finally {
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							Logger.error("Unable to close FileOutputStream",e);
						}
					}
				}
			} else {
				Logger.debug("Space is NOT available on SD card to download file from Dropbox.");
			}	
			
		} else {
			Logger.debug("SD card is not present on device, unable to download Dropbox file to device.");
		}

		return output;
	}

	private String downloadDir() {
		String cacheDir = DropboxEntry.getDropboxCacheDir(activity);
		File f = new File(cacheDir);
		if (!f.exists()) {
			f.mkdir();
		}
		return cacheDir;
	}
	
	protected void onDownloaded(String path) {
		try {
			progressDialog.dismiss();
		} catch (IllegalArgumentException e) {
			// The activity window is already gone, so there is no picker left to update.
			Logger.debug("Download finished after the picker was destroyed.");
			return;
		}
		// A null or empty path means no file was written, so the user sees the failure dialog.
		if (StringUtils.isNotEmpty(path)) {
			Uri uri = Uri.parse("file://" + path);
			// A cancelled download still completed, but its file is not returned; the picker stays
			// open with RESULT_CANCELED set.
			if (cancelled) {
				activity.setResult(Activity.RESULT_CANCELED);
			} else {
				activity.returnUri(uri);
			}
		} else {
			String errorMessage = activity.getContext2().getString(ResourceIds2.dropbox_download_fail);
			DialogHelper.showTitledMessage(activity.getContext2(),ResourceIds2.error, errorMessage,  ResourceIds2.dismiss);
		}
	}

	@Override
	protected String doInBackground(Object... params) {
		return downloadFile(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onDownloaded(result);
	}
	
	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setTitle(ResourceIds2.downloading);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCanceledOnTouchOutside(false);
		// Back presses and outside taps cannot close the dialog, so the Cancel button is the only
		// way out during a download.
		progressDialog.setCancelable(false);
		progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, activity.getString(ResourceIds2.cancel),
				new CancelDownloadListener(this));
		progressDialog.show();
	}
}
