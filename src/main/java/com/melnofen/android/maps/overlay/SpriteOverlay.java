package com.melnofen.android.maps.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import com.melnofen.android.maps.DrawableResources;
import com.melnofen.android.maps.buildings.TaskQueue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class SpriteOverlay implements BitmapLoadListener {
    private FloatBuffer vertexBuffer;
    private FloatBuffer texCoordBuffer;
    /**
     * Static, so all instances share one texture id. Each constructor deletes that texture before
     * queueing a new load.
     */
    private static int[] textureIds = new int[1];
    private GL10 gl = null;
    /**
     * Stays 0 until the first setScale call, so the sprite draws at zero size until then.
     */
    private static float scale = 0;
    private boolean visible = false;

    /**
     * Constructor
     */
    public SpriteOverlay(Context context, MapSurfaceView view, GL10 gl) {
          visible = false;
          int id = DrawableResources.maprange;

          this.gl = gl;

          this.gl.glDeleteTextures(1, SpriteOverlay.textureIds, 0);

          // set up the vertex buffer
          float[] vertices = {-0.5f, -0.5f, 0.5f, -0.5f, -0.5f, 0.5f, 0.5f, 0.5f};

          // a float is 4 bytes, therefore we multiply the number if vertices * 4 of the vertices array
          ByteBuffer bbuf = ByteBuffer.allocateDirect(vertices.length * 4);
          // GL reads directly from the buffer, which needs a direct buffer in native byte order.
          // Eight floats take 32 bytes.
          bbuf.order(ByteOrder.nativeOrder());
          vertexBuffer = bbuf.asFloatBuffer();
          vertexBuffer.put(vertices);
          // Rewind so GL reads from the first vertex rather than the end of the buffer.
          vertexBuffer.position(0);

          // set up the texture buffer
          float[] coordinates = {0, 1, 1, 1, 0, 0, 1, 0};

          // float has 4 bytes
          bbuf = ByteBuffer.allocateDirect(coordinates.length * 4);
          // Same layout as the vertex buffer: eight floats, one texture corner per vertex, in
          // strip order.
          bbuf.order(ByteOrder.nativeOrder());
          texCoordBuffer = bbuf.asFloatBuffer();
          texCoordBuffer.put(coordinates);
          texCoordBuffer.position(0);

          // load the bitmap and upload it on the opengl thread
          BitmapLoadRunnable runnable = new BitmapLoadRunnable(context, id, gl, view, SpriteOverlay.textureIds, this);

          // Loading is asynchronous. visible stays false until onBitmapLoaded reports success, so
          // draw does nothing before then.
          TaskQueue.getInstance().enqueue(runnable);
    }

    public static void setScale(float scale) {
          SpriteOverlay.scale = scale;
    }

    /*
     * Draw the sprite using OpenGL, centered on the given point.
     */
    public void draw(PointF point) {
          if (visible) {
                float x = point.x;
                float y = point.y;

                // The push/pop pair keeps this translate and scale from affecting later drawing.
                gl.glPushMatrix();

                gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

                gl.glBindTexture(GL10.GL_TEXTURE_2D, SpriteOverlay.textureIds[0]);

                gl.glTranslatef(x, y, 0);

                // Size = accuracy × blip size × 0.1 on each axis. For example, accuracy 20 with
                // blip size 30 gives 20 × 3 = 60.
                gl.glScalef(SpriteOverlay.scale * (MapBlip.getBlipSize() * .1f),
                          SpriteOverlay.scale * (MapBlip.getBlipSize() * .1f), 1);

                // Point to our buffers
                gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
                gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
                // Draw the vertices as a triangle strip
                gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

                gl.glPopMatrix();
          }
    }

    @Override
    public void onBitmapLoaded(boolean success, Bitmap bitmap) {
          visible = success;
    }
}
