/*
 * Renders the map overlay on a GLSurfaceView and turns touch input into overlay calls.
 * onSurfaceChanged sets a pixel-based orthographic projection and creates a new MapOverlay.
 * onDrawFrame then draws that overlay each frame, after flipping y so the origin is top left.
 * onSurfaceCreated sets fixed GL state and calls refresh on every registered Refreshable so each
 * can rebuild its GL data. Touches go first to the overlay and then to a GestureDetector, whose
 * double tap, fling, scroll and confirmed single tap callbacks forward to the overlay.
 */
package com.melnofen.android.maps.overlay;

import android.opengl.GLSurfaceView;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.melnofen.android.maps.activity.MapsCustomMapActivity;
import com.melnofen.map.config.MapConfiguration;

import java.util.Iterator;
import java.util.Vector;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class MapRenderer implements GLSurfaceView.Renderer, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
	/**
	 * Last surface height in pixels, shared statically; used both for the projection and for the
	 * y-flip in onDrawFrame.
	 */
	private static float viewHeight = 1.0f;
    /**
     * Registered Refreshables; add, remove and iteration all synchronize on the vector itself.
     */
    private static Vector listeners = new Vector();
    private MapOverlay overlay = null;
    private MapsCustomMapActivity activity = null;
    private MapConfiguration mapData = null;
    private CampusMapOverlay overlayDelegate = null;

    private GestureDetector gestureDetector = null;

    public MapRenderer(MapsCustomMapActivity activity, MapConfiguration mapData, CampusMapOverlay overlayDelegate) {
        this.activity = activity;
        this.overlayDelegate = overlayDelegate;
        this.mapData = mapData;
        // Because this class also implements OnDoubleTapListener, the detector uses it for
        // double-tap callbacks too.
        gestureDetector = new GestureDetector(this);
    }

    public void onDrawFrame(GL10 gl) {

        //  Clear screen
        //
		gl.glClear( GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT );
		gl.glLoadIdentity();

		//  Flip y-axis, so that 0,0 is top left
		//
		gl.glTranslatef( 0, viewHeight , 0 );
		// Translating by viewHeight and then scaling y by -1 maps y to viewHeight - y: with height
		// 800, y=0 lands at 800, the top edge of the projection.
		gl.glScalef( 1 , -1 , 1 );
       // Nothing is drawn until onSurfaceChanged has created the overlay.
       if( overlay != null )
        {
            overlay.draw();
        }
	}

    // Listeners are refreshed whenever the GL surface is created
    public static void addListener(Refreshable refreshable)
    {
    	synchronized (listeners)
    	{
    		listeners.add(refreshable);
    	}
    	
    }
    public static void removeListener(Refreshable refreshable)
    {
    	synchronized (listeners)
    	{
    		listeners.remove(refreshable);
    	}
    	
    }
    /** Needed for setup */
	public void onSurfaceCreated( GL10 gl , EGLConfig config ) 
	{
       // Set the background frame color
		gl.glClearColor(.5f, .5f, .5f, 1.0f);

		// Hide edges
		//
		gl.glDisable( GL10.GL_DITHER );
		gl.glDisable( GL10.GL_LIGHTING );
		
		// Enable all the things we need
		//
		gl.glEnable( GL10.GL_BLEND );
		// Texturing stays on because every tile, pin and blip binds a texture when it draws.
		gl.glEnable( GL10.GL_TEXTURE_2D );
		gl.glShadeModel( GL10.GL_SMOOTH );
		
		// Enable the necessary arrays
		//
		gl.glEnableClientState( GL10.GL_VERTEX_ARRAY );
		// Every draw call sets both the vertex and texture coordinate pointers, so both client
		// arrays stay enabled for the life of the surface.
		gl.glEnableClientState( GL10.GL_TEXTURE_COORD_ARRAY );
	
		// Enable alpha blending
		//
		gl.glBlendFunc( GL10.GL_SRC_ALPHA , GL10.GL_ONE_MINUS_SRC_ALPHA );
		
		// Point out required texture function
		//
		gl.glTexEnvx(GL11.GL_TEXTURE_ENV, GL11.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);
	
		// Set good perspective
		//
		gl.glHint( GL10.GL_PERSPECTIVE_CORRECTION_HINT , GL10.GL_NICEST );
		
		// Let all listeners refresh their GL data
        if (listeners != null && listeners.size() > 0) {
            // Each refresh runs on the GL thread while the lock is held, so an add or remove from
            // another thread waits until refreshing ends.
            synchronized (listeners) {
                Iterator i = listeners.iterator();
                while (i.hasNext()) {
                    final Refreshable r = (Refreshable) i.next();
                    r.refresh();
                }
            }
        }
	}
	public void onSurfaceChanged( GL10 gl , int width , int height ) 
	{
        viewHeight = height;
        gl.glMatrixMode( GL10.GL_PROJECTION );
        gl.glLoadIdentity();
		gl.glViewport( 0 , 0 , width , height );
		// One unit per pixel, with y running from 0 at the bottom to the height at the top.
		gl.glOrthof( 0 , (float)width , 0 , viewHeight , -1 , 1 );
        gl.glMatrixMode( GL10.GL_MODELVIEW );
        gl.glLoadIdentity();

        // A fresh overlay is built on every size change, replacing the earlier one along with its
        // state.
        overlay = new MapOverlay(activity, mapData, gl, overlayDelegate, width, height);
    }
	
	public boolean handleTouch(MotionEvent event)
	{
		if(overlay != null)
		{
			// Touches that arrive before the overlay exists are ignored but still reported as
			// consumed.
			overlay.onTouch( event );
			gestureDetector.onTouchEvent(event);
		}
		return true;
	}
	
	public MapOverlay getOverlay()
	{
		return overlay;
	}

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        overlay.onDoubleTap(motionEvent);
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        // Fling velocities, in pixels per second, are passed straight to the overlay.
        overlay.startFling(v,v1);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float dx, float dy) {
        // dx and dy are the distance scrolled since the previous scroll callback.
        overlay.onScroll(motionEvent, motionEvent1, dx,dy);
        return true;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        // Only confirmed single taps, not the first tap of a double tap, select a pin.
        overlay.selectPinAt(motionEvent);
        return true;
    }

}
