/*
 * Long-press handler for a member list in CourseInfoActivity. It reads the person at the pressed
 * position, formats first and last name with the full_name string and opens ContactPicker with
 * that text.
 */
package com.melnofen.android.learn.activity;

import android.view.View;
import android.widget.AdapterView;

import com.melnofen.android.core.util.ContactPicker;
import com.melnofen.android.core.util.SeparatedListAdapter;
import com.melnofen.android.learn.uiwrapper.PersonNameItem;
import com.melnofen.android.resources.ResourceIds2;

class MemberLongClickListener
		implements AdapterView.OnItemLongClickListener
{
	final CourseInfoActivity activity;

	final SeparatedListAdapter adapter;

	MemberLongClickListener(CourseInfoActivity paramCourseInfoActivity, SeparatedListAdapter paramSeparatedListAdapter)
	{
		this.activity = paramCourseInfoActivity;
		this.adapter = paramSeparatedListAdapter;
	}

	/**
	 * Returns true so the long press is consumed. Every long-pressable position must hold a
	 * PersonNameItem; any other item makes the cast throw ClassCastException.
	 */
	public boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Object obj = this.adapter.getItem(paramInt);
    PersonNameItem personNameItem = (PersonNameItem) obj;

    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = personNameItem.getFirstName();
    arrayOfObject[1] = personNameItem.getLastName();

    String string = this.activity.getString(ResourceIds2.full_name, arrayOfObject);

    ContactPicker.showContactPicker(this.activity, string);

    return true;
  }
}
