/*
 * Replaces the platform scale detector's own tracking with a two-pointer tracker that holds back
 * onScaleBegin while either pointer lies in the edge-slop band along the screen border. When a
 * second pointer goes down, the band is computed from the display size and the start event is
 * recorded. While a pointer stays in the band, edgeGesture is set and the focus follows the
 * pointer outside it, and later moves recheck until both pointers are clear. Once the listener
 * accepts the begin, each move recomputes spans against startEvent and calls onScale, and a
 * pointer going up or a cancel ends the gesture through reset. The overridden getters read the
 * fields this tracking fills in.
 */
package com.melnofen.android.learn.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

/**
 * Scale detector that holds back the start of a scale gesture while a pointer
 * lies within the edge slop of the screen.
 */
public class EdgeSlopScaleDetector extends ScaleGestureDetector {
  private final Context context;
  /**
   * Width of the border band in pixels, taken from ViewConfiguration already scaled for the screen
   * density.
   */
  private final float edgeSlop;
  private final OnScaleGestureListener listener;
  /**
   * True once the listener's onScaleBegin has returned true; it picks which branch of onTouchEvent
   * runs and is what isInProgress reports.
   */
  private boolean scaleActive;
  /**
   * Focus reported to the listener: -1,-1 when both pointers are in the band, the local position
   * of the pointer outside the band while the begin is held back, or the midpoint of the two
   * pointers after updateSpans.
   */
  private float focusX, focusY;
  /**
   * Right and bottom limits of the allowed area, equal to display width and height minus edgeSlop,
   * refreshed on each second-pointer down.
   */
  private float maxX, maxY;
  /**
   * Set while a two-finger gesture has a pointer in the band and the begin is still held back;
   * cleared by reset or when both pointers leave the band.
   */
  private boolean edgeGesture;

  /**
   * Vectors from pointer 0 to pointer 1 in the current event and in startEvent; their lengths are
   * the current and previous spans.
   */
  private float currSpanX, currSpanY, prevSpanX, prevSpanY;
  /**
   * Lazy results of the span and factor getters; updateSpans sets them to -1 to mark them stale.
   */
  private float cachedCurrentSpan, cachedPreviousSpan, cachedScaleFactor; 
  /**
   * Copies made with MotionEvent.obtain and owned here; each one is recycled before it is replaced
   * or in reset.
   */
  private MotionEvent startEvent, currentEvent;
  /**
   * Sums of the pressures of pointers 0 and 1 in the current event and in startEvent; a move is
   * passed to onScale only while their ratio is above 0.67.
   */
  private float prevPressureSum, pressureSum;
  /**
   * Milliseconds between startEvent and the last event passed to updateSpans.
   */
  private long timeDelta;

