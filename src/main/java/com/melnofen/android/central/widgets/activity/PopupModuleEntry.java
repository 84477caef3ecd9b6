/*
 * Holds one module slot of the selection popup: its views, whether it is shown, and the result
 * code returned when it is tapped. The constructor hides the slot and sets result code -1 when the
 * descriptor lacks the module. Otherwise it keeps the given code and adds one to the popup's
 * enabledCount, which the popup reads after all five slots are built.
 */
package com.melnofen.android.central.widgets.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnofen.android.central.descriptor.AppDescriptor;

class PopupModuleEntry
{
	final RowSearchWidgetPopupActivity popupActivity;
	int resultCode;
	boolean enabled;
	ImageView icon;
	TextView label;
	LinearLayout container;

	public PopupModuleEntry(RowSearchWidgetPopupActivity activity,
							String moduleName,
							ImageView moduleIcon,
							TextView moduleLabel,
							LinearLayout moduleContainer,
							AppDescriptor appDescriptor,
							View.OnClickListener onClickListener,
							int resultCode)
	{
		popupActivity = activity;

		icon = moduleIcon;
		icon.setOnClickListener(onClickListener);
		// The tag is the module name, which the popup's click listener uses as the key into the
		// entries map.
		icon.setTag(moduleName);
		label = moduleLabel;
		container = moduleContainer;
		if (!appDescriptor.hasBean(moduleName))
		{
			icon.setVisibility(View.GONE);
			label.setVisibility(View.GONE);
			container.setVisibility(View.GONE);

			this.resultCode = -1;
			enabled = false;
		}
		else
		{
			this.resultCode = resultCode;
			enabled = true;
			popupActivity.enabledCount++;
		}
	}
}
