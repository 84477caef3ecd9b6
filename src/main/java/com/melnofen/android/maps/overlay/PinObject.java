/*
 * Represents one map feature as a pin, drawn at a point in map coordinates with the shared
 * PinLoader2 texture. The constructor builds unit-square vertex and texture buffers. It also
 * records the feature's latitude and longitude, and whether GeoUtil places the feature inside the
 * map's bounds. draw and computeBounds both shift the point by the same size-based offsets, so the
 * hit rectangle follows the drawn pin.
 */
package com.melnofen.android.maps.overlay;

import android.graphics.PointF;
import android.graphics.RectF;

import com.melnofen.android.core.util.GeoUtil;
import com.melnofen.map.config.MapConfiguration;
import com.melnofen.map.config.MapFeature;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class PinObject {

	private GL10 gl = null;
	private PointF drawPoint = null;
	private MapFeature building = null;
	private float lat = 0.0f;
	private float lon = 0.0f;
	private boolean onScreen = false;

	private RectF bounds = new RectF();

	private FloatBuffer vertexBuffer;
	private FloatBuffer texCoordBuffer;

	public PinObject(GL10 gl, PointF drawPoint, MapFeature b, MapConfiguration mapData) {
		building = b;
		this.drawPoint = drawPoint;
		this.gl = gl;

		// Unit square with one corner at the origin, scaled up to the pin size when drawn.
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
				0, 1, 
				1, 1,
				0, 0, 
				1, 0
		};

		buffer = ByteBuffer.allocateDirect(texCoords.length * 4);
		buffer.order( ByteOrder.nativeOrder() );
		this.texCoordBuffer = buffer.asFloatBuffer();
		this.texCoordBuffer.put( texCoords );
		this.texCoordBuffer.position(0);

        // Computed once here; isOnScreen never recomputes it.
        this.onScreen = GeoUtil.isPointInBounds(mapData, b.getLatitude(), b.getLongitude());
        this.lat = (float) b.getLatitude();
        this.lon = (float) b.getLongitude();
		
	}
	
	public float getLat() {
		return lat;
	}

	public float getLon() {
		return lon;
	}
	
	public PointF getDrawPoint() {
		return drawPoint;
	}
	
	public MapFeature getBuilding() {
		return building;
	}
	
	public boolean isOnScreen() {
		return onScreen;	
	}

    public float getOffsetY(float scale) {
        // Dividing by scale keeps the pin's size on screen fixed; shifting by one full scaled size
        // in y makes the square end exactly at the draw point along y.
        float pinSize = PinLoader2.getPinSize() / scale;
        return pinSize;
    }

    public float getOffsetX(float scale) {
        float pinSize = PinLoader2.getPinSize() / scale;
        // pinSize - 0.8*pinSize is 0.2 of the size: pin size 64 at scale 2 gives 32 map units and
        // an x shift of 6.4.
        float xOffset = (float) (pinSize - (pinSize * 0.8));
        return xOffset;
    }

    public RectF computeBounds(PointF offset, float mapScale) {
        PointF screenpoint = new PointF(drawPoint.x - getOffsetX(mapScale), drawPoint.y - getOffsetY(mapScale));
        // The offsets are applied in map units before converting to screen, while the rectangle's
        // width and height below use the unscaled pin size in screen pixels.
        screenpoint = MapOverlay.toScreen(offset, screenpoint, mapScale);
        float size = PinLoader2.getPinSize();
        float top = screenpoint.y;
        float left = screenpoint.x;
        float bottom = screenpoint.y + size;
        float right = screenpoint.x + size;
        // The same RectF is filled and returned on every call, so a caller that keeps it sees it
        // change on the next call.
        bounds.set(left, top, right, bottom);
        return bounds;
    }

	
	public void draw(float mapScale){
		
		if(this.drawPoint != null && PinLoader2.isPinLoaded()){
			float pin_size_scaled = PinLoader2.getPinSize() / mapScale;

			this.gl.glPushMatrix();
			this.gl.glColor4f( 1 , 1 , 1 , 1 );
			this.gl.glBindTexture( GL10.GL_TEXTURE_2D , PinLoader2.getPinTexture() );
			this.gl.glTranslatef( this.drawPoint.x - getOffsetX(mapScale) , this.drawPoint.y - getOffsetY(mapScale) , 0 );
			this.gl.glScalef( pin_size_scaled , pin_size_scaled , 1 );				
			this.gl.glVertexPointer(2, GL10.GL_FLOAT, 0, this.vertexBuffer);
			this.gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, this.texCoordBuffer);
			this.gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
			
			this.gl.glPopMatrix();
		}
	}
	public String toString() {
		return "PinObject{" +
				", _drawPoint=" + drawPoint  +
				", _building=" + building+
				", _lat=" + lat +
				", _lon=" + lon +
				'}';
	}
}
