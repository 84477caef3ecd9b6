/*
 * Loads the map tile placeholder image as one shared GL texture. load resets the loaded flag and
 * queues a bitmap load task. The task's GL upload writes the texture name into textureId and sets
 * loaded through a TextureLoadedListener.
 */
package com.melnofen.android.maps.overlay;

import android.content.Context;
import android.graphics.Bitmap;

import com.melnofen.android.maps.DrawableResources;
import com.melnofen.android.maps.buildings.TaskQueue;

import javax.microedition.khronos.opengles.GL10;

public class MapTexture implements BitmapLoadListener {
    /**
     * Index 0 holds the generated texture name; it is 0 before any upload has run.
     */
    private static int[] textureId = new int[1];
    static boolean loaded = false;

    public static int getTextureId() {
          return MapTexture.textureId[0];
    }

    public static void load(Context context, MapSurfaceView surfaceView, GL10 gl) {
          int drawable = DrawableResources.map_tile_placeholder;

          loaded = false;

          // load the map tile and upload it on the opengl thread
          BitmapLoadRunnable runnable = new BitmapLoadRunnable(context, drawable, gl, surfaceView, MapTexture.textureId,
                new TextureLoadedListener());

          TaskQueue.getInstance().enqueue(runnable);
    }

    public static boolean isLoaded() {
          return loaded;
    }

    /**
     * load passes a TextureLoadedListener, not a MapTexture, so this method is not what load's
     * upload calls.
     */
    @Override
    public void onBitmapLoaded(boolean success, Bitmap bitmap) {
          MapTexture.loaded = success;
    }
}
