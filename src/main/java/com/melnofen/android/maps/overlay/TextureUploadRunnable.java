/*
 * Runs on the GL thread after BitmapLoadRunnable decodes a bitmap. It creates a texture name in
 * textureIds[0], binds it with linear filtering and edge clamping, uploads the bitmap and tells
 * the listener whether the upload worked. However the upload ends, the finally block reports the
 * task finished to TaskQueue and recycles the bitmap.
 */
package com.melnofen.android.maps.overlay;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import com.melnofen.android.maps.buildings.TaskQueue;
import com.melnofen.logging.Logger;

import javax.microedition.khronos.opengles.GL10;

public class TextureUploadRunnable implements Runnable {
    private GL10 gl = null;
    private Bitmap bitmap = null;
    private int[] textureIds;
    private BitmapLoadListener listener = null;

    /**
     * Constructor
     */
    public TextureUploadRunnable(GL10 gl,Bitmap bitmap,int[] textureIds, BitmapLoadListener listener) {
          this.gl = gl;
          this.bitmap = bitmap;
          this.textureIds = textureIds;
          this.listener = listener;
    }

    @Override
    public void run() {
          // glGenTextures writes the new name into the caller's array, replacing whatever index 0
          // held before.
          try {
                // get a texture area
                gl.glGenTextures(1, textureIds, 0);

                // set the texture to drawn from
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[0]);

                // set the quality of the texture
                gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
                gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
                // clamp the texture coordinates to the edge
                gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
                // With linear filtering, clamping keeps edge texels from blending with the
                // opposite side when coordinates reach 0 or 1.
                gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

                // upload resource to gl
                GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);

                // if we uploaded a texture we can show the objects
                if (listener != null) {
                      // The bitmap is recycled in the finally block right after this, so listeners
                      // must not keep it.
                      listener.onBitmapLoaded(true, bitmap);
                }

          } catch (IllegalArgumentException e) {
                // An IllegalArgumentException is only logged; the listener is not called, so any
                // flag it sets stays as it was.
                Logger.error("IllegalArgumentException", e);
          } catch (Exception e) {
                // texture not loaded!!!
                if (listener != null) {
                      listener.onBitmapLoaded(false, bitmap);
                }

                Logger.error("Unable to generate texture", e);
          } finally {
                // Runs on every outcome, so the queue always hears that the task ended; after a
                // successful upload GL holds its own copy of the pixels, and the bitmap is no
                // longer needed.
                TaskQueue.onTaskFinished();

                if (bitmap != null) {
                      bitmap.recycle();
                }
          }
    }
}
