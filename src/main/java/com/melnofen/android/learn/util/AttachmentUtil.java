/*
 * Checks attachment sizes against a shared megabyte limit and reads a byte size for a content URI,
 * falling back to the URI's path as a local file. The two methods meet at a byte count:
 * getFileSize yields one and isWithinSizeLimit tests one, showing a toast when it is too large.
 */
package com.melnofen.android.learn.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.melnofen.android.R;
import com.melnofen.logging.Logger;
import com.melnofen.util.NumberParser;

import java.io.File;

public class AttachmentUtil {
    /**
     * 0 means no limit.
     */
    public static int maxAttachmentMb = 0;

    public static void setMaxAttachmentMb(int maxAttachmentMb) {
        AttachmentUtil.maxAttachmentMb = maxAttachmentMb;
    }

    public static boolean isWithinSizeLimit(Context context, long fileSize) {
        // Bytes are floored to whole kilobytes and compared with the limit in kilobytes, and
        // reaching the limit already fails: with 10 MB, 10,485,760 bytes gives 10240 KB, which
        // equals 10 * 1024 and is rejected.
        if (maxAttachmentMb != 0 && ((double) (fileSize / 1024)) >= (maxAttachmentMb * 1024)) {
            String unableToAttac = context.getString(R.string.unable_to_attach_file, maxAttachmentMb);
            Logger.debug("Unable to attach file since it exceeds the maximum limit of " + maxAttachmentMb + " MB");
            Toast.makeText(context, unableToAttac, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    public static long getFileSize(Uri uri, Context context) {
        long fileSize;
        Cursor fileSizeCursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.SIZE}, null, null, null);
        if(fileSizeCursor !=null){
            try {
                fileSizeCursor.moveToFirst();
                String fileSizeStr = fileSizeCursor.getString(0);
                fileSize = NumberParser.parseLong(fileSizeStr);
            } catch (Exception e) {
                fileSize = 0;
                Logger.error("Couldn't get file size", e);
            } finally {
                fileSizeCursor.close();
            }
        }else {
            try {
                File f = new File(uri.getPath());
                fileSize = f.length();
            } catch (Exception e) {
                fileSize = 0;
                Logger.error("Couldn't get file size", e);
            }
        }
        return fileSize;
    }
}
