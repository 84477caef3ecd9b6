/*
 * Builds the campus map screen as a stack of views over a map surface: a tour stop list, a
 * navigation bar, a stop info panel, a search overlay and a floating bubble button pinned above
 * the selected building. setCampus must run before anything else, since it creates every child
 * view that the other methods use. Shared static state in MapState (mode, current tour, current
 * stop index) and MapOverlay (pins, selected pin) drives setupView, which shows or hides the
 * panels for each mode. The next and previous buttons step the selected pin through MapOverlay's
 * pins; list taps open a building detail activity.
 */
package com.melnofen.android.maps.overlay;

import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnofen.android.core.util.DeviceUtils;
import com.melnofen.android.core.util.UrlLauncher;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.core.view.LoadingImageView;
import com.melnofen.android.maps.IdResources;
import com.melnofen.android.maps.LayoutIds;
import com.melnofen.android.maps.activity.MapsBuildingDetailActivity;
import com.melnofen.android.maps.activity.MapsCustomMapActivity;
import com.melnofen.android.maps.request.MapState;
import com.melnofen.map.config.MapConfiguration;
import com.melnofen.map.config.MapFeature;
import com.melnofen.map.config.tour.PointOfInterest;
import com.melnofen.map.config.tour.Tour;

import java.util.Vector;

public class CampusMapOverlay extends RelativeLayout implements View.OnClickListener, AdapterView.OnItemClickListener
{
    /**
     * Created in setCampus; showMyLocation, refreshRenderer and onClick check it for null because
     * they can run before a campus is set.
     */
    private MapSurfaceView surfaceView = null;
    private TextView navigationText = null;
    private ImageButton nextButton = null;
    private ImageButton previousButton = null;
    private ImageButton audioButton = null;
    private ImageButton videoButton = null;
    /**
     * Wraps the button that onLayout positions by hand above the pin's anchor point.
     */
    private BuildingBubble bubble = null;
    private TextView infoName = null;
    private LoadingImageView infoPicture = null;
    /**
     * Flag kept separately from the bubble view's visibility, so it can differ until
     * setBubbleVisibility is called.
     */
    private boolean bubbleVisible = false;
    private MapsCustomMapActivity activity = null;
    private ListView tourList = null;
    private RelativeLayout.LayoutParams layoutParams = null;
    /**
     * Backs the tour list adapter; it is cleared and refilled in place so the adapter keeps
     * pointing at the same Vector.
     */
    private Vector tours = new Vector();
    private ViewObjectListAdapter adapter = null;
    private LinearLayout infoOverlay = null;
    private RelativeLayout navigationOverlay = null;
    /**
     * Set by setupView: true while mode 1 or 2 is shown with a tour set, false for any other mode.
     */
    private boolean active = false;

