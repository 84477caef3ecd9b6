/*
 * GL view that creates and installs a MapRenderer, passes every touch event to it, and always
 * consumes the event.
 */
package com.melnofen.android.maps.overlay;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.melnofen.android.maps.activity.MapsCustomMapActivity;
import com.melnofen.map.config.MapConfiguration;

public class MapSurfaceView extends GLSurfaceView {

	public static boolean[] flags = new boolean[1];

	private MapRenderer renderer = null;

	public MapSurfaceView(MapsCustomMapActivity activity, MapConfiguration mapData, CampusMapOverlay overlayDelegate) {
		super(activity);
		this.renderer = new MapRenderer(activity, mapData, overlayDelegate);
		// setRenderer also starts the GL rendering thread, so the renderer must exist before this
		// call.
		this.setRenderer(this.renderer);
	}

	public MapRenderer getRenderer()
	{
		return this.renderer;
	}
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(renderer != null)
        {
            renderer.handleTouch(event);
        }

        return true;
    }
}
