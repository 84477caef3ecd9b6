/*
 * Item binding for a sectioned course detail list. The SeparatedListAdapter base takes the section
 * resource and type arguments, and this class only binds item rows through CourseAttributeBinder.
 */
package com.melnofen.android.courses.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melnofen.android.core.util.SeparatedListAdapter;
import com.melnofen.android.courses.uiwrapper.CoursesTCAttributeViewObject;

import java.util.List;

public class CourseDetailAdapter  extends SeparatedListAdapter {

	public CourseDetailAdapter(Context context, int separatedSectionResource,
		List items, int ccType,
		int itemIndicator) {
		super(context, separatedSectionResource, items, ccType, itemIndicator);
	}
	
	@Override
	public View decorateItemView(int position, View convertView, ViewGroup parent) {
	    // The position indexes this.items directly, and every entry must be a
	    // CoursesTCAttributeViewObject for the cast to succeed.
	    CoursesTCAttributeViewObject attribute = (CoursesTCAttributeViewObject)this.items.get(position);
	    CourseAttributeBinder.bindAttributeView(convertView, attribute);
	    return convertView;
	}

}
