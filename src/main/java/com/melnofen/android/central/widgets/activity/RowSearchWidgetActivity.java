/*
 * Search entry screen opened from the widget row. onInitialize reads whether the icon was tapped,
 * then initViews shows the stored module and wires the listeners. When the icon was tapped, the
 * module popup opens once the window has focus, and the popup's result is applied as the new
 * stored module, with a widget refresh. submitSearch checks the query against the module's minimum
 * length, starts that module's search and closes the screen.
 */
package com.melnofen.android.central.widgets.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.melnofen.android.central.CentralStrings;
import com.melnofen.android.central.DrawableResources;
import com.melnofen.android.central.IdRes;
import com.melnofen.android.central.LayoutRes;
import com.melnofen.android.core.activity_helpers.BaseActivity2;
import com.melnofen.android.core.util.ActivityLauncher;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.KeyboardUtils;
import com.melnofen.android.core.util.ResourceUtils;
import com.melnofen.android.core.util.WidgetBroadcaster;
import com.melnofen.logging.Logger;

public class RowSearchWidgetActivity extends BaseActivity2
{
	private Button moduleIconButton;
	private ImageButton searchButton;

	/**
	 * Set from the widget_module_selector extra, which the widget adds only to its icon-tap
	 * intent.
	 */
	private boolean openSelectorOnFocus;

	private AppPreferences moduleSelection;

	@Override
	public void onInitialize(Bundle savedInstanceState)
	{
		moduleSelection = new AppPreferences(this);
		try
		{
			Bundle extras = getIntent().getExtras();
			if (extras != null)
			{

				openSelectorOnFocus = extras.getBoolean("widget_module_selector", false);
			}
		}
		catch (Exception e)
		{
			Logger.info("Error in getting extras", e);
		}
		initViews();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// The popup starts only after the window has focus, not from onInitialize. The flag is
		// cleared so later focus changes, such as returning from the popup, do not open it again.
		if (openSelectorOnFocus && hasFocus)
		{
			openModulePopup();
			openSelectorOnFocus = false;
		}
	}
		
	@Override
	protected void handleActivityResult(int requestCode, int resultCode, Intent intent)
	{
		switch(requestCode)
		{
			// Request code 1 is the one openModulePopup uses; resultCode is the module id picked
			// in the popup, or -1 when the popup closed without a module.
			case 1:
				applyModuleSelection(resultCode);
				break;
			default:
				break;				
		}
				
	}
	
	protected void initViews()
	{
		setContentView(LayoutRes.widget_search_row_activity);

		moduleSelection = new AppPreferences(this);

		// Must run before the listeners below are set, because applyModuleSelection is what looks
		// up moduleIconButton and searchButton; it also shows the stored module's icon and hint
		// and asks the widget to refresh.
		applyModuleSelection(moduleSelection.getDefaultModule());

		moduleIconButton.setOnClickListener(new RowSearchWidgetOpenListener(this));

		final EditText searchText = (EditText) findViewById(com.melnofen.android.central.IdRes.widget_search_edittext);

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(searchText, InputMethodManager.SHOW_IMPLICIT);

		searchButton.setOnClickListener(new RowSearchWidgetSubmitListener(this, searchText));
		searchText.setOnKeyListener(new RowSearchWidgetKeyListener(this, searchText));
	}

	/**
	 * Shared by the search button and the Enter and Search keys. An invalid query shows a toast
	 * and keeps the screen open. A valid one hides the keyboard, starts the search in the module
	 * whose id is stored, and finishes. A stored id outside 0 to 4 starts nothing but still
	 * finishes.
	 */
	void submitSearch(final EditText searchText)
	{
		String searchString = searchText.getEditableText().toString();

		String errorMessage = validateQuery(searchString);

		if (errorMessage != null)
		{
			Toast.makeText(RowSearchWidgetActivity.this, errorMessage,
					Toast.LENGTH_LONG).show();
		}
		else
		{
			KeyboardUtils.hideKeyboard(RowSearchWidgetActivity.this, searchText);
			switch (moduleSelection.getDefaultModule())
			{
				case 0:
					ActivityLauncher.startMapsSelectorWithQuery(this, searchString);
					moduleSelection.setDefaultModule(0);
					break;

				case 1:
					ActivityLauncher.startLibraryMainWithQuery(this, searchString);
					moduleSelection.setDefaultModule(1);
					break;

				case 2:
					ActivityLauncher.startDirectoryMainWithQuery(this, searchString, "action_launched_from_widget");
					moduleSelection.setDefaultModule(2);
					break;

				case 3:
					ActivityLauncher.startCoursesMainWithQuery(this, searchString);
					moduleSelection.setDefaultModule(3);
					break;

				case 4:
					ActivityLauncher.startNewsMainWithQuery(this, searchString);
					moduleSelection.setDefaultModule(4);
					break;

				default:
					break;
			}
			finish();
		}
	}

