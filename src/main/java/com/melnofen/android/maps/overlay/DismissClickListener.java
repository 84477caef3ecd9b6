package com.melnofen.android.maps.overlay;

import android.content.DialogInterface;

/**
 * Dialog message OnClickListener called when dismiss is clicked from the
 * off_campus message.
 */
class DismissClickListener implements DialogInterface.OnClickListener
{
	final MapOverlay owner;
	
	DismissClickListener(MapOverlay parent) {
		this.owner = parent;
	}
	
	public void onClick(DialogInterface dialog, int button) {
		// Only closes the dialog. The map stays as it was.
		dialog.dismiss();
	}
}
