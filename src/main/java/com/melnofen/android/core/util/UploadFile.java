package com.melnofen.android.core.util;

import android.net.Uri;

import java.io.File;

/**
 * A file picked for upload: its content Uri, name, MIME type and local path.
 */
public class UploadFile {
  private final Uri uri;
  private final String fileName;
  private final String mimeType;
  private final String localFilePath;

  public UploadFile(Uri uri, String fileName, String mimeType, String localFilePath) {
    this.uri = uri;
    this.fileName = fileName;
    this.mimeType = mimeType;
    this.localFilePath = localFilePath;
  }

  public Uri getUri() {
    return uri;
  }

  public String getFileName() {
    return fileName;
  }

  public String getMimeType() {
    return mimeType;
  }

  public File getFile() {
    return new File(localFilePath);
  }

  /** Where the file comes from: its local path. */
  public String getSource() {
    return localFilePath;
  }
}
