/*
 * Draws one map tile as a textured square at a fixed position, scaled by zoom, and loads its raw
 * resource texture lazily. The first update with no load in progress enqueues a BitmapLoadRunnable
 * on the TaskQueue, passing its own texture id array and itself as listener. onBitmapLoaded
 * records the result. Until the tile is loaded, update draws the shared MapTexture placeholder if
 * that is ready. release deletes the texture and resets the flags, so a later update loads it
 * again.
 */
package com.melnofen.android.maps.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import com.melnofen.android.core.util.ResourceUtils;
import com.melnofen.android.maps.buildings.TaskQueue;
import com.melnofen.logging.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class MapTile implements BitmapLoadListener {

	public int zoom = 0;
	private FloatBuffer vertexBuffer;
	private FloatBuffer texCoordBuffer;
	/**
	 * Holds the raw resource id found from the name; the GL texture id is kept in textureIds.
	 */
	private int textureId = 0;
	private Context context = null;
	private int[] textureIds = new int[1];
	private boolean loading = false;
	private boolean loaded = false;
	private MapSurfaceView surface = null;

	private PointF position = null;
	private String name;
	private GL10 gl = null;
	
	public MapTile(Context context, String resourceName, MapSurfaceView surface, GL10 gl, PointF position, int zoom){
		this.gl = gl;
		this.position = position;
		this.zoom = zoom;
		// Unit square from (0,0) to (1,1), so position is the tile's corner and the scale by zoom
		// sets its side: zoom 256 gives a 256-unit tile.
		float vertices[] = { 
				0, 1, 
				1, 1,
				0, 0, 
				1, 0 };
		
		ByteBuffer buffer = ByteBuffer.allocateDirect(vertices.length * 4);
		buffer.order( ByteOrder.nativeOrder() );
		this.vertexBuffer = buffer.asFloatBuffer();
		this.vertexBuffer.put( vertices );
		this.vertexBuffer.position(0);
		
		float texCoords[] = { 
				0,1, 
				1,1, 
				0,0, 
				1, 0 };
		buffer = ByteBuffer.allocateDirect(texCoords.length * 4);
		buffer.order( ByteOrder.nativeOrder() );
		this.texCoordBuffer = buffer.asFloatBuffer();
		this.texCoordBuffer.put( texCoords );
		this.texCoordBuffer.position(0);
		
		this.surface = surface;
		this.context = context;

		this.name = resourceName;
		this.textureId = ResourceUtils.getResourceId(this.context, this.name, "raw");
	}

	public PointF getPosition() {
		return this.position;
	}

	private void drawTexture( int texture )
	{
        gl.glPushMatrix();

        //  Let's paint time!
        //
        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		gl.glBindTexture( GL10.GL_TEXTURE_2D , texture );

        // This is where we use pointers to raw memory, which we all love!!
		gl.glTranslatef( this.position.x , this.position.y, 0 );
		gl.glScalef(zoom, zoom, 1);
		gl.glVertexPointer( 2, GL10.GL_FLOAT, 0, this.vertexBuffer );
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, this.texCoordBuffer);
		gl.glDrawArrays( GL10.GL_TRIANGLE_STRIP , 0 , 4 );

		gl.glPopMatrix();


		
	}
	
	public void update() {
		// This branch also retries after a failed load, because onBitmapLoaded clears loading
		// whatever the result.
		if (!this.loaded && !this.loading) {
			if (MapTexture.isLoaded()) {
				//  Tile hasn't been loaded and isn't loading an image.  Draw the placeholder tile.
				//
				drawTexture(MapTexture.getTextureId());
			}
			// Set before enqueueing so later frames do not start a second load for the same tile.
			this.loading = true;

			Logger.info("Kicking off loadBitmapRunnable for MapTile <" + this.textureId+ "> named <" + this.name + ">");
			BitmapLoadRunnable loadBitmapRunnable = new BitmapLoadRunnable(this.context, this.textureId, gl, this.surface, this.textureIds, this);
			TaskQueue.getInstance().enqueue(loadBitmapRunnable);

		} else if (this.loaded) {
			drawTexture( textureIds[0] );
		} else if (MapTexture.isLoaded()){
            //  Tile is still loading its image.  Draw the placeholder tile meanwhile.
            //
            drawTexture(MapTexture.getTextureId());
        }

	}


	public boolean isReady() {
		// Ready only after a successful load with no load outstanding.
		if ( this.loaded && !this.loading ) {
			return true;
		}else{
			return false;
		}
	}
	
	public void release( GL10 gl ) {
		this.loaded = false;
        this.loading = false;

        // Uses the GL object passed in, not the one stored at construction.
        gl.glDeleteTextures(1, this.textureIds, 0);
	}

	public void onBitmapLoaded(boolean success, Bitmap bitmap) {
		this.loaded = success;
		this.loading = false;
	}
}
