/*
 * Copies callout state from MapOverlay's static fields onto the bubble view; showBubble sets
 * bubbleLocation from the pin bounds, then posts the single shared instance to the UI thread.
 */
package com.melnofen.android.maps.overlay;

/**
 * BubbleUpdater sets the contents and visibility of the callout.
 */
class BubbleUpdater implements Runnable
{	
	private static BubbleUpdater instance = null;
	
	private BubbleUpdater() {
		
	}
	
	public static BubbleUpdater getInstance() {
		if (instance == null) {
			instance = new BubbleUpdater();
		}
		return instance;
	}
	
	public void run() {
		if (MapOverlay.bubbleLocation != null) {
			MapOverlay.bubbleView.setBubbleLocation(MapOverlay.bubbleLocation);
		}
		// A null selection hides the callout instead.
		if (MapOverlay.selectedPin != null) {
			MapOverlay.bubbleView.setBubbleName(MapOverlay.selectedPin.getBuilding().getName());
			MapOverlay.bubbleView.setBubbleVisibility(true);
		} else {
			MapOverlay.bubbleView.setBubbleVisibility(false);
		}
	}
}
