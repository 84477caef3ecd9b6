/*
 * Adapts a MapConfiguration into a Cell whose title is the configuration's name and whose other
 * fields are all absent: null strings and date, and zero for every image, background and color
 * value. createFactory hands out an ObjectFactory, so code that only knows the generic factory
 * type can still produce these cells.
 */
package com.melnofen.android.core.cell;

import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.util.ObjectFactory;
import com.melnofen.map.config.MapConfiguration;

import java.io.Serializable;

public class EmptyCell extends MapConfiguration implements Cell, Serializable {
    /**
     * Each call returns a new EmptyCellFactory, whose create builds an EmptyCell with the
     * no-argument constructor.
     */
    public static ObjectFactory createFactory() {
        return new EmptyCellFactory();
    }

    @Override
    public String getTitle() {
        // The only value taken from the inherited configuration; every other getter below returns
        // a constant.
        return getName();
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
        return 0;
    }

    @Override
    public int getImageResourceTwo() {
        return 0;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public int getBackgroundResourceID() {
        return 0;
    }

    @Override
    public int getTextColor() {
        return 0;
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
