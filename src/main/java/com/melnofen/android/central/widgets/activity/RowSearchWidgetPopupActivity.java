/*
 * Shows a popup of up to five module slots and returns the tapped module's id as the activity
 * result. onInitialize builds one PopupModuleEntry per module key, stored under that key. Each
 * entry hides itself when the app descriptor lacks its module and adds to enabledCount otherwise,
 * and compactEntries then reads that count to reposition News. RowSearchWidgetPopupClickListener
 * resolves a tap through the tapped icon's tag. Back finishes with RESULT_OK instead of a module
 * id.
 */
package com.melnofen.android.central.widgets.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnofen.android.central.IdRes;
import com.melnofen.android.central.LayoutRes;
import com.melnofen.android.central.descriptor.AppDescriptor;
import com.melnofen.android.central.descriptor.AppDescriptorHolder;
import com.melnofen.android.core.activity_helpers.BaseActivity2;

import java.util.HashMap;

public class RowSearchWidgetPopupActivity extends BaseActivity2
{
	/**
	 * Keyed by module name, matching the icon tags the click listener looks up.
	 */
	HashMap<Object, PopupModuleEntry> entries = new HashMap<Object, PopupModuleEntry>();

	/**
	 * Index 0 to 4 sets each slot's position and result code, matching the module ids used by the
	 * widget and the search activity.
	 */
	private String[] moduleKeys = {"maps",
								   "library",
								   "directory",
								   "courses",
								   "news"};

	/**
	 * Increased by each PopupModuleEntry whose module is present, so it is complete only after all
	 * five entries are built.
	 */
	int enabledCount = 0;

	@Override
	public void onInitialize(Bundle savedInstanceState)
	{
		setContentView(LayoutRes.widget_search_row_popup_activity);

		AppDescriptor appDescriptor = AppDescriptorHolder.getInstance(this);

		RowSearchWidgetPopupClickListener listener = new RowSearchWidgetPopupClickListener(this);
		entries.put(moduleKeys[0],
				new PopupModuleEntry(this,
						moduleKeys[0],
						(ImageView) findViewById(IdRes.widget_search_popup_module_icon1),
						(TextView) findViewById(IdRes.widget_search_popup_module_label1),
						(LinearLayout) findViewById(IdRes.widget_popup_icon1),
						appDescriptor,
						listener,
						0));

		entries.put(moduleKeys[1],
				new PopupModuleEntry(this,
						moduleKeys[1],
						(ImageView) findViewById(IdRes.widget_search_popup_module_icon2),
						(TextView) findViewById(IdRes.widget_search_popup_module_label2),
						(LinearLayout) findViewById(IdRes.widget_popup_icon2),
						appDescriptor,
						listener,
						1));

		entries.put(moduleKeys[2],
				new PopupModuleEntry(this,
						moduleKeys[2],
						(ImageView) findViewById(IdRes.widget_search_popup_module_icon3),
						(TextView) findViewById(IdRes.widget_search_popup_module_label3),
						(LinearLayout) findViewById(IdRes.widget_popup_icon3),
						appDescriptor,
						listener,
						2));

		entries.put(moduleKeys[3],
				new PopupModuleEntry(this,
						moduleKeys[3],
						(ImageView) findViewById(IdRes.widget_search_popup_module_icon4),
						(TextView) findViewById(IdRes.widget_search_popup_module_label4),
						(LinearLayout) findViewById(IdRes.widget_popup_icon4),
						appDescriptor,
						listener,
						3));

		entries.put(moduleKeys[4],
				new PopupModuleEntry(this,
						moduleKeys[4],
						(ImageView) findViewById(IdRes.widget_search_popup_module_icon5),
						(TextView) findViewById(IdRes.widget_search_popup_module_label5),
						(LinearLayout) findViewById(IdRes.widget_popup_icon5),
						appDescriptor,
						listener,
						4));

		compactEntries();
	}

	/**
	 * Moves News up into the first hidden slot before it. For example, with maps, directory and
	 * news enabled, enabledCount is 3. The loop keeps the library slot as firstHiddenEntry, skips
	 * the hidden courses slot, then copies News's label and icon into the library slot and hides
	 * the News slot. With all five enabled no slot is hidden, and with one enabled nothing moves.
	 */
	private void compactEntries()
	{
		// With two to four modules enabled and News among them, News moves into the first hidden slot
		if (enabledCount > 1 && enabledCount < 5)
		{
			if (entries.get("news").enabled)
			{
				PopupModuleEntry firstHiddenEntry = null;
				PopupModuleEntry nextEntry;
				PopupModuleEntry newsEntry;
				String currentKey;

				int length = moduleKeys.length;
				for (int index = 0; index < length; index++)
				{
					currentKey = moduleKeys[index];
					nextEntry = entries.get(currentKey);

					if (nextEntry.enabled)
					{
						if (currentKey.equalsIgnoreCase("news")
								&& firstHiddenEntry != null)
						{
							newsEntry = nextEntry;
							// Show News in the first hidden slot
							firstHiddenEntry.label.setText(newsEntry.label.getText());
							firstHiddenEntry.label.setVisibility(View.VISIBLE);
							firstHiddenEntry.icon.setBackgroundDrawable(newsEntry.icon.getBackground());
							// The "news" tag makes the click listener resolve this slot to the
							// original news entry, whose result code is still 4.
							firstHiddenEntry.icon.setTag("news");
							firstHiddenEntry.icon.setVisibility(View.VISIBLE);
							firstHiddenEntry.container.setVisibility(View.VISIBLE);
							firstHiddenEntry.resultCode = 4; // Update news result code
							firstHiddenEntry.enabled = true;

							// reset news values
							newsEntry.icon.setVisibility(View.GONE);
							newsEntry.label.setVisibility(View.GONE);
							newsEntry.container.setVisibility(View.GONE);
							newsEntry.enabled = false;
							break; // Logic is done now
						}
					}
					else if (firstHiddenEntry == null)
					{
						firstHiddenEntry = nextEntry;
					}
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
			case android.view.KeyEvent.KEYCODE_BACK:
				// RESULT_OK is -1, so the search activity's module switch falls to its default and
				// keeps the current module.
				setResult(Activity.RESULT_OK);
				finish();
				break;
			default:
				super.onKeyDown(keyCode, event);
				break;
		}
		return false;
	}
}
