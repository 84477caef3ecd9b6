package com.melnofen.android.learn.uiwrapper;

import android.content.Context;

import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.learn.util.FileSizeUnit;
import com.melnofen.android.learn.util.MediaDownloader;
import com.melnofen.android.learn.util.NotificationUtil;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.a.d.a.plist.DateObject;

import java.io.File;

/**
 * File: NotificationViewObject.java<br>
 * Adapts the Notification model object to the Cell required by the UI.
 *
 */
public class NotificationViewObject extends NotificationUtil implements Cell, Comparable
{
  private Context context;
 
  @Override
  public int compareTo(Object another)
  {
    return compareByKey((NotificationViewObject) another);
  }
  
  public NotificationViewObject(Context context, int imgId, File downloadLoc, MediaDownloader downloader)
  {
      super(context, imgId, downloadLoc, downloader);
      this.context = context;
  }

  public NotificationViewObject(Context c, int status, String fileName, int fileLength, File file)
  {
    
    super(c, status, fileName, fileLength, file);
    context = c;
    
  }

  @Override
  public String getTitle()
  {
      return context.getResources().getString(ResourceIds2.progress_percentage, super.getProgress());
  }
  
  @Override
  public DateObject getDate()
  {
      return super.getDate(); 
  }
  /**
   * 
   * The notification bar should show the download progress of file in format
   * "downloadedSize/totalSize". This method will return the progress message.
   */
  public String getBody()
  {
      if (super.getUnit() == FileSizeUnit.KB)
          return context.getString(ResourceIds2.bytes_downloaded_kb, super.getDownloadedSize(), super
                  .getTotalSize());
      else if (super.getUnit() == FileSizeUnit.MB)
          return context.getString(ResourceIds2.bytes_downloaded_mb, super.getDownloadedSize(), super
                  .getTotalSize());
      else
          return context.getString(ResourceIds2.bytes_downloaded, super.getDownloadedSize(), super
                  .getTotalSize());
  }

  public int getImageResource()
  {
      return 0;
  }
  public int getImageResourceTwo()
  {
      return 0;
  }

  @Override
  public String getSubtitle() 
  {
    // Notification items do not use the subtitle
    return null;
  }
  
  @Override
  public int getBackgroundResourceID()
  {
    // Default background
    return 0;
  }

  public int getTextColor()
  {
      return 0;
  }
  
  public String getWebViewContent()
  {
    return null;
  }
  
  public String getWebViewBaseURL()
  {
      return null;
  }
  
  /**
   * The method compares the current instance to the specified object,
   * the objects are compared by their file name
   * 
   * @param another the specified NotificationViewObject object
   * @return the result of comparison
   */
  
  public int compareByKey(NotificationViewObject another)
  {
      return super.getFileName().compareTo(another.getFileName());
  }
}
