package com.melnofen.android.central.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnofen.android.central.IdRes;
import com.melnofen.android.central.LayoutRes;
import com.melnofen.util.StringUtils;
import com.melnofen.android.core.util.ResourceUtils;

/**
 * Adapter to display a list of campus name
 * e.g. "West Coast University" for display in the campus picker
 *
 */
class CampusListAdapter extends ArrayAdapter {

	String selectedCampus;
	final ChooseCampusActivity activity;

	public CampusListAdapter(ChooseCampusActivity activity, Context context, int res, int textViewResourceId, String selectedCampus) {

		super(context, res, textViewResourceId);
		
		this.activity = activity;

		this.selectedCampus = selectedCampus;
		
		// A label is taken from the string resource named campus_<code>_label, such as
		// "campus_west_label". Codes without one are shown by their code.
		String[] campusCodes = activity.campusIds;
		for (String campus : campusCodes) {
			
			String labelResourceId = "campus_" + campus + "_label";
			int labelResId = ResourceUtils.getIdOrFallback(context, 0, "string", labelResourceId);
			if (labelResId > 0){
				this.add(activity.getString(labelResId));
			} else {
				this.add(campus);
			}
			
		}
	}

	/* (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		// Rows are reused when convertView is given. Both branches below set the indicator, so a
		// recycled row never keeps a stale mark.
		if (view == null) {
			LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(LayoutRes.campus_picker_list_item, null);
		}

		String campusName = (String) this.getItem(position);
		if (StringUtils.isNotEmpty(campusName)) {
			TextView campusNameTextView = (TextView) view.findViewById(IdRes.campus_name_text_view);
			ImageView currentCampusImageView = (ImageView) view.findViewById(IdRes.current_campus_indicator);

			if (campusNameTextView != null) {
				campusNameTextView.setText(campusName);
			}

			// match up positions in the campus list and in the campusIds array
			String campusId = activity.campusIds[position];
			// Every code adds one entry, so list positions line up with campusIds.
			// INVISIBLE keeps the indicator's space, so names stay aligned.
			if (selectedCampus.equals(campusId)) {
				currentCampusImageView.setVisibility(View.VISIBLE);
			} else {
				currentCampusImageView.setVisibility(View.INVISIBLE);
			}
		}

		return view;
	}
}
