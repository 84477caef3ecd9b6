/*
 * Defines a ScrollView with no fading edges that intercepts touch events only when they look like
 * a mostly vertical scroll.
 */
package com.melnofen.android.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView
{
  private GestureDetector gestureDetector = new GestureDetector(new VerticalScrollListener(this));

  public CustomScrollView(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    setFadingEdgeLength(0);
  }

  public boolean onInterceptTouchEvent(MotionEvent e)
  {
    // The && means the gesture detector sees an event only when ScrollView itself wants to
    // intercept it, and both must agree.
    return (super.onInterceptTouchEvent(e)) && (this.gestureDetector.onTouchEvent(e));
  }
}
