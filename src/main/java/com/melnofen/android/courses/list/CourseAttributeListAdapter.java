/*
 * Binds each row of a plain attribute list by handing the item at that position to
 * CourseAttributeBinder and returning the same view.
 */
package com.melnofen.android.courses.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.courses.uiwrapper.CoursesTCAttributeViewObject;

import java.util.List;

public class CourseAttributeListAdapter extends ViewObjectListAdapter {

	public CourseAttributeListAdapter(Context context,
			List items, int itemIndicator) {
		super(context, items, itemIndicator);
	}

	@Override
	public View decorateView(int position, View convertView, ViewGroup parent) {
	    // The raw list must hold only CoursesTCAttributeViewObject items, or this cast throws
	    // ClassCastException.
	    CoursesTCAttributeViewObject attribute = (CoursesTCAttributeViewObject)this.items.get(position);
	    CourseAttributeBinder.bindAttributeView(convertView, attribute);
	    return convertView;
	}

}
