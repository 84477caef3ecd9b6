package com.melnofen.android.learn.view;

/** Gets notified about changes in the HotSpotImageView view. */
public interface PinListener 
{
    /**
     * Called by setPinPosition with the new image coordinates, before redraw.
     */
    void onPinChanged(float pinx, float piny);
}
