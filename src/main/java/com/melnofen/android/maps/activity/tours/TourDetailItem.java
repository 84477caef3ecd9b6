/*
 * Presents a Tour as a list cell: the title is the tour's name, the body is its description, and
 * every other cell attribute is reported as absent with null or 0. create() returns a factory
 * whose create() makes a new, empty instance on each call.
 */
package com.melnofen.android.maps.activity.tours;

import com.melnofen.android.core.cell.Cell;
import com.melnofen.map.config.tour.Tour;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.util.ObjectFactory;

/**
 * Tour that can be shown as a cell in a list
 */
public class TourDetailItem extends Tour implements Cell {

    public static ObjectFactory create() {
          return new TourDetailItemFactory();
    }

    @Override
    public String getTitle() {
          return this.getName();
    }

    @Override
    public String getBody() {
          return this.getDescription();
    }

    /**
     * Tours supply no date, images, subtitle, colours or web content, so each of the remaining
     * overrides returns null or 0.
     */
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

} // end of class
