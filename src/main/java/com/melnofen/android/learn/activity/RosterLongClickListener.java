package com.melnofen.android.learn.activity;

import android.view.View;
import android.widget.AdapterView;

import com.melnofen.android.core.util.ContactPicker;
import com.melnofen.android.core.util.ViewObjectListAdapter;
import com.melnofen.android.learn.uiwrapper.PersonViewObject;
import com.melnofen.android.resources.ResourceIds2;

class RosterLongClickListener implements AdapterView.OnItemLongClickListener {

	/**
	 * The RosterActivity whose list this listener serves
	 */
	final RosterActivity activity;

	final ViewObjectListAdapter adapter;
	
	RosterLongClickListener(RosterActivity a, ViewObjectListAdapter adapter) {
		activity = a;
		this.adapter = adapter;
	}
	
	/**
	 * The item at position must be a PersonViewObject. Returning true consumes the long click, so
	 * no item click follows. ResourceIds2.full_name receives the first name, then the last name.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		PersonViewObject person = (PersonViewObject) adapter.getItem(position);
		String name = activity.getString(ResourceIds2.full_name, person.getFirstName(), person.getLastName());
		ContactPicker.showContactPicker(activity, name);

		return true;
	}
	
}
