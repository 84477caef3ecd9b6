/*
 * Turns the features queued by addPins into pins: addPins clears old pins, fills pendingPins and
 * posts this to the surface view, and the next draw frame reacts to pinsChanged.
 */
package com.melnofen.android.maps.overlay;

import android.graphics.PointF;

import com.melnofen.android.maps.request.GeoMath;
import com.melnofen.map.config.MapFeature;

/**
 * Runnable that turns the pending map features into pins on the map.
 */
class PinLoader implements Runnable {
	private PinObject pin = null;

	PinLoader() {
	}

	public void run() {
		// Returns early when any of the three is unset.
		if (MapOverlay.mapActivity == null
				|| MapOverlay.surfaceView == null || MapOverlay.gl == null) {
			return;
		}
		// Locked on pins because draw walks the same vector under this lock.
		synchronized (MapOverlay.pins) {
			for (Object element : MapOverlay.pendingPins) {
				MapFeature building = (MapFeature) element;
				float bubbleX = GeoMath.scaleCoordinate(building
						.getLongitude(), MapOverlay.mapInfo.getLong1(),
						MapOverlay.mapInfo.getXFactor(), MapOverlay.mapInfo.getX1());
				float bubbleY = GeoMath.mercatorDistance(building
						.getLatitude(), MapOverlay.mapInfo.getRFactor(),
						MapOverlay.mapInfo.getBottomLatitude(), MapOverlay.mapInfo
								.getMapHeight());
				pin = new PinObject(MapOverlay.gl, new PointF(bubbleX,
						bubbleY), building, MapOverlay.mapInfo);
				MapOverlay.pins.add(pin);
			}
			// Draw then zooms to one pin, or fits the view around several, and clears the flag.
			MapOverlay.pinsChanged = true;
		}
		MapOverlay.mapActivity.supportInvalidateOptionsMenu();
	}
}
