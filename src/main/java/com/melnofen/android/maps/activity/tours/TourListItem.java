/*
 * Presents a tour point of interest as a styled list cell that can also describe how to fetch its
 * details. Title, body and second URL come from the point's name, description and image.
 * getRequestInfo builds a tour detail request for the point's id, using the context given at
 * construction. Style values are fixed, and create(context) returns a factory that binds that same
 * context to every item it makes.
 */
package com.melnofen.android.maps.activity.tours;

import android.content.Context;

import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.cell.CellStyle;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.maps.buildings.RequestInfoProvider;
import com.melnofen.android.maps.request.RequestFactory;
import com.melnofen.map.config.tour.PointOfInterest;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.util.ObjectFactory;

public class TourListItem extends PointOfInterest implements CellStyle, Cell, RequestInfoProvider {

    /**
     * Used only by getRequestInfo, so a null context reaches the request factory unchanged.
     */
    private Context context = null;

    /**
     * Constructor
     *
     * @param context
     */
    public TourListItem(Context context) {
          this.context = context;
    }

    /**
     * Create a factory to instantiate a TourListItem
     *
     * @param context
     * @return factory
     */
    public static ObjectFactory create(Context context) {
          return new TourListItemFactory(context);
    }

    @Override
    public RequestSpec getRequestInfo() {
          // The request is keyed on getId(), so the id must be filled in before a request is
          // built.
          return RequestFactory.createTourDetailRequest(context, this.getId());
    }

    @Override
    public String getTitle() {
          return this.getName();
    }

    @Override
    public String getBody() {
          return this.getPointDescription();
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

    @Override
    public String getUrl2() {
          return this.getImage();
    }

    /**
     * No padding, line limits or gravity are set, since each of these returns 0; expanding and the
     * second click target are both off.
     */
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
          return false;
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

    /**
     * Width and height both ask for the same fixed minimum of 400, and the cell is always enabled.
     */
    @Override
    public int getMinWidth() {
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

} // end of class
