/*
 * Draws a single textured square marker on the map with OpenGL ES 1.0, centred on a position in
 * map coordinates. The constructor builds direct vertex and texture coordinate buffers, then
 * enqueues a BitmapLoadRunnable on the shared TaskQueue. It passes that task the static texture id
 * array and itself as listener. onBitmapLoaded then sets the static loaded flag and size, and draw
 * does nothing until that flag is true. The texture id, size and loaded flag are static, so all
 * instances share them.
 */
package com.melnofen.android.maps.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import com.melnofen.android.core.util.DeviceUtils;
import com.melnofen.android.maps.DrawableResources;
import com.melnofen.android.maps.buildings.TaskQueue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class MapBlip implements BitmapLoadListener {

	private FloatBuffer vertexBuffer;
	private FloatBuffer texCoordBuffer;

	private GL10 gl = null;
    private Context context = null;
	
	private float offsetX = 0;
	private float offsetY = 0;

    /**
     * Starts at (-1000,-1000) but the constructor overwrites it; set copies the values in, so the
     * caller's PointF is never held.
     */
    private PointF position = new PointF(-1000,-1000);

    /**
     * Side length of the blip in screen pixels; draw divides it by the map scale. It is replaced
     * once the bitmap reports back.
     */
    private static float blipSize = 32.0f;
    private static boolean blipLoaded = false;
    private static int[] blipTexture = new int[1];


	public MapBlip(Context context, MapSurfaceView surface, GL10 gl, PointF initialPosition){
		// Cleared here so draw skips until the newly enqueued load reports back.
		blipLoaded = false;
		position.set(initialPosition);

        int resourceId = DrawableResources.mapblip;
		this.gl = gl;
        this.context = context;

		// Frees whatever texture the shared id array holds before it is loaded again below.
		this.gl.glDeleteTextures(1, blipTexture, 0);
		
		// Unit square centred on the origin, in triangle-strip order, so the translation in draw
		// places its centre at position.
		float vertices[] = { 
				-0.5f, -0.5f, 
				0.5f, -0.5f, 
	            -0.5f,  0.5f,
	            0.5f, 0.5f 
	            };

        // Four bytes per float; the GL pointer calls read a direct buffer in native byte order.
        ByteBuffer buffer = ByteBuffer.allocateDirect(vertices.length * 4);
        buffer.order( ByteOrder.nativeOrder() );
        this.vertexBuffer = buffer.asFloatBuffer();
        this.vertexBuffer.put( vertices );
        this.vertexBuffer.position(0);
        
        // One texture coordinate per corner in the same order as the vertices, with t running
        // opposite to the vertex y.
        float texCoords[] = { 
        		0, 1, 
        		1, 1,
                0, 0, 
                1, 0 };
        buffer = ByteBuffer.allocateDirect(texCoords.length * 4);
        buffer.order( ByteOrder.nativeOrder() );
        this.texCoordBuffer = buffer.asFloatBuffer();
        this.texCoordBuffer.put( texCoords );
        this.texCoordBuffer.position(0);

        BitmapLoadRunnable loadBitmapRunnable = new BitmapLoadRunnable(context, resourceId, gl, surface, blipTexture, this);
        TaskQueue.getInstance().enqueue(loadBitmapRunnable);

	}

	
	public void setOffset( float x , float y ){
		offsetX = x;
		offsetY = y;
	}
	
	public float getOffsetX(){
		return this.offsetX;
	}

    public float getOffsetY() {
        return this.offsetY;
    }

    public PointF getPosition(){
        return this.position;
    }

    public void setPosition(PointF position){
           this.position.set(position);
    }

    public static float getBlipSize(){
        return blipSize;
    }


    public void draw(float mapScale){
        if (this.position != null && blipLoaded) {
            float x = this.position.x;
            float y = this.position.y;
            this.gl.glPushMatrix();
            this.gl.glColor4f( 1 , 1 , 1 , 1 );
            this.gl.glBindTexture( GL10.GL_TEXTURE_2D , blipTexture[0] );
            this.gl.glTranslatef(x,y,0);
            // Dividing by mapScale keeps the blip the same size on screen at any zoom: size 32 at
            // scale 2 gives a 16-unit square in map space.
            this.gl.glScalef( blipSize/mapScale , blipSize/mapScale , 1 );

            this.gl.glVertexPointer(2, GL10.GL_FLOAT, 0, this.vertexBuffer);
            this.gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, this.texCoordBuffer);
            this.gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

            this.gl.glPopMatrix();
        }

    }


    @Override
    public void onBitmapLoaded(boolean success, Bitmap bitmap) {
        // On a tablet the size is fixed at 25; otherwise it takes the bitmap's height in pixels,
        // so a 48-pixel-high bitmap gives 48. A null bitmap leaves the size unchanged.
        blipLoaded = success;
        if (bitmap != null) {
            if (DeviceUtils.isTablet(context)) {
                blipSize = 25.0f;
            } else {
                blipSize = bitmap.getHeight();
            }
        }
    }
}
