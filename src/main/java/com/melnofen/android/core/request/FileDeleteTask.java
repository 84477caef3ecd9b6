/*
 * Recursively deletes, on a background thread, the file or directory at the first path passed to
 * execute; any further arguments are ignored and nothing is returned.
 */
package com.melnofen.android.core.request;

import android.os.AsyncTask;

import com.melnofen.android.core.util.FileHelper;

import java.io.File;

public class FileDeleteTask extends AsyncTask<String, Void, Void>
{
  @Override
  protected Void doInBackground(String[] paramArrayOfString)
  {
    return deleteFile(paramArrayOfString);
  }

  protected Void deleteFile(String... paramArrayOfString)
  {
    FileHelper.deleteRecursive(new File(paramArrayOfString[0]));
    return null;
  }
}
