/*
 * Inflates a button that shows a text label and keeps an anchor point the caller sets and reads
 * back. A tap opens details for the overlay's currently selected item. An ItemDetails item opens
 * the event detail screen with its fields, and any other item is handed statically to the building
 * detail screen. A static flag shared by all bubbles suppresses taps once that building screen has
 * been launched, until the flag is reset.
 */
package com.melnofen.android.maps.overlay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.melnofen.android.core.model.ItemDetails;
import com.melnofen.android.core.util.ActivityLauncher;
import com.melnofen.android.maps.LayoutIds;
import com.melnofen.android.maps.activity.MapsBuildingDetailActivity;
import com.melnofen.map.config.MapFeature;

public class BuildingBubble implements View.OnClickListener {

    /**
     * Static, so it is shared by every bubble; within this class it is set true only when the
     * building detail screen is launched, and it is cleared only through setBubbleShown.
     */
    private static boolean bubbleShown = false;
    private Button button = null;
    /**
     * Stored by reference in setAnchor, so later changes to the caller's Point show up here.
     */
    private Point anchor = new Point(0, 0);
    private Context context = null;

    /**
     * Constructor
     */
    public BuildingBubble(Context context) {
          this.context = context;
          LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          // Inflated with no parent, so the layout root's layout params are ignored until the
          // button is added to a view group.
          button = (Button) inflater.inflate(LayoutIds.building_bubble, null, false);

          button.setOnClickListener(this);
    }

    public void setVisibility(int visibility) {
          this.button.setVisibility(visibility);
    }

    public Button getButton() {
          return button;
    }

    /**
     * Width and height read 0 until the button has been laid out.
     */
    public int getWidth() {
          return button.getWidth();
    }

    public int getHeight() {
          return button.getHeight();
    }

    public void setText(String label) {
          this.button.setText(label);
    }

    public void setAnchor(Point anchor) {
          this.anchor = anchor;
    }

    public Point getAnchor() {
          return anchor;
    }

    @Override
    public void onClick(View v) {
          if (!BuildingBubble.isBubbleShown()) {
                MapFeature selectedItem = MapOverlay.getSelectedItem();
                // A null selection fails this check and goes to the building branch. The event
                // branch does not set the shown flag.
                if (selectedItem instanceof ItemDetails) {
                      ItemDetails details = (ItemDetails) selectedItem;

                      ActivityLauncher.startEventsOldDetail(context, details.getCount(), details.getTitle(),
                            details.getDescription2(), details.getSubtitle(), details.getDate(), details.getAuthor(),
                            details.getUrl(), details.getBody(), null);
                } else {
                      // Set before launching, so further taps on any bubble are ignored while the
                      // flag stays true.
                      BuildingBubble.setBubbleShown(true);
                      MapsBuildingDetailActivity.setBuilding(selectedItem);
                      Intent intent = new Intent(context, MapsBuildingDetailActivity.class);
                      context.startActivity(intent);
                }
          }
    }

    public static boolean isBubbleShown() {
          return bubbleShown;
    }

    public static void setBubbleShown(boolean isShown) {
          BuildingBubble.bubbleShown = isShown;
    }
}