  public EdgeSlopScaleDetector(Context context, OnScaleGestureListener listener) {
    super(context, listener);
    ViewConfiguration viewConfig = ViewConfiguration.get(context);
    this.context = context;
    this.listener = listener;
    edgeSlop = viewConfig.getScaledEdgeSlop();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    final int action = event.getAction();

    if (!scaleActive) {
      switch (action & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_POINTER_DOWN:
        final DisplayMetrics metrics = context.getResources()
                .getDisplayMetrics();
        // Example: a width of 1080 and an edgeSlop of 24 give maxX 1056, so a raw x above 1056
        // counts as inside the band.
        maxX = metrics.widthPixels - edgeSlop;
        maxY = metrics.heightPixels - edgeSlop;

        // Drops any earlier events before taking the new startEvent, because updateSpans measures
        // against startEvent.
        reset();
        startEvent = MotionEvent.obtain(event);
        timeDelta = 0;
        // startEvent is this same event here, so the previous and current spans start out equal.
        updateSpans(event);
        float edge = edgeSlop;
        float lowerBoundX = edgeSlop;
        float upperBoundX = maxX;
        float upperBoundY = maxY;
        // Raw screen coordinates are tested because the band is measured against the display, not
        // the view.
        float x = event.getRawX();
        float y = event.getRawY();
        // Pointer 1's raw position is derived by adding pointer 0's raw-minus-local offset to
        // pointer 1's local position.
        float x2 = getPointerRawX(event, 1);
        float y2 = getPointerRawY(event, 1);

        // A pointer is in the band if it is within edgeSlop of the left or top edge, or beyond
        // maxX or maxY.
        boolean p1Near = x < lowerBoundX || y < edge || x > upperBoundX
                || y > upperBoundY;
        boolean p2Near = x2 < lowerBoundX || y2 < edge || x2 > upperBoundX
                || y2 > upperBoundY;

        // If both pointers are in the band, the focus becomes -1,-1. If only one is, the focus
        // takes the other pointer's local position and the begin is held back. If neither is, the
        // listener decides whether scaling starts.
        if (p1Near && p2Near) {
          focusX = -1;
          focusY = -1;
          edgeGesture = true;
        } else if (p1Near) {
          focusX = event.getX(1);
          focusY = event.getY(1);
          edgeGesture = true;
        } else if (p2Near) {
          focusX = event.getX(0);
          focusY = event.getY(0);
          edgeGesture = true;
        } else {
          scaleActive = listener.onScaleBegin(this);
        }
        break;
      case MotionEvent.ACTION_MOVE:
        // Only a held-back gesture with at least two pointers is rechecked. The spans still hold
        // their pointer-down values, so if the begin is accepted here, the first onScale measures
        // against the pointer-down event.
        if (edgeGesture && event.getPointerCount() > 1) {
          edge = edgeSlop;
          lowerBoundX = edgeSlop;
          upperBoundX = maxX;
          upperBoundY = maxY;
          x = event.getRawX();
          y = event.getRawY();
          x2 = getPointerRawX(event, 1);
          y2 = getPointerRawY(event, 1);

          p1Near = x < lowerBoundX || y < edge || x > upperBoundX
                  || y > upperBoundY;
          p2Near = x2 < lowerBoundX || y2 < edge || x2 > upperBoundX
                  || y2 > upperBoundY;

          if (p1Near && p2Near) {
            focusX = -1;
            focusY = -1;
          } else if (p1Near) {
            focusX = event.getX(1);
            focusY = event.getY(1);
          } else if (p2Near) {
            focusX = event.getX(0);
            focusY = event.getY(0);
          } else {
            // Both pointers have left the band, so the hold ends and the listener is asked to
            // begin.
            edgeGesture = false;
            scaleActive = listener.onScaleBegin(this);
          }
        }
        break;
      case MotionEvent.ACTION_POINTER_UP:
        if (edgeGesture) {
          // If pointer index 0 goes up, the focus moves to pointer 1; if any other index goes up,
          // it moves to pointer 0.
          final boolean pointerUp = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                  >> MotionEvent.ACTION_POINTER_INDEX_SHIFT == 0;
          final int skipIndex = pointerUp ? 1 : 0;
          focusX = event.getX(skipIndex);
          focusY = event.getY(skipIndex);
        }
        break;
      }
    } else {
      switch (action & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_MOVE:
        // Each move measures both spans, from startEvent and from this event.
        updateSpans(event);
        // A move whose pressure has dropped to 0.67 of the start or less is skipped; for example,
        // a start sum of 1.2 and a current sum of 0.7 give 0.58. When onScale returns true, this
        // event becomes the new start, so the next scale factor is relative to it.
        if (pressureSum / prevPressureSum > 0.67f
                && listener.onScale(this)) {
          startEvent.recycle();
          startEvent = MotionEvent.obtain(event);
        }
        break;
      case MotionEvent.ACTION_POINTER_UP:
        // Spans are refreshed first, then the focus is moved onto the pointer that stays down,
        // before the listener hears onScaleEnd.
        updateSpans(event);
        final boolean pointerUp1 = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
            >> MotionEvent.ACTION_POINTER_INDEX_SHIFT == 0;
        final int skipIndex1 = pointerUp1 ? 1 : 0;
        focusX = event.getX(skipIndex1);
        focusY = event.getY(skipIndex1);
        if (!edgeGesture) {
          listener.onScaleEnd(this);
        }
        // Clears both events and both flags so the next second-pointer down starts fresh.
        reset();
        break;
      case MotionEvent.ACTION_CANCEL:
        if (!edgeGesture) {
          listener.onScaleEnd(this);
        }
        reset();
        break;
      }
    }
    
    return true;
  }

