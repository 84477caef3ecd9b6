/*
 * Decodes a raw image resource into a bitmap on the thread that runs this task, then queues a
 * TextureUploadRunnable onto the GL surface's thread, where GL calls are made. The shared
 * textureIds array and the listener are passed through unchanged. As a result, the upload fills
 * the caller's array and reports to the caller's listener. On an exception the error is logged and
 * no upload is queued, so the listener is not called from here.
 */
package com.melnofen.android.maps.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;

import com.melnofen.logging.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

public class BitmapLoadRunnable implements Runnable {
    private Context context = null;
    private int resourceId = 0;

    private GL10 gl = null;
    private GLSurfaceView view = null;

    /**
     * Owned by the caller; the upload writes the generated texture name into index 0 of this same
     * array.
     */
    private int[] textureIds;
    private BitmapLoadListener listener = null;

    public BitmapLoadRunnable(Context context,int resourceId,GL10 gl,GLSurfaceView view, int[] textureIds,
          BitmapLoadListener listener) {
          this.gl = gl;
          this.context = context;
          this.resourceId = resourceId;
          this.view = view;
          this.textureIds = textureIds;
          this.listener = listener;
    }

    @Override
    public void run() {

          InputStream stream = null;
          ByteArrayOutputStream bo = null;
          try {
                bo = new ByteArrayOutputStream();

                // open the raw resource
                stream = context.getResources().openRawResource(resourceId);

                // get the bitmap data
                Bitmap bitmap = BitmapFactory.decodeStream(stream);

                // queue the texture upload code on to the opengl thread
                TextureUploadRunnable runnable = new TextureUploadRunnable(gl, bitmap, this.textureIds, this.listener);
                // queueEvent runs the upload on the GL rendering thread, the thread where the gl
                // handle is meant to be used.
                view.queueEvent(runnable);
          } catch (Exception e) {
                // just go on with the next image
                Logger.error("Unable to load bitmap runnable for <" + resourceId + ">",e);
          } finally {
                // Streams are closed on success and failure alike; the decoded bitmap no longer
                // needs them.
                try {
                      if (stream != null) {
                            stream.close();
                      }
                      if (bo != null) {
                            bo.close();
                      }
                } catch (IOException ioe) {
                      Logger.error("Unable to clean up LoadBitmapRunnable", ioe);
                }
          }
    }

}
