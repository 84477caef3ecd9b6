/*
 * Ends a drag when a fast rightward fling finishes in the right third of the dragged row: it stops
 * the drag, reports the selected position to the list's position listener and marks the swipe
 * complete. With no drag in progress the fling is left unconsumed; any other fling, handled or
 * not, is consumed.
 */
package com.melnofen.android.learn.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The Gesture Listener for the OrderableListView to respond to "fling" events. We're interested in
 * "right" flings.
 *
 */
class OrderableListFlingListener extends GestureDetector.SimpleOnGestureListener {
    final OrderableListView listView;

    OrderableListFlingListener(OrderableListView view) {
        this.listView = view;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) {
        if (listView.dragView == null) {
            return false;
        } else if (vX > 1000) {
            Rect rect = listView.drawingRect;
            listView.dragView.getDrawingRect(rect);
            // Integer math: a right edge of 300 gives a threshold of 300 * 2 / 3 = 200.
            if (e2.getX() > rect.right * 2 / 3) {
                listView.stopDrag();
                listView.positionListener.onPositionSelected(listView.selectedPosition);
                OrderableListView.setSwipeComplete(listView, true);
            }
        }
        return true;
    }
}
