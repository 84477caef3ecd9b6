/*
 * Click handler that opens an attachment's local path through FileTypeUtils.openFile;
 * bindAttachment attaches it to image and video previews.
 */
package com.melnofen.android.learn.util;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.melnofen.android.core.util.FileTypeUtils;
import com.melnofen.logging.Logger;

import java.io.File;

/**
 * Opens the attached file when its preview is clicked.
 */
final class OpenFileClickListener implements View.OnClickListener {
    final String filePath;
    final Activity activity;
    final Uri uri;

    OpenFileClickListener(String filePath, Activity activity, Uri uri) {
        this.filePath = filePath;
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void onClick(View v) {
        File file;
        // Any exception is caught, including one from a null path or from openFile itself; it is
        // logged with the Uri and the click does nothing.
        try {
            file = new File(filePath);
            FileTypeUtils.openFile(activity, file);
        } catch (Exception e) {
            Logger.debug("Unable to create a File object for file at path <" + uri + ">");
        }

    }
}
