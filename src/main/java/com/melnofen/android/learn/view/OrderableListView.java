package com.melnofen.android.learn.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A list whose row being dragged (dragView) can be swiped to the right to select its position;
 * OrderableListFlingListener reports the swipe. Nothing in the app lays this list out yet.
 */
public class OrderableListView extends ListView {

    View dragView;
    final Rect drawingRect = new Rect();
    OnPositionSelectedListener positionListener;
    int selectedPosition = -1;
    private boolean swipeComplete;

    public OrderableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Ends the drag: the dragged row is let go. */
    void stopDrag() {
        dragView = null;
    }

    static void setSwipeComplete(OrderableListView view, boolean complete) {
        view.swipeComplete = complete;
    }
}
