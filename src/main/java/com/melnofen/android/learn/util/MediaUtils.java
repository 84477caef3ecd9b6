/*
 * Helpers for attachments and uploads. They choose a storage root and build a file-picker intent.
 * They turn a picked content Uri into an upload item with a name and MIME type. They bind a picked
 * attachment to an image button, either as a thumbnail loaded in the background or as a file-type
 * icon.
 */
package com.melnofen.android.learn.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.melnofen.logging.Logger;
import com.melnofen.util.StringUtils;
import com.melnofen.android.core.util.FileTypeUtils;
import com.melnofen.android.core.util.NavigationUtils;
import com.melnofen.android.core.util.UploadFile;
import com.melnofen.android.learn.uiwrapper.SimpleViewObject;
import com.melnofen.android.resources.ResourceIds2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.UUID;

public class MediaUtils {
    /**
     * Prefers /emmc when it exists and is readable and writable, else the external storage
     * directory; any exception leaves the result as "/".
     */
    public static String getStoragePath() {
        String storagePath = "/";
        try {
            File file = new File("/emmc");
            if (file.exists() && file.canRead() && file.canWrite()) {
                storagePath = "/emmc";
            } else {
                storagePath = getExternalStorage().toString();
            }

        } catch (Exception e) {

        }
        return storagePath;
    }

    /**
     * Same /emmc test as getStoragePath, but returns a File and lets exceptions propagate.
     */
    public static File getStorageDirectory() {
        File emmcDirectory = new File("/emmc");
        if (emmcDirectory.exists() && emmcDirectory.canRead()
                && emmcDirectory.canWrite()) {
            return new File("/emmc");
        }
        return getExternalStorage();
    }

    public static File getExternalStorage() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * Only image/ and video/ MIME types get a thumbnail; mimeType must be non-null here, which
     * bindAttachment checks before calling.
     */
    private static void loadThumbnail(final Activity activity, final Uri uri,
                                      final String mimeType, final ImageView preview) {

        if (mimeType.startsWith("image") || mimeType.startsWith("video")) {
            try {
                final Thread loadImage = new ThumbnailThread(activity, uri, mimeType, preview);
                // The thread fetches the thumbnail off the UI thread, and ThumbnailUpdater later
                // makes the view visible only if a bitmap was found.
                loadImage.start();

            } catch (VerifyError verify) {
                // In devices that run on Android < 2.0 the code to get
                // thumbnails fails.
                Logger.info(
                        "Android version < 2.0 doesn't support thumbnail ",
                        verify);
            }
        }
    }

    private static String getFilePath(final ContentResolver contentResolver,
                                      final Uri uri) {

        String filePath = null;

        if (uri.toString().contains("content://")) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            Cursor imageCursor = contentResolver.query(uri, projection, null, null, null);
            if (imageCursor != null) {
                try {
                    // MediaStore.Video.Media.DATA and MediaColumns.DATA name the same column, so
                    // this finds the projected column.
                    int columnIndexData = imageCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    if (imageCursor.moveToFirst()) {
                        filePath = imageCursor.getString(columnIndexData);
                    }
                } finally {
                    // Closing in finally releases the cursor even if getColumnIndexOrThrow throws.
                    imageCursor.close();
                }
            }
            // No cursor, no rows or a null DATA value all fall back to the Uri's own path.
            if (filePath == null) {
                filePath = uri.getPath();
            }
        } else {
            filePath = uri.getPath();
        }

