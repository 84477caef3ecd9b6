package com.melnofen.android.maps.overlay;

import android.content.DialogInterface;

/**
 * Dialog message OnClickListener called when dismiss is clicked for the
 * case of pin data that lies outside of the bounds
 */
class DismissOutOfBoundsListener implements DialogInterface.OnClickListener {
	final OutOfBoundsRunnable owner;

	DismissOutOfBoundsListener(OutOfBoundsRunnable parent) {
		owner = parent;
	}

	public void onClick(DialogInterface dialog, int button) {
		// Dropping the out-of-bounds pin set leaves an empty map.
		MapOverlay.clearPins();
		dialog.dismiss();
	}
}
