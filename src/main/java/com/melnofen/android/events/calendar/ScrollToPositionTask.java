/*
 * Scrolls the day view smoothly to scrollTarget, then resets it to 0, so the next layoutEvents
 * pass takes its target from the first event's offset again.
 */
package com.melnofen.android.events.calendar;

class ScrollToPositionTask implements Runnable {

    final DayViewFragment fragment;

    ScrollToPositionTask(DayViewFragment theFragment){
        fragment = theFragment;
    }

    @Override
    public void run() {
        fragment.scrollView.smoothScrollTo(0, fragment.scrollTarget);
        fragment.scrollTarget = 0;
    }
}
