package com.melnofen.android.learn.view;

/**
 * Notification interface of an item move.
 */
public interface OnItemMoveListener {
    /**
     * Called with the item's original position and the position it moved to.
     */
    public void onItemMoved(int position, int targetPosition);
}
