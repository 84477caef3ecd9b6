package com.melnofen.android.learn.activity;

import android.view.View;
import android.widget.EditText;

import com.melnofen.android.core.util.KeyboardUtils;
import com.melnofen.android.resources.ViewIds;

/**
 * This class gives the List button in AddPostActivity its functionality at the
 * runtime.
 * 
 */
class AddPostToggleListClickListener implements View.OnClickListener {

	/**
	 * The AddPostActivity for which this OnClickListener is being created
	 */
	final AddPostActivity activity;

	AddPostToggleListClickListener(AddPostActivity a) {
		activity = a;
	}

	/**
	 * The list and the anonymous row alternate only when allowAnonymous is set. Otherwise the row
	 * is untouched. The keyboard is hidden before the list is shown.
	 */
	@Override
	public void onClick(View v) {
		View listContainer = activity.findViewById(android.R.id.list);
		if (listContainer.getVisibility() == View.VISIBLE) {
			listContainer.setVisibility( View.GONE );
			if(activity.allowAnonymous){
				activity.findViewById(ViewIds.anon_row).setVisibility(View.VISIBLE);
			}
		} else {
			if(activity.allowAnonymous){
				activity.findViewById(ViewIds.anon_row).setVisibility(View.GONE);
			}
			KeyboardUtils.hideKeyboard(activity, (EditText)activity.findViewById(ViewIds.body));
			listContainer.setVisibility(View.VISIBLE);
		}
	}

}
