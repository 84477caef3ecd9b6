/*
 * Shows a pannable, zoomable image with an optional pin drawn at a point given in image pixel
 * coordinates. Touches go to a scale detector and a gesture detector sharing one
 * HotSpotImageViewGestureListener; onSizeChanged fits the image to the view, and imageMatrix holds
 * the current transform. imageRect is rebuilt from baseRect through that matrix, and
 * keepImageInView shifts the matrix so image edges leave no gap. Touches are ignored and no pin is
 * drawn until loaded is set.
 */
package com.melnofen.android.learn.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.melnofen.android.R;
import com.melnofen.android.core.view.LoadingImageView;
import com.melnofen.android.learn.util.EdgeSlopScaleDetector;

public class HotSpotImageView extends LoadingImageView 
{
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;
	
    /**
     * Pin position in unscaled image pixels; -1 means no pin, and onDraw draws nothing while
     * either coordinate is negative.
     */
    private float pinX = -1;
    private float pinY = -1;
    private Bitmap pinBitmap;
    private PinListener pinListener;
    
	float scale;
	float maxScale;
	Matrix imageMatrix = new Matrix();
	/**
	 * Image bounds in view coordinates after imageMatrix; baseRect holds the same bounds in the
	 * image's own pixels, viewRect the view's bounds.
	 */
	private RectF imageRect = new RectF(0, 0, 0, 0);
	private RectF baseRect = new RectF(0, 0, 0, 0);
	private RectF viewRect = new RectF(0, 0, 0, 0);


	public HotSpotImageView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		showLoading(context);
	}

	public HotSpotImageView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		showLoading(context);
	}
	
	public HotSpotImageView(Context context, String todo) 
	{
		super(context, todo);
		showLoading(context);
	}

	/**
	 * Each axis is handled alone, left before right and top before bottom: with imageRect.left at
	 * 20 and viewRect.left at 0, deltaX is -20 and the image moves flush left. When the image is
	 * smaller than the view on an axis, whichever test matches first decides the shift.
	 */
	final void keepImageInView() 
	{
		float deltaX = 0;
		if (imageRect.left > viewRect.left) {
			deltaX = viewRect.left - imageRect.left;
		} else if (imageRect.right < viewRect.right) {
			deltaX = viewRect.right - imageRect.right;
		}

		float deltaY = 0;
		
		if (imageRect.top > viewRect.top) {
			deltaY = viewRect.top - imageRect.top;
		} else if (imageRect.bottom < viewRect.bottom) {
			deltaY = viewRect.bottom - imageRect.bottom;
		}

		if (deltaX != 0 || deltaY != 0) {
			imageMatrix.postTranslate(deltaX, deltaY);
			setImageMatrix(imageMatrix);

			applyMatrixToRect(imageMatrix);
		}
	}

	protected void showLoading(Context context) 
	{
		final HotSpotImageViewGestureListener gestureListener = new HotSpotImageViewGestureListener(this);

		// API levels above 8 use the platform ScaleGestureDetector; older ones use
		// EdgeSlopScaleDetector.
		if (android.os.Build.VERSION.SDK_INT > 8) {
			scaleDetector = new ScaleGestureDetector(context, gestureListener);		
		} else {
			scaleDetector = new EdgeSlopScaleDetector(context, gestureListener);
		}
		
		gestureDetector = new GestureDetector(context, gestureListener);
		setImageResample(false);
	}
	
	public void setPinListener(PinListener pinListener)
	{
	    this.pinListener = pinListener;
	}
	
	public void setPinPosition(float x, float y) 
	{
        pinX = x;
        pinY = y;

        if (pinListener != null) {
            pinListener.onPinChanged(pinX, pinY);
        }

        invalidate();
	}
	
	public Bitmap getPinBitmap() 
	{
	    if (null == pinBitmap) {
	        pinBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hot_spot_pin);
	    }

	    return pinBitmap;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		if (loaded) 
		{
			scaleDetector.onTouchEvent(event);

			// The gesture detector is fed only while no pinch is under way, so a scale gesture is
			// not also handled as a plain gesture.
			if (!scaleDetector.isInProgress()) 
			{
				gestureDetector.onTouchEvent(event);
			}
		}
		
		// Returns true even before loading, so the view keeps receiving the rest of each touch
		// stream.
		return true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) 
	{
		super.onSizeChanged(w, h, oldw, oldh);
		
		if (loaded)
		{
			// Fits the whole image: a 1000x500 view over a 2000x500 image gives scaleX 0.5 and
			// scaleY 1, so scale is 0.5, maxScale 1.0 and imageRect becomes 0,0,1000,250.
			float scaleX = (float) w / (float) responseWidth;
			float scaleY = (float) h / (float) responseHeight;

			scale = Math.min(scaleX, scaleY);
			maxScale = 2 * scale;

			viewRect.set(0, 0, w, h);
			imageRect.set(0, 0, responseWidth, responseHeight);
			baseRect.set(0, 0, responseWidth, responseHeight);
			imageMatrix.reset();
			imageMatrix.postScale(scale, scale);

			applyMatrixToRect(imageMatrix);

			this.setScaleType(ImageView.ScaleType.MATRIX);
			this.setImageMatrix(imageMatrix);
		}
	}

	void applyMatrixToRect(Matrix matrix) 
	{
		// Maps from baseRect each time rather than from the previous imageRect, so repeated
		// transforms never compound.
		imageRect.set(baseRect);
		matrix.mapRect(imageRect);
	}

	@Override
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);

		if(loaded && pinX >= 0 && pinY >= 0)
		{
            Bitmap bitmap = getPinBitmap();
            float[] pt = new float[]{pinX, pinY};

            // Converts the pin from image pixels to view coordinates through the current zoom and
            // pan.
            imageMatrix.mapPoints(pt);

            // Integer halves centre the bitmap on the point; a 41-pixel-wide pin is offset by 20.
            float left_offset = bitmap.getWidth() / 2;
            float top_offset = bitmap.getHeight() / 2;

            pt[0] -= left_offset;
            pt[1] -= top_offset;

            canvas.drawBitmap(bitmap, pt[0], pt[1], null);
		}
	}
}
