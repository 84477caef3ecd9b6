/*
 * Fills each row of a calendar list by showing the calendar's colour swatch in the row's
 * colour-code image.
 */
package com.melnofen.android.events.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.events.ViewIdResources;
import com.melnofen.android.events.model.SelectableCalendar;

import java.util.List;

public class CalendarColorAdapter extends ViewObjectListAdapter {

	public CalendarColorAdapter(Context context, List source, int listItemResourceIdentifier) {
		super(context, source, listItemResourceIdentifier);  // initialize super class
	}
	
	@Override
	public View decorateView(int position, View v, ViewGroup parent) {
		// Rows are looked up by position in the adapter's items, which must hold
		// SelectableCalendar objects or the cast fails.
		SelectableCalendar item = (SelectableCalendar) this.items.get(position);
		
		ImageView img = (ImageView) v.findViewById(ViewIdResources.list_item_color_code_resource);
		// Implement the color coding here.
		
		if (item.getColorResource() > 0) {
			img.setImageResource(item.getColorResource());
			img.setVisibility(View.VISIBLE);
		} else {
			// A zero resource, as from a negative order, hides the image, and INVISIBLE keeps its
			// space so the row layout does not shift.
			img.setVisibility(View.INVISIBLE);
		}
		return v;
	}
}
