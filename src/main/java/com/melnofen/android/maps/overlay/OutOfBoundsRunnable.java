package com.melnofen.android.maps.overlay;

import android.content.DialogInterface;

import com.melnofen.android.core.dialog.MessageAlertDialog;
import com.melnofen.android.R;

/**
 * Dialog message Runnable called when the pin lies outside of the map
 * bounds.
 */
class OutOfBoundsRunnable implements Runnable
{
	final MapOverlay owner;
	final PinObject pin;
	
	OutOfBoundsRunnable(MapOverlay parent, PinObject pin) {
		this.owner = parent;
		this.pin = pin;
	}
	
	public void run() {
		// Clears pins first so draw does not raise this dialog again. Each button clears them
		// again.
		MapOverlay.clearPins();
		// Prompt to use Google maps instead
		DialogInterface.OnClickListener mViewInGoogleMapsCallback = new OpenGoogleMapClickListener(this);
		DialogInterface.OnClickListener mCancelButtonClickCallback = new DismissOutOfBoundsListener(this);
		(new MessageAlertDialog(MapOverlay.mapActivity, R.string.off_campus_map,
				R.string.building_out_of_map_bounds, true, R.string.yes, 
				mViewInGoogleMapsCallback, R.string.no, 
				mCancelButtonClickCallback)).show();
	}
}
