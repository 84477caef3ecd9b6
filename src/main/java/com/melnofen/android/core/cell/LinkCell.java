/*
 * Presents a LinkItem as a clickable cell whose text depends on the link type from getLinkType.
 * For an image link, title and subtitle are null and getUrl2 returns the item's URL. For audio or
 * video links, the subtitle becomes a localized listen or watch string looked up through the
 * stored Context; any other type shows the label and value. Style answers are fixed: no padding,
 * no line limits, clickable and enabled, minimum size 400 by 400.
 */
package com.melnofen.android.core.cell;

import android.content.Context;

import com.melnofen.android.core.ColorResources;
import com.melnofen.android.core.StringResources;
import com.melnofen.util.ObjectFactory;

public class LinkCell extends LinkedItemCell implements CellStyle {
    /**
     * Used only to resolve string resources in getSubtitle; it comes from the constructor, usually
     * via LinkCellFactory.
     */
    private Context _context;

    /**
     * The returned factory binds this one Context into every LinkCell it creates.
     */
    public static ObjectFactory getFactory2(Context context) {
        return new LinkCellFactory(context);
    }

    public LinkCell(Context context) {
        _context = context;
    }


    ////////////////
    // From Cell
    ///////////////

    @Override
    public String getTitle() {
        return isUrlLink() ? null : _label;
    }

    @Override
    public String getSubtitle() {
        // The checks run in the order image, audio, video; a link type that matches none of them
        // falls through to the raw _value.
        return isUrlLink() ? null :
                isAudioLink() ? _context.getResources().getString(StringResources.listen_audio) :
                        isVideoLink() ? _context.getResources().getString(StringResources.watch_video) :
                                _value;
    }

    private boolean isVideoLink() {
        return getLinkType() == VIDEO_URL;
    }

    private boolean isAudioLink() {
        return getLinkType() == AUDIO_URL;
    }

    /**
     * Tests for IMAGE_URL; getTitle, getSubtitle and getUrl2 all branch on this, so image links
     * show no text and expose _url instead.
     */
    private boolean isUrlLink() {
        return getLinkType() == IMAGE_URL;
    }

    @Override
    public int getTextColor() {
        return ColorResources.dark_gray;
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public int getImageResourceTwo() {
        return 0;
    }

    ///////////////////
    // From CellStyle
    ///////////////////


    @Override
    public String getUrl2() {
        // Non-null only for image links, and in that case getTitle and getSubtitle are null, so
        // this cell yields either text or a URL, never both.
        return isUrlLink() ? _url : null;
    }

    @Override
    public int getRightPadding() {
        return 0;
    }

    @Override
    public int getLeftPadding() {
        return 0;
    }

    @Override
    public int getTopPadding() {
        return 0;
    }

    @Override
    public boolean isClickable2() {
        return true;
    }

    @Override
    public boolean isExpandable() {
        return false;
    }

    @Override
    public int getMaxLines() {
        return 0;
    }

    @Override
    public int getMinLines() {
        return 0;
    }

    @Override
    public int getGravity() {
        return 0;
    }

    @Override
    public int getMinWidth() {
        // Both minimum dimensions are 400 for every link type.
        return 400;
    }

    @Override
    public int getMinHeight() {
        return 400;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
