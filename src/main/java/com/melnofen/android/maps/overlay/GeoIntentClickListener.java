/*
 * Opens the device's current position in an external map viewer when the user says yes to the
 * off-map prompt from centerOnUserLocation.
 */
package com.melnofen.android.maps.overlay;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * GeoIntentClickListener dismisses the dialog message and starts an intent
 * to use Google maps.
 */
class GeoIntentClickListener implements DialogInterface.OnClickListener
{
	final MapOverlay owner;
	
	GeoIntentClickListener(MapOverlay parent) {
		this.owner = parent;
	}
	
	public void onClick(DialogInterface dialogInterface, int button) {
		// Geo URIs take latitude first; onLocationUpdate passes latitude as the first offset.
		Uri uri = Uri.parse("geo:" + MapOverlay.userLocation.getOffsetX() + "," + MapOverlay.userLocation.getOffsetY() + "?z=17");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		MapOverlay.mapActivity.startActivity(intent);
		dialogInterface.dismiss();
	}
}
