package com.melnofen.android.core.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class VerticalScrollListener extends GestureDetector.SimpleOnGestureListener
{
  VerticalScrollListener(CustomScrollView scrollView)
  {
  }

  // Only a mostly vertical scroll counts as a scroll gesture.
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
  {
    // Ties count as horizontal. For example, dx 3, dy 10 is a scroll, but dx 10, dy 10 is not.
    return Math.abs(distanceY) > Math.abs(distanceX);
  }
}
