/*
 * Holds the shared pin texture id, loaded flag and pin size that every PinObject reads. loadPin
 * clears the flag and enqueues a background load, whose PinSizeListener later sets the flag and
 * size.
 */
package com.melnofen.android.maps.overlay;

import android.content.Context;

import com.melnofen.android.maps.DrawableResources;
import com.melnofen.android.maps.buildings.TaskQueue;

import javax.microedition.khronos.opengles.GL10;

public class PinLoader2 {

	/**
	 * Size in pixels used until a load reports back.
	 */
	static int pinSize = 64;
	private static int[] pinTexture = new int[1];
    static boolean pinLoaded = false;

	public static int getPinTexture()
	{	
		return PinLoader2.pinTexture[0];
	}
	public static boolean isPinLoaded()
	{
		return pinLoaded;
	}

    public static int getPinSize(){
        return pinSize;
    }

    public static void loadPin(Context context, MapSurfaceView surface, GL10 gl) {
        int resourceId = DrawableResources.blue_pin;
        PinLoader2.pinLoaded = false;
        BitmapLoadRunnable loadBitmapRunnable = new BitmapLoadRunnable(context, resourceId, gl, surface, PinLoader2.pinTexture, new PinSizeListener(context));
        TaskQueue.getInstance().enqueue(loadBitmapRunnable);

    }
}
