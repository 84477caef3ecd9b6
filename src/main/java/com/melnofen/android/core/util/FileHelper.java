package com.melnofen.android.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File copies, deletes and reads.
 */
public class FileHelper {

  public static void copyFile(File from, File to) throws IOException {
    InputStream in = new FileInputStream(from);
    try {
      OutputStream out = new FileOutputStream(to);
      try {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
          out.write(buffer, 0, n);
        }
      } finally {
        out.close();
      }
    } finally {
      in.close();
    }
  }

  /**
   * Deletes a file, or a folder with all it holds.
   */
  public static void deleteRecursive(File file) {
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        deleteRecursive(child);
      }
    }
    file.delete();
  }

  /**
   * The bitmap stored in dir under the name, or null if there is none.
   */
  public static Bitmap readBitmap(Context context, File dir, String name) {
    File file = new File(dir, name);
    return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
  }

  /** The root of shared storage. */
  private static String getStoragePath() {
    return Environment.getExternalStorageDirectory().getPath();
  }

  /** The folder of that name in shared storage, made if needed; null when it can't be made. */
  public static File createDir(Context context, String name) {
    File dir = new File(getStoragePath(), name);
    return dir.isDirectory() || dir.mkdirs() ? dir : null;
  }

  /** Free bytes on the internal storage card (/emmc), or in shared storage where there is none. */
  public static long getEmmcAvailableSize() {
    File emmc = new File("/emmc");
    return availableBytes(emmc.isDirectory() ? emmc.getPath() : getStoragePath());
  }

  /** Free bytes on the data partition. */
  public static long getDataAvailableSize() {
    return availableBytes(Environment.getDataDirectory().getPath());
  }

  private static long availableBytes(String path) {
    StatFs stat = new StatFs(path);
    return (long) stat.getAvailableBlocks() * stat.getBlockSize();
  }
}
