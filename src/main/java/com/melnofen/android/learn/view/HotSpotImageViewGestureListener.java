package com.melnofen.android.learn.view;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Listens for gesture events on the HotSpotImageView class, and make appropriate updates to the image / state
 *
 */
class HotSpotImageViewGestureListener extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Shared with HotSpotImageView; each handler below edits view.imageMatrix in place, then
     * pushes it back to the view.
     */
    final HotSpotImageView view;

    HotSpotImageViewGestureListener(HotSpotImageView view) {
        this.view = view;
    }

    /**
     * Frame to handle tap events.  Convert the tap into a pin placing event.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Maps a tap from screen coordinates to image coordinates and places the pin there.
        Rect rect = new Rect();

        view.getDrawingRect(rect);
        int w = rect.width();
        int h = rect.height();

        // Clamps the tap into the view's size, e.g. x = 450 in a 400-wide view becomes 400, so the
        // pin never lands outside the visible area.
        float[] posns = new float[]{Math.max(Math.min(e.getX(), w), 0),
                Math.max(Math.min(e.getY(), h), 0)};

        // The inverse of the image matrix takes screen points back to image coordinates, e.g. at
        // scale 2 with no translation, screen (200, 100) maps to image (100, 50).
        Matrix inverse = new Matrix();
        view.imageMatrix.invert(inverse);
        inverse.mapPoints(posns);
        view.setPinPosition(posns[0], posns[1]);
        
        return true;
    }

    /**
     * The double tap event... zoom toward the double tapped location, to the minimum or maximum scale, whichever is farther
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Zooms to whichever limit is farther: with limits 1 and 4, a current scale of 3 goes to 1
        // (factor 1/3), and a current scale of 2 goes to 4 (factor 2).
        float[] values = new float[9];
        view.imageMatrix.getValues(values);

        // values[0] is the x scale, so this assumes the matrix has no rotation or skew.
        float scale = values[0];
        float tapToScale;

        if (scale - view.scale > view.maxScale - scale) {
            // closer to the maximum, so zoom out to the minimum
            tapToScale = (view.scale / scale);
        } else {
            tapToScale = (view.maxScale / scale);
        }
        float x = e.getX();
        float y = e.getY();
        // Scaling about the tap point keeps that point at the same place on screen.
        view.imageMatrix.postScale(tapToScale, tapToScale, x, y);
        view.setImageMatrix(view.imageMatrix);
        view.applyMatrixToRect(view.imageMatrix);
        view.keepImageInView();

        return true;
    }

    /**
     * Simply translate the frame by the amount scrolled.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Scroll distances are the finger's last movement reversed, so they are negated to make
        // the image follow the finger.
        view.imageMatrix.postTranslate(-distanceX, -distanceY);
        view.setImageMatrix(view.imageMatrix);
        view.applyMatrixToRect(view.imageMatrix);
        view.keepImageInView();
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float[] values = new float[9];
        view.imageMatrix.getValues(values);
        float currentScale = values[0];

         // scale to current zoom level
        float scale = detector.getScaleFactor();

        // Clamps the result to the view's minimum and maximum scales. For example, current 2, max
        // 4 and factor 3 would give 6, so the factor becomes 2 and the result is exactly 4.
        float nextScale = currentScale * scale;

        // Limit the zoom level
        if (nextScale < view.scale) {
            // limit the zoom-out
            scale = view.scale / currentScale;
        } else if (nextScale > view.maxScale) {
            // limit the zoom-in
            scale = view.maxScale / currentScale;
        }

        float x = detector.getFocusX();
        float y = detector.getFocusY();
        view.imageMatrix.postScale(scale, scale, x, y);
        view.setImageMatrix(view.imageMatrix);
        view.applyMatrixToRect(view.imageMatrix);
        view.keepImageInView();

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector carry on and deliver onScale events for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // do nothing
    }
}