  private static float getPointerRawX(MotionEvent ev, int pointerIndex) {
    // Example: pointer 0 at raw x 300 and local x 100, with pointer 1 at local x 250, gives a raw
    // x of 450 for pointer 1.
    return ev.getRawX() - ev.getX() + ev.getX(pointerIndex);
  }

  private static float getPointerRawY(MotionEvent ev, int pointerIndex) {
    return ev.getRawY() - ev.getY() + ev.getY(pointerIndex);
  }
  
  /**
   * Both startEvent and the incoming event must carry at least two pointers, since indexes 0 and 1
   * are read from each.
   */
  private void updateSpans(MotionEvent event) {
    if(currentEvent != null) {
      currentEvent.recycle();
    }
    currentEvent = MotionEvent.obtain(event);
    // Marks the lazy span and factor caches as stale.
    cachedCurrentSpan = cachedPreviousSpan = cachedScaleFactor = -1;
    
    final MotionEvent pe = startEvent;
    final MotionEvent ce = currentEvent;

    final float px0 = pe.getX(0);
    final float py0 = pe.getY(0);
    final float px1 = pe.getX(1);
    final float py1 = pe.getY(1);
    final float cx0 = ce.getX(0);
    final float cy0 = ce.getY(0);
    final float cx1 = ce.getX(1);
    final float cy1 = ce.getY(1);

    final float cvx = cx1 - cx0;
    final float cvy = cy1 - cy0;
    final float pvx = px1 - px0;
    final float pvy = py1 - py0;

    prevSpanX = pvx;
    prevSpanY = pvy;
    currSpanX = cvx;
    currSpanY = cvy;

    // The focus is the midpoint of the two current pointers.
    focusX = cvx * 0.5f + cx0;
    focusY = cvy * 0.5f + cy0;
    timeDelta = event.getEventTime() - pe.getEventTime();

    pressureSum = event.getPressure(0) + event.getPressure(1);
    prevPressureSum = startEvent.getPressure(0)
            + startEvent.getPressure(1);
  }

  /**
   * Recycles and nulls both owned events and clears both flags; focus and span fields keep their
   * last values.
   */
  private void reset() {
    if (startEvent != null) {
      startEvent.recycle();
      startEvent = null;
    }
    if (currentEvent != null) {
      currentEvent.recycle();
      currentEvent = null;
    }
    edgeGesture = false;
    scaleActive = false;
  }

  @Override
  public boolean isInProgress() {
    return scaleActive;
  }

  @Override
  public float getFocusX() {
    return focusX;
  }

  @Override
  public float getFocusY() {
    return focusY;
  }
  
  @Override
  public float getCurrentSpan() {
    // -1 serves as the stale marker because a computed length is never negative.
    if (cachedCurrentSpan == -1) {
        final float cvx = currSpanX;
        final float cvy = currSpanY;
        // Euclidean length of the current vector; for example, 30 by 40 gives 50.
        cachedCurrentSpan = FloatMath.sqrt(cvx * cvx + cvy * cvy);
    }
    return cachedCurrentSpan;
}

  @Override
  public float getPreviousSpan() {
    if (cachedPreviousSpan == -1) {
        final float pvx = prevSpanX;
        final float pvy = prevSpanY;
        cachedPreviousSpan = FloatMath.sqrt(pvx * pvx + pvy * pvy);
    }
    return cachedPreviousSpan;
}

  @Override
  public float getScaleFactor() {
    if (cachedScaleFactor == -1) {
        // Current span over start span; for example, 150 over 100 gives 1.5.
        cachedScaleFactor = getCurrentSpan() / getPreviousSpan();
    }
    return cachedScaleFactor;
}

  @Override
  public long getTimeDelta() {
    return timeDelta;
  }

  @Override
  public long getEventTime() {
    // Reads the event stored by the last updateSpans call.
    return currentEvent.getEventTime();
  }
}
