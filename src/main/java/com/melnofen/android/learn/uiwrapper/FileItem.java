/*
 * Wraps a remote file or folder entry as a list cell. Folders show a folder icon and no subtitle;
 * files show an icon chosen by name plus their size and relative modification time. Ordering
 * delegates to the entry's own comparison, so sorting a list of FileItems follows
 * RemoteEntry.compareEntries. hasSupportedExtension lets callers check whether a file name has an
 * image extension.
 */
package com.melnofen.android.learn.uiwrapper;

import android.text.format.DateUtils;

import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.util.FileTypeUtils;
import com.melnofen.android.core.util.RemoteEntry;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;
import com.melnofen.a.d.a.plist.DateObject;

public class FileItem implements Cell, Comparable
{
    /**
     * Set by the public constructor; the protected constructor leaves it null.
     */
    private RemoteEntry file;
    
    protected FileItem()
    {
        super();
    }
    
    public FileItem(RemoteEntry file)
    {
        this.file = file;
    }
    
    public RemoteEntry getFile()
    {
        return file;
    }
    
    @Override
    public int getBackgroundResourceID()
    {
        return 0;
    }
    
    @Override
    public String getBody()
    {
        return null;
    }
    
    @Override
    public DateObject getDate()
    {
        return null;
    }
    
    @Override
    public int getImageResource()
    {
        if (file.isDirectory())
        {
            return DrawableIds.content_folder;
        }
        else 
        {
            // The icon is picked from the display name, which may differ from the name used in the
            // title.
            return FileTypeUtils.getContentIconRes(file.getDisplayName());   
        }
    }
    
    @Override
    public int getImageResourceTwo()
    {
        return 0;
    }
    
    @Override
    public String getSubtitle()
    {
        if (file.isDirectory())
        {
            return null;
        }
        else
        {
            // For example, a 1536-byte file gives "1.5 KB, modified " followed by the relative
            // time text.
            return formatSize() + ", modified " + formatModified();            
        }
    }
    
    @Override
    public String getTitle()
    {
        // Hidden entries are labelled as a step up, so a hidden entry named "Docs" shows "Up to
        // Docs".
        return file.isHidden() ? "Up to " + file.getName() : file.getName();
    }
    
    @Override
    public int getTextColor()
    {
        return ColorIds.dark_gray;
    }
    
    @Override
    public String getWebViewContent()
    {
        return null;
    }

    @Override
    public String getWebViewBaseURL()
    {
        return null;
    }
    
    public int compareFile(FileItem other)
    {
        return file.compareEntries(other.file);
    }
    
    private CharSequence formatSize()
    {
        final long size = file.getSize();
        // The thresholds are powers of 1024. The size is divided as a float and shown with one
        // decimal in the default locale, so 1572864 bytes gives "1.5 MB".
        if (size >= 1073741824f)
        {
            return String.format("%.1f %s", size / 1073741824f, "GB");
        }
        if (size >= 1048576f)
        {
            return String.format("%.1f %s", size / 1048576f, "MB");
        }
        if (size >= 1024f)
        {
            return String.format("%.1f %s", size / 1024f, "KB");
        }
        // Below 1024 the exact count is printed, so 512 gives "512 Bytes".
        return String.format("%d Bytes", size);        
    }
    
    private CharSequence formatModified()
    {
        // The time is relative to now and uses the platform's localized wording.
        return DateUtils.getRelativeTimeSpanString(file.getModified().getTime());
    }

    @Override
    public int compareTo(Object another)
    {
        // The argument is cast, so comparing with anything other than a FileItem throws
        // ClassCastException.
        return compareFile((FileItem) another);
    }

    /**
     * Checks whether the file name has an image extension.
     * @return <code>true</code> if the file is supported
     * <code>false</code> otherwise
     */
    public boolean hasSupportedExtension()
    {
        String name = file.getName();
        // This is one past the last dot. A value of 0 means there is no dot, and a value equal to
        // the length means the name ends with a dot. For example, "photo.jpg" gives 6 and the
        // extension "jpg".
        int index = name.lastIndexOf('.') + 1;
        if (index != 0 && index < name.length())
        {
            String extension = name.substring(index);
            return FileTypeUtils.isImageExtension(extension);
        }
        return false;
    }
}