	/**
	 * Returns null when the query is long enough, else a message. Maps (id 0) sets resourceId to
	 * 0, which means a minimum of 1; other modules read their minimum from a string resource found
	 * by name. For example a library minimum of "3" and the query "ab" give
	 * widget_search_too_short formatted with 3. If the lookup or the number parse throws, the
	 * warning is logged and null is returned, so the query passes. An id outside 0 to 4 leaves
	 * resourceId at -1 and takes that path.
	 */
	private String validateQuery(String searchString)
	{
		String errorMessage = null;

		int minSearchLen = 0;

		int resourceId = -1;
		Resources resources = getResources();
		int defaultModule = moduleSelection.getDefaultModule();
		switch (defaultModule)
		{
			case 0:
				resourceId = 0;
				break;
			case 1:
				resourceId = ResourceUtils.getResourceId(this,
						"min_library_search_string_len", "string");
				break;
			case 2:
				resourceId = ResourceUtils.getResourceId(this,
						"min_directory_search_string_len", "string");
				break;
			case 3:
				resourceId = ResourceUtils.getResourceId(this,
						"min_courses_search_string_len", "string");
				break;
			case 4:
				resourceId = ResourceUtils.getResourceId(this,
						"min_news_search_string_len", "string");
				break;
		}

		try
		{
			if (resourceId == 0)
			{
				minSearchLen = 1;
			}
			else
			{
				minSearchLen = Integer.parseInt(this.getString(resourceId));
			}

			Logger.info("Got min search length <" + minSearchLen + "> and searched <" + searchString + ">");
			if (searchString == null || searchString.length() < minSearchLen)
			{
				errorMessage = String.format(resources.getString(CentralStrings.widget_search_too_short), minSearchLen);
			}
		}
		catch (Exception e)
		{
			Logger.warn("Unable to get minSearchLen for resId <" + resourceId + ">", e);
		}
		return errorMessage;
	}

	/**
	 * Looks up the icon button, search field and search button on each call, then shows the chosen
	 * module's icon and hint and stores its id. An id outside 0 to 4, such as -1, changes neither
	 * the views nor the stored id, but the widget refresh below is still sent.
	 */
	private void applyModuleSelection(int moduleId)
	{
		moduleIconButton =
				(Button) RowSearchWidgetActivity.this.findViewById(IdRes.widget_row_icon_imageview);

		final EditText search = (EditText) RowSearchWidgetActivity.this.findViewById(
				IdRes.widget_search_edittext);

		searchButton = (ImageButton) RowSearchWidgetActivity.this.findViewById(
				IdRes.widget_search_button);

		switch (moduleId)
		{
			case 0:
				moduleIconButton.setBackgroundResource(DrawableResources.widget_maps_row_icon_selector);
				search.setHint(getString(CentralStrings.search_modulename, getString(CentralStrings.maps_app_label)));
				moduleSelection.setDefaultModule(0);
				break;

			case 1:
				moduleIconButton.setBackgroundResource(DrawableResources.widget_library_row_icon_selector);
				search.setHint(
						getString(CentralStrings.search_modulename, getString(CentralStrings.library_app_label)));
				moduleSelection.setDefaultModule(1);
				break;

			case 2:
				moduleIconButton.setBackgroundResource(DrawableResources.widget_directory_row_icon_selector);
				search.setHint(
						getString(CentralStrings.search_modulename, getString(CentralStrings.directory_app_label)));
				moduleSelection.setDefaultModule(2);
				break;

			case 3:
				moduleIconButton.setBackgroundResource(DrawableResources.widget_courses_row_icon_selector);
				search.setHint(getString(CentralStrings.search_modulename, getString(CentralStrings.courses_app_label)));
				moduleSelection.setDefaultModule(3);
				break;

			case 4:
				moduleIconButton.setBackgroundResource(DrawableResources.widget_news_row_icon_selector);
				search.setHint(getString(CentralStrings.search_modulename, getString(CentralStrings.news_app_label)));
				moduleSelection.setDefaultModule(4);
				break;

			default:
				break;
		}

		//always refresh search widget appearance
		WidgetBroadcaster.sendSearchWidgetUpdate(this);
	}

	final void openModulePopup()
	{
		Intent intent = new Intent();
		intent.setClass(this, RowSearchWidgetPopupActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 1 ties the popup's result back to handleActivityResult.
		startActivityForResult(intent, 1);
	}
}
