package com.melnofen.android.learn.view;

/**
 * Interface that allows listening to events for position selected in a list.
 *
 */
public interface OnPositionSelectedListener {
    /**
     * Called with the index of the chosen list position.
     */
    public void onPositionSelected(int position);
}
