/*
 * Handles yes on the out-of-bounds prompt raised by OutOfBoundsRunnable: it drops the pins, stops
 * listening for map responses and hands the search over to MapsGoogleMapActivity.
 */
package com.melnofen.android.maps.overlay;

import android.content.DialogInterface;
import android.content.Intent;

import com.melnofen.android.core.response.MapResponse;
import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.android.maps.activity.MapsGoogleMapActivity;

class OpenGoogleMapClickListener implements DialogInterface.OnClickListener
{
	final OutOfBoundsRunnable owner;
	
	OpenGoogleMapClickListener(OutOfBoundsRunnable parent) {
		owner = parent;
	}
	
	public void onClick(DialogInterface dialogInterface, int button) {
		MapOverlay.clearPins();
		// Stop listening for the map response and continue in the Google Maps activity.
		DataRequestManager.getInstance().removeListener(MapOverlay.mapActivity, MapResponse.class);
			// Start the google activity
		Intent mapIntent = new Intent(MapOverlay.mapActivity, MapsGoogleMapActivity.class);
		// The pin is the single pin whose building failed the bounds check in draw, so its name
		// becomes the Google Maps search.
		mapIntent.putExtra("search.gmaps", owner.pin.getBuilding().getName());
		mapIntent.putExtra("PIN_SEARCH_OUT_OF_BOUNDS", true);
		MapOverlay.mapActivity.startActivity(mapIntent);	
		dialogInterface.dismiss();
	}
}
