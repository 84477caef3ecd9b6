package com.melnofen.android.core.util;

import android.app.Activity;
import android.app.Service;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils
{
	/**
	 * Hides the software keyboard. 
	 * @param activity The activity that is responsible for the software keyboard.
	 * @param editText The input that printed the characters. 
	 */
	public static void hideKeyboard(Activity activity, EditText editText)
	{
		// Does nothing when editText is null. Otherwise the keyboard is hidden for that view's
		// window, with no extra flags.
		if (editText != null) {
			InputMethodManager manager = (InputMethodManager)activity.getSystemService(Service.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);	
		}
	}
}