        return filePath;
    }

    /**
     * CATEGORY_OPENABLE limits the picker to content that can be opened as a stream, which
     * buildUploadItem needs; the chooser gets a localized title.
     */
    private static Intent createChooserIntent(final Context context,
                                              String mimeType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        return Intent.createChooser(intent, context.getString(ResourceIds2.chooser_title));
    }

    public static Intent createFilePickerIntent(final Context context) {
        return MediaUtils.createChooserIntent(context, "*/*");
    }

    /**
     * Short form with no local path and no existing items, so a generated name is made without the
     * items list.
     */
    public static SimpleViewObject loadUploadItem(final Context context, final Uri uri, String artPrefix) throws FileNotFoundException {
        return MediaUtils.buildUploadItem(context, uri, artPrefix, null, null);
    }

    public static SimpleViewObject loadUploadItem(final Context context, final Uri uri, String artPrefix,
                                                  String localFilePath, List items) throws FileNotFoundException {
        return MediaUtils.buildUploadItem(context, uri, artPrefix, localFilePath, items);
    }

    private static SimpleViewObject buildUploadItem(final Context context,
                                                    final Uri uri, String artPrefix, String localFilePath, List items) throws FileNotFoundException {
        SimpleViewObject item = null;
        ContentResolver cr = context.getContentResolver();
        String mimeType = cr.getType(uri);

        if (StringUtils.isEmpty(mimeType)) {
            // The extension is taken from the whole Uri string and lowercased, so a Uri ending in
            // .MP4 is looked up as mp4.
            String extension = FileTypeUtils.getExtension(uri.toString()).toLowerCase();
            if (FileTypeUtils.isImageExtension(extension)
                    || FileTypeUtils.isVideoExtension(extension)) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        extension);
            } else {
                mimeType = "application/octet-stream";
            }
        }


        // make sure the content can be opened
        InputStream inputStream = null;
        try {
            // The stream is opened only to prove the content is readable and is closed right away;
            // on FileNotFoundException a toast is shown and the exception is rethrown, so the
            // caller gets no item.
            inputStream = cr.openInputStream(uri);
        } catch (FileNotFoundException e) {
            Toast.makeText(context, ResourceIds2.cannot_be_uploaded,
                    Toast.LENGTH_LONG).show();
            Logger.warn("Unable to uploaded nonexistent file.", e);
            throw e;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ioe) {
                }
            }

        }

        String fileName = null;
        Cursor cursor = null;
        try {
            // A provider that refuses the query throws SecurityException, which is reported with
            // the same toast and rethrown.
            cursor = cr.query(uri, new String[]{MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null);
        } catch (SecurityException e) {
            Toast.makeText(context, ResourceIds2.cannot_be_uploaded, Toast.LENGTH_LONG).show();
            throw e;
        }
        if (cursor != null) {
            cursor.moveToFirst();
            fileName = cursor.getString(0);
            cursor.close();
        } else {
            // fall back to the last path segment of a file Uri
            if (uri.toString().startsWith("file:///")) {
                int lastPathIndex = uri.toString().lastIndexOf("/");
                fileName = uri.toString().substring(lastPathIndex + 1);
            }
        }
        // A null or empty name is replaced by a unique name built from artPrefix and the MIME
        // type, with items passed along (null from the short overload).
        if (!StringUtils.isNotEmpty(fileName)) {
            fileName = NavigationUtils.uniqueFileName(artPrefix, mimeType, items);
        }


        UploadFile uploadFile = new UploadFile(uri, fileName, mimeType, localFilePath);

        Logger.info("Found content at: " + uri.toString());
        Logger.info("Found content of type: " + mimeType);

        item = new SimpleViewObject();
        // A fresh random UUID gives every item its own id, even when the same Uri is picked twice.
        item.set(fileName, uploadFile, UUID.randomUUID().toString());
        return item;
    }

    /**
     * Returns the text after the last '/', or the whole string when it has none (lastIndexOf gives
     * -1, so the substring starts at 0); a null path is caught and yields null.
     */
    private static String getFileNameFromPath(String filepath) {
        String fileName = null;
        try {
            // For example, /sdcard/DCIM/a.jpg gives a.jpg.
            fileName = filepath.substring(filepath.lastIndexOf('/') + 1, filepath.length());
        } catch (Exception e) {
            Logger.debug("Unable to get file name from file path <" + filepath + ">");
        }
        return fileName;
    }

    /**
     * Derives the MIME type from the file name's extension rather than from the resolver. Image
     * and video files get a background thumbnail and a click that opens the file; other files get
     * a type icon and no click action. Returns the derived file name.
     */
    public static String bindAttachment(final Activity activity,
                                        ImageButton attachmentButton, Uri result) {
        String filePath = getFilePath(activity.getContentResolver(),
                result);
        String fileName = getFileNameFromPath(filePath);
        String extension = FileTypeUtils.getExtension(fileName);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                extension);
        if (StringUtils.isNotEmpty(mimeType)
                && (mimeType.startsWith("image") || mimeType.startsWith("video"))) {
            loadThumbnail(
                    activity,
                    result,
                    mimeType,
                    attachmentButton);
            attachmentButton.setAdjustViewBounds(true);
            attachmentButton
                    .setOnClickListener(new OpenFileClickListener(filePath,
                            activity, result));
        } else {
            // Clears any bitmap and click listener left on the button from an earlier media
            // attachment before showing the type icon.
            attachmentButton.setImageBitmap(null);
            attachmentButton.setOnClickListener(null);
            attachmentButton
                    .setBackgroundResource(FileTypeUtils
                            .getContentIconRes(extension));
            attachmentButton.setAdjustViewBounds(false);
            attachmentButton.setVisibility(View.VISIBLE);
        }

        return fileName;
    }

}
