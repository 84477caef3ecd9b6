/*
 * Callback taking an item's position and the target position of a swap.
 */
package com.melnofen.android.learn.view;

public interface OnItemSwapListener {
    public void onItemSwapped(int position, int targetPosition);
}
