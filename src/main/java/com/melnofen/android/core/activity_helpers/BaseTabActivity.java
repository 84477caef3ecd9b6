package com.melnofen.android.core.activity_helpers;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TabHost;

import com.melnofen.android.core.util.ErrorDialogUtil;
import com.melnofen.android.core.util.tabs.TabHelper;
import com.melnofen.logging.Logger;
import com.melnofen.util.StringUtils;

/**
 * The standard BaseTabActivity for all applications. Use this BaseTabActivity
 * so that we have consistent behavior across applications.
 *   <ul>
 *     <li>Wraps the original methods by adding debug logging and error reporting.</li>
 *     <li>Adds <b>onStopHook</b>, <b>onDestroyHook</b> and <b>onStartHook</b> methods, which should be used instead of <b>onStop</b>,
 *     <b>onDestroy</b> and <b>onStart</b> when possible.</li>
 *     <li>Adds convenience methods <b>handleMenuItem</b>, <b>populateMenu</b>, and <b>handleActivityResult</b> so that the <b>onCreateOptionsMenu</b>,
 *      <b>onOptionsItemSelected</b> and <b>onActivityResult</b> methods are not needed.</li>
 *   </ul>
 */
abstract public class BaseTabActivity extends TabActivity implements LocalyticsCapable {
	/**
	 * Stored only for the LocalyticsCapable accessors; this class never reads it itself.
	 */
	private com.c.a.e localyticsSession;
	
	@Override
	final protected void onCreate(Bundle savedInstanceState) {
		// The wrapper logs the call and routes any exception, including those thrown by
		// initContent, to ErrorDialogUtil.
		try {
			Logger.info("onCreate for <" + this.getClass().getName() + ">");
			
			super.onCreate(savedInstanceState);
			
			// start a session for the ExceptionHandler to keep track of the screens we hit
			ErrorDialogUtil.startScreenSession(this);
			
			// Runs after the screen session has started, so errors here are reported against this
			// screen.
			initContent(savedInstanceState);
		} catch (Exception e) {
			ErrorDialogUtil.handleCreateActionError(e, this);
		}
	}

	@Override
	final protected void onStart() {
		try {
			Logger.info("onStart for <" + this.getClass().getName() + ">");
			
			// super.onStart runs before the hook.
			super.onStart();
			onStartHook();
			
		} catch(Exception e) {
			ErrorDialogUtil.handleStartViewError(e, this);
		}
	}

	@Override
	final protected void onStop() {
		try {			
			Logger.info("onStop for <" + this.getClass().getName() + ">");

			// Here super.onStop runs before onStopHook. If super throws, the hook is skipped and
			// the error is reported.
			super.onStop();
			onStopHook();
			
		} catch (Exception e) {
			ErrorDialogUtil.handleStopError(e, this);
		}
	}
	
	/**
	 * Sub-classes should override this method if they need to execute any code when the entire screen is done. If you
	 * pass this execution on from your onStop method, you should be able to do whatever is needed.
	 */
	public void onStopHook() {
		// stub method
	}
	
	@Override
	protected void onDestroy() {
		// Unlike the other callbacks, this one is neither final nor wrapped. An exception from
		// onDestroyHook propagates and super.onDestroy does not run.
		Logger.info("onDestroy for <" + this.getClass().getName() + ">");

		onDestroyHook();
		super.onDestroy();
	}
	
	/**
	 * Perform any cleanup when this activity is destroyed.
	 */
	public void onDestroyHook() {
		
	}
	
	/**
	 * Creates the menu items by calling populateMenu
	 * @return Whether or not this worked, but there aren't any errors when it doesn't
	 */
	@Override
	final public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false when populateMenu throws means no options menu is shown.
		boolean result = false;

		try {
			populateMenu(menu);
			result = true;
		} catch(Exception ex) {
			ErrorDialogUtil.handleCreateMenuError(ex, this);
		}

