/*
 * Adapts a course record into a content cell. The title is getId() and the subtitle is the
 * getColor() value formatted as a file size. The icon comes from the file type of the name
 * MediaDownloader resolves for this item. hide() blanks both images. Text color and arrow image
 * are static fields, so their setters change them for every FileSizeItem, including items already
 * built.
 */
package com.melnofen.android.learn.uiwrapper.content;

import android.content.Context;

import com.melnofen.logging.Logger;
import com.melnofen.util.ObjectFactory;
import com.melnofen.util.StringUtils;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.a.d.courses.Course;
import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.util.FileTypeUtils;
import com.melnofen.android.core.util.FormatUtils;
import com.melnofen.android.learn.util.MediaDownloader;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.DrawableIds;

public class FileSizeItem extends Course implements Cell {

    /**
     * Shared by all instances; setTextColor replaces it for each of them at once.
     */
    private static int textColor = ColorIds.black;
    /**
     * Shared by all instances and returned by getImageResourceTwo; setArrowResource replaces it
     * for each of them at once.
     */
    private static int arrowResource = DrawableIds.arrow_content;
    /**
     * Once hide() sets this it stays true, since this class has no way to reset it.
     */
    private boolean hidden = false;
    private Context context;

    public FileSizeItem(Context context) {
        this.context = context;
    }

    public static ObjectFactory createFactory(Context context) {
        return new FileSizeItemFactory(context);
    }

    public void hide() {
        this.hidden = true;
    }

    @Override
    public String getTitle() {
        return getId();
    }

    @Override
    public String getSubtitle() {
        // Returns null when getColor() is empty and an empty string when formatting throws, so a
        // missing size and an unformattable size give different results.
        String fileSize = null;
        if (StringUtils.isNotEmpty(getColor())) {
            try {
                fileSize = FormatUtils.formatFileSize(context, getColor());
            } catch (Exception e) {
                // The raw value is logged between angle brackets so that empty or padded values
                // stay visible in the log.
                Logger.error("Unable to format subtitle as filesize <" + getColor() + ">");
                fileSize = "";
            }
        }
        return fileSize;
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public DateObject getDate() {
        return null;
    }

    @Override
    public int getImageResource() {
        return hidden ? 0 : FileTypeUtils.getContentIconRes(MediaDownloader.resolveFileName(this));
    }

    public void setArrowResource(int arrowResource) {
        FileSizeItem.arrowResource = arrowResource;
    }

    @Override
    public int getImageResourceTwo() {
        // A hidden item shows no arrow. Otherwise the arrow appears only when the item has a
        // non-empty URL.
        return hidden ? 0 : StringUtils.isNotEmpty(this.getUrl()) ? arrowResource : 0;
    }

    @Override
    public int getBackgroundResourceID() {
        return 0;
    }

    public void setTextColor(int textColor) {
        FileSizeItem.textColor = textColor;
    }

    @Override
    public int getTextColor() {
        return FileSizeItem.textColor;
    }

    @Override
    public String getWebViewContent() {
        return null;
    }

    @Override
    public String getWebViewBaseURL() {
        return null;
    }

}