    /**
     * Creates a new CampusMapOverlay instance
     */
    public CampusMapOverlay(MapsCustomMapActivity activity)
    {
        super(activity);
        // The overlay fills its parent in both directions.
        this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                                                           LayoutParams.MATCH_PARENT));
        this.activity = activity;
    }

    /**
     * Setup our view's components
     */
    public void setCampus(MapConfiguration campus)
    {
        surfaceView = new MapSurfaceView(activity, campus, this);

        bubble = new BuildingBubble(activity);
        bubble.setVisibility(View.GONE);

        // The list is inflated with no parent and added to this layout further down.
        tourList = (ListView)inflate(activity, LayoutIds.tours_list, null);
        tourList.setVisibility(View.GONE);
        tours.clear();
        // The list shows MapOverlay's pending pins at the time of the call; updateCampus refills
        // it later.
        tours.addAll(MapOverlay.getPendingPins());
        adapter = new ViewObjectListAdapter(activity, tours, LayoutIds.tours_list_item);
        tourList.setAdapter(adapter);
        tourList.setOnItemClickListener(this);

        infoOverlay = (LinearLayout)inflate(activity, LayoutIds.button_overlay_info, null);
        navigationOverlay = (RelativeLayout)inflate(activity,
                                                    LayoutIds.button_overlay_navigation,
                                                    null);
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                                                       LayoutParams.MATCH_PARENT);

        // Places the map surface and the tour list below the navigation bar instead of under it.
        layoutParams.addRule(RelativeLayout.BELOW, IdResources.button_overlay_navigation);

        RelativeLayout.LayoutParams bottom = new RelativeLayout.LayoutParams(
                                                LayoutParams.MATCH_PARENT,
                                                LayoutParams.WRAP_CONTENT);
        bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);                 
        RelativeLayout.LayoutParams top = new RelativeLayout.LayoutParams(
                                                LayoutParams.MATCH_PARENT,
                                                LayoutParams.WRAP_CONTENT);
        top.addRule(RelativeLayout.ALIGN_PARENT_TOP); 
        
        RelativeLayout.LayoutParams search = new RelativeLayout.LayoutParams(
                                                LayoutParams.MATCH_PARENT,
                                                LayoutParams.WRAP_CONTENT);
        // The info panel also sits below the navigation bar, inset by 4dp converted to pixels on
        // the left and right.
        search.addRule(RelativeLayout.BELOW, IdResources.button_overlay_navigation);
        final int horizontalMargin = DeviceUtils.dipToPixels(activity, 4);
        search.setMargins(horizontalMargin, 0, horizontalMargin, 0);

        // Inflate the search overlay that sits on top of the other views
        View searchOverlay = inflate(activity, LayoutIds.search_overlay_view, null);

        // Children are drawn in the order they are added, so the search overlay, added last with
        // default parameters, is drawn on top of everything else.
        addView(surfaceView, layoutParams);
        addView(bubble.getButton());
        addView(tourList, layoutParams);
        addView(navigationOverlay, top);
        addView(infoOverlay, search);
        addView(searchOverlay);

        // These lookups must come after the addView calls, because the buttons and text views live
        // inside the inflated layouts and findViewById on this view only finds them once those
        // layouts are children.
        nextButton = (ImageButton)this.findViewById(IdResources.arrow_next);
        previousButton = (ImageButton)this.findViewById(IdResources.arrow_previous);
        audioButton = (ImageButton)this.findViewById(IdResources.audio_button);
        videoButton = (ImageButton)this.findViewById(IdResources.video_button);
        navigationText = (TextView)this.findViewById(IdResources.nav_text);
        infoName = (TextView)this.findViewById(IdResources.info_overlay_name);
        infoPicture = (LoadingImageView)this.findViewById(IdResources.info_overlay_picture);

        // Setting a listener, even a null one, makes the panel clickable, so touches on it are
        // consumed instead of falling through to the map.
        infoOverlay.setOnClickListener(null);
        infoOverlay.setOnTouchListener(null);
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);

        // Only the flag is set here; the bubble view itself stays GONE until setBubbleVisibility
        // changes it.
        bubbleVisible = MapOverlay.hasPins();

        setupView(MapState.getState());
    }

    /**
     * Helper function to turn on the correct view
     * (state 1: tour stops, state 2: tour list, anything else: no overlay)
     */
    public synchronized void setupView(int state)
    {
        // Sets the enabled states of the next and previous buttons
        MapState.setState(state);
        // MapState's zoom level is used here as a 1-based stop index. For a 5-stop tour, level 1
        // disables previous, level 5 disables next, and levels 2 to 4 enable both. With a 1-stop
        // tour the first check wins, so next stays enabled.
        if((1 == state || 2 == state) && null != MapState.getTour())
        {
            int numStops = MapState.getTour().getPoints().size();

            if(MapState.getZoomLevel() == 1)
            {
                previousButton.setEnabled(false);
                nextButton.setEnabled(true);
            }
            else if(MapState.getZoomLevel() == numStops)
            {
                previousButton.setEnabled(true);
                nextButton.setEnabled(false);
            }
            else
            {
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
            }
        }

        // In mode 1 with no tour, and in mode 2 with no tour, no view or flag is changed.
        if(1 == state)
        {
            if(null != MapState.getTour())
            {
                active = true;
                navigationOverlay.setVisibility(View.VISIBLE);
                infoOverlay.setVisibility(View.VISIBLE);
                tourList.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
                previousButton.setVisibility(View.VISIBLE);

                // If the selected pin is not a PointOfInterest, the panels become visible but the
                // name, picture, media buttons and counter keep their earlier values.
                if(null != MapOverlay.getLastSelectedPin() && MapOverlay.getLastSelectedPin().getBuilding() instanceof PointOfInterest)
                {
                    PointOfInterest stop = (PointOfInterest)MapOverlay.getLastSelectedPin().getBuilding();
                    
                    // Check if we need to display the audio button
                    if(null != stop && null != stop.getAudio() && !stop.getAudio().equals(""))
                    {
                        audioButton.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        audioButton.setVisibility(View.GONE);
                    }
                    
                    // Check if we need to display the video button
                    if(null != stop && null != stop.getVideo() && !stop.getVideo().equals(""))
                    {
                        videoButton.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        videoButton.setVisibility(View.GONE);
                    }

                    infoName.setText(stop.getName());
                    infoPicture.setImageScale(true);
                    infoPicture.setScaleSize(400, 400);
                    infoPicture.loadUrl(stop.getImage());

                    // Shows progress such as "3 of 7", using the zoom level as the current stop
                    // number.
                    navigationText.setText(MapState.getZoomLevel() + " of " + MapState.getTour().getPoints().size());
                }
            }
        }
        else if(2 == state)
        {
            if(null != MapState.getTour())
            {
                active = true;
                infoOverlay.setVisibility(View.GONE);
                navigationOverlay.setVisibility(View.VISIBLE);
                tourList.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.GONE);
                previousButton.setVisibility(View.GONE);

                navigationText.setText(MapState.getTour().getName());
            }
        }
        else
        {
            // Any mode other than 1 or 2 hides all three tour views but leaves the bubble alone.
            active = false;
            infoOverlay.setVisibility(View.GONE);
            navigationOverlay.setVisibility(View.GONE);
            tourList.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the tour points and zooms to the first point
     */
    public void updateCampus(Tour tour)
    {
        // Adds the tour's points as pins and restarts the tour at stop 1.
        MapOverlay.addPins(tour.getPoints());
        MapState.setTour(tour);
        MapState.setZoomLevel(1);
        // A tour already in stop or list mode keeps that mode; any other mode switches to stop
        // mode. The views are not redrawn here; that happens on the next setupView call, for
        // example from resume.
        if(MapState.getState() != 1 && MapState.getState() != 2)
        {
            MapState.setState(1);
        }

        tours.clear();
        tours.addAll(MapOverlay.getPendingPins());
        adapter.notifyDataSetChanged();
        // Scrolls the refreshed list back to its first row.
        tourList.setSelection(0);
    }

    /**
     * Pauses the surface view
     */
    public void pause()
    {
        surfaceView.onPause();
    }

    /**
     * Restores the overlay state and resumes the surface view
     */
    public void resume()
    {
        // Reapplies the current MapState mode, so changes made while paused (for example by
        // updateCampus) show up before the surface resumes.
        setupView(MapState.getState());

        surfaceView.onResume();
    }

    /**
     * Return our surface view
     */
    public MapSurfaceView getSurfaceView()
    {
        return surfaceView;
    }

    /**
     * Sets the building name shown in the bubble
     */
    public void setBubbleName(String name)
    {
        bubble.setText(name);
    }

    /**
     * Sets the building location for the bubble
     */
    public void setBubbleLocation(Point location)
    {
        bubble.setAnchor(location);
        // A new layout pass is needed because onLayout is where the bubble button is moved to the
        // anchor.
        this.requestLayout();
    }

    /**
     * Gets the building location for the bubble
     */
    public Point getBubbleLocation()
    {
        return bubble.getAnchor();
    }

    /**
     * Sets the visibility of the bubble
     */
    public void setBubbleVisibility(boolean visibility)
    {
        bubbleVisible = visibility;
        if(visibility)
        {
            bubble.setVisibility(View.VISIBLE);
        }
        else
        {
            bubble.setVisibility(View.GONE);
        }
    }

    /**
     * Gets the visibility of the bubble
     */
    public boolean getBubbleVisibility()
    {
        return bubbleVisible;
    }

    /**
     * Override the layout method so we can position the bubble's button
     * This enables the bubble to be attached to the top of the
     * corresponding building pin.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);

        Point bubbleButtonAnchorPoint = getBubbleLocation();

        // Calculate the start point of where we should 'draw' the bubble button. Remember that
        // the values to the layout function are relative to the top left corner of the
        // containing ViewGroup.
        int bubbleLeft = (int)(bubbleButtonAnchorPoint.x - Math.floor(bubble.getWidth() / 2));
        int bubbleTop = bubbleButtonAnchorPoint.y - bubble.getHeight();

        // Add the height of the navigation overlay. This prevents the bubble button from overlapping
        // the navigation overlay, which is only visible in tour modes.
        if(navigationOverlay.getVisibility() == View.VISIBLE)
        {
            // With a 50px navigation bar visible, the top in the example above moves from 260 to
            // 310.
            bubbleTop += navigationOverlay.getHeight();
        }

        bubble.getButton().layout(bubbleLeft, bubbleTop, bubbleLeft + bubble.getWidth(),
                                  bubbleTop + bubble.getHeight());
    }

    /**
     * Centres the map on the user's location, once the renderer has its map layer
     */
    public void showMyLocation()
    {
        // Does nothing until both the surface view and its renderer's overlay exist.
        if(null != surfaceView && null != surfaceView.getRenderer().getOverlay())
        {
            surfaceView.getRenderer().getOverlay().centerOnUserLocation();
        }
    }

    /**
     * Refreshes the renderer's map layer
     */
    public void refreshRenderer()
    {
        if(null != surfaceView)
        {
            // Unlike showMyLocation, only the surface view is checked for null here.
            surfaceView.getRenderer().getOverlay().refresh();
        }
    }

    /**
     * We capture click events for different types of views
     */
    @Override
    public void onClick(View view)
    {
        // Every button is ignored until the renderer's map overlay exists.
        if(null != surfaceView && null != surfaceView.getRenderer() && null != surfaceView.getRenderer().getOverlay())
        {
            if(view.getId() == nextButton.getId())
            {
                // Stepping to another stop always shows the bubble.
                setBubbleVisibility(true);
                
                Vector pins = MapOverlay.getPins();
                PinObject tempPin = MapOverlay.getLastSelectedPin();

                if(null != tempPin)
                {
                    // If the selected pin is not in the list, indexOf returns -1 and the search
                    // starts from the first pin.
                    int index = pins.indexOf(tempPin);

                    // Advance to the next available pin
                    do
                    {
                        if(pins.size() > (index + 1))
                        {
                            tempPin = (PinObject)pins.elementAt(++index);
                        }
                    }
                    while(!tempPin.isOnScreen() && pins.size() > (index + 1));

                    MapOverlay.selectPin(tempPin);
                    // Asks the map to recentre on the newly selected pin.
                    MapOverlay.setPendingCenter(true);
                }
            }
            else if(view.getId() == previousButton.getId())
            {
                setBubbleVisibility(true);
                Vector pins = MapOverlay.getPins();
                PinObject tempPin = MapOverlay.getLastSelectedPin();

                if(null != tempPin)
                {
                    int index = pins.indexOf(tempPin);

                    // Advance to the previous available pin
                    do
                    {
                        if((index - 1) >= 0)
                        {
                            tempPin = (PinObject)pins.elementAt(--index);
                        }
                    }
                    while(!tempPin.isOnScreen() && (index - 1) >= 0);

                    MapOverlay.selectPin(tempPin);
                    MapOverlay.setPendingCenter(true);
                }
            }
            else if(view.getId() == audioButton.getId())
            {
                PointOfInterest stop = (PointOfInterest)MapOverlay.getLastSelectedPin().getBuilding();
                // Passes the stop's audio URL to UrlLauncher with the extra arguments "" and 0.
                UrlLauncher.playAudio(activity, stop.getAudio(), "", 0);
            }
            else if(view.getId() == videoButton.getId())
            {
                PointOfInterest stop = (PointOfInterest)MapOverlay.getLastSelectedPin().getBuilding();
                UrlLauncher.playVideo(activity, stop.getVideo());
            }
        }
    }

    /**
     * Opens the detail view for the selected list item
     */
    @Override
    public void onItemClick(AdapterView parent, View itemView, int position, long id)
    {
        // The chosen feature is handed over through a static setter on the detail activity and is
        // set before that activity is started.
        MapsBuildingDetailActivity.setBuilding((MapFeature)adapter.getItem(position));
        
        // Display the detail activity
        Intent buildingIntent = new Intent(activity, MapsBuildingDetailActivity.class);
        activity.startActivity(buildingIntent);
    }
}