		return result;
	}
	
	/**
	 * Handle options menu selection
	 * @return true if handled, otherwise false
	 */
	@Override
	final public boolean onOptionsItemSelected(MenuItem item) {
		// Stays false when handleMenuItem throws, so the item counts as unhandled.
		boolean result = false;

		try {
			result = handleMenuItem(item);
		} catch(Exception ex) {
			ErrorDialogUtil.handleMenuClickError(item, ex, this);
		}
		return result;
	}

	/**
	 * When the screen is called upon to handle an incoming activity result, divert it to handleActivityResult
	 */
	@Override
	final protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Subclasses handle results through this hook; onActivityResult itself is final.
			handleActivityResult(requestCode, resultCode, data);
		} catch ( Exception ex ) {
			ErrorDialogUtil.handleActivityResultError( ex, this, requestCode, resultCode );
		}
	}
	
	/**
	 * Sub-classes should override this to provide the needed content for this
	 * screen. Generally this means the layout resources and any initial settings for the
	 * view contents.
	 * @param savedInstanceState save state from the given instance
	 */
	public void initContent(Bundle savedInstanceState) {
		
	}

	/**
	 * Executed once the activity is fully initialized. Override this with custom initialization code.
	 */
	public void onStartHook() {
		
	}
	
	/**
	 * Sub-Classes should override this to do their special thing here.
	 * @param requestCode The requesting code associated with the activity's result
	 * @param resultCode The resulting code associated with the activity's result
	 * @param data The result data
	 */
	protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	
	/**
	 * Handle menu item selection. Sub-classes should override this to do something special
	 * @return true if handled, otherwise false
	 */
	protected boolean handleMenuItem(MenuItem item) {
		// stub method
		return false;
	}

	/**
	 * Add options menu items. Sub-Classes should override this to do something special
	 * @param menu Menu
	 */
	protected void populateMenu(android.view.Menu menu) {
		
	}

	/**
	 * Whenever the activity needs to be destroyed temporarily, this function is called.
	 * @param savedInstanceState The place we store what we have to retain.
	 */
	@Override
	final public void onSaveInstanceState(Bundle savedInstanceState) {
		try {
			// super saves view state first, then saveState adds subclass keys. Failures are only
			// logged.
			super.onSaveInstanceState(savedInstanceState);
			
			saveState(savedInstanceState);
		} catch (Exception ex) {
    		Logger.error("Error in onSaveInstanceState", ex);
		}
	}
	
	/**
	 * Sub-classes override this to save their own state.
	 * @param savedInstanceState The place we store what we have to retain
	 */
	protected void saveState(Bundle savedInstanceState) {
		
	}
	
	/**
	 * Restore the state of this activity from the savedInstanceState by calling restoreState.
	 * @param savedInstanceState the save state from the given instance
	 */
	@Override
	final public void onRestoreInstanceState(Bundle savedInstanceState) {
		try {
			// Only called when the activity is re-created from saved state.
			super.onRestoreInstanceState(savedInstanceState);
			
			restoreState(savedInstanceState);
		} catch (Exception ex) {
			Logger.error("Error in onRestoreInstanceState", ex);
		}
	}
	
	/**
	 * Sub-classes implement this method to do their own state restoration.
	 * @param savedInstanceState The saved instance Bundle
	 */
	protected void restoreState(Bundle savedInstanceState) {

	}


	/**
	 * Add a tab to the given TabHost using a resource string id as the title
	 * 
	 * @param tabHost The TabHost to add the tab to
	 * @param tabIntent The Intent to bring to the tab
	 * @param tabTag The tag to associate with the spec
	 * @param resImage The resource id of the image to use for the tab indicator
	 * @param resString The resource id of the string to use for the tab indicator
	 */
	public void addTab(
			TabHost tabHost,
			Intent tabIntent,
			String tabTag,
			int resImage,
			int resString) {
		// A null label forces the string resource to be used.
		addTab(tabHost, tabIntent, tabTag, resImage, resString, null);
	}

	/**
	 * Handle setting up a TabHost with a tab specification.
	 * 
	 * @param tabHost The TabHost to add the tab to
	 * @param tabIntent The Intent to bring to the tab
	 * @param tabTag The tag to associate with the spec
	 * @param resImage The resource id of the image to use for the tab indicator
	 * @param resString The resource id of the string to use for the tab indicator
	 * @param label The label of the tab, this will override getting a string from the resources.
	 */
	public void addTab(
			TabHost tabHost,
			Intent tabIntent,
			String tabTag,
			int resImage,
			int resString,
			String label) {
		
		// If a label was provided, use it, otherwise try to find one from the string resources
		if(StringUtils.isEmpty(label)) {
			// Only a null or empty label reads resString. In that case resString must be a valid
			// string id, or getString throws. A non-empty label makes resString unused.
			label = getResources().getString(resString);
		}
		
		// Call off to the helper
		TabHelper.addTab(this, tabHost, tabTag, label, resImage, tabIntent);
	}
	
	@Override
	public String getLocalyticsTag() {
		// No tag by default; subclasses override this to supply one.
		return null;
	}

	@Override
	public void setLocalyticsSession(com.c.a.e session) {
		this.localyticsSession = session;
	}

	@Override
	public com.c.a.e getLocalyticsSession() {
		return this.localyticsSession;
	}
}
