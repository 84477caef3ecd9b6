/*
 * ListActivity version of the same guarded-callback pattern: most lifecycle, list click, menu,
 * activity result and state callbacks are final, wrap their work in try/catch and delegate to
 * safeOn...2 hooks, sending failures to ErrorDialogUtil or the log. onCreate installs the
 * list_view layout before its hook runs. Where the ListHeaderHelper listener is attached depends
 * on hasParentActivity: a top-level activity registers in onStart and unregisters in onStop, while
 * one hosted in a parent activity does so in onResume and onPause. Loaded data enters through
 * doPopulateView, which sets the list divider, marks the screen populated, removes the loading
 * header and calls populateView2. onDestroy clears pending image and data requests.
 */
package com.melnofen.android.core.activity_helpers;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.melnofen.android.core.DrawableResources;
import com.melnofen.android.core.LayoutResources;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.android.core.util.ErrorDialogUtil;
import com.melnofen.android.core.util.ImageRequestManager;
import com.melnofen.logging.Logger;

public abstract class BaseListActivity extends ListActivity implements DataLoadView {

	/**
	 * Each hasParentActivity branch pairs a register with an unregister in the opposite callback,
	 * so the two must be changed together.
	 */
	public ListHeaderHelper dataLoadHelper = new ListHeaderHelper();
	/**
	 * False from onCreate until doPopulateView runs.
	 */
	protected boolean populated;
	
	private com.c.a.e localyticsSession;

	@Override
	public void doPopulateView(Object data) {
		// The divider drawable is applied each time data arrives, before the subclass populates
		// the list.
		getListView().setDivider(getResources().getDrawable(DrawableResources.chalk_list_separator));
		populated = true;
		dataLoadHelper.removeLoadingHeader();
		populateView2(data);
    }
	
    protected abstract void populateView2(Object data);

    @Override
    public boolean hasBeenPopulated() {
        return populated;
    }

    /**
     * getParent returns non-null only when this activity is embedded in a parent activity.
     */
    protected boolean hasParentActivity() {
        return getParent() != null;
    }
    
    @Override
	     public void handleTaskException(Throwable e, Class errorRenderClass, RequestSpec errorRenderParams) {
	         // As in the other base classes, errorRenderClass is ignored.
	         ErrorDialogUtil.handleDataTaskError3(e, this, errorRenderParams);
	    }

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		try {
            Logger.info("onCreate for <" + getClass().getName() + ">");
			super.onCreate(savedInstanceState);
	        
        	// Content is set before the hook so safeOnCreate2 can already work with the list view.
        	setContentView(LayoutResources.list_view);
        	
            populated = false;
            ErrorDialogUtil.startScreenSession(this);
            safeOnCreate2(savedInstanceState);
        } catch (Exception e) {
            ErrorDialogUtil.handleCreateActionError(e, this);
        }
	}
	
	public void safeOnCreate2(Bundle savedInstanceState) {}
	
	@Override
	protected final void onStart() {
        try {
            Logger.info("onStart for <" + getClass().getName() + ">");
            super.onStart();
	
            // Top-level case only; an embedded activity registers in onResume instead.
            if (!hasParentActivity()) {
                // associate data load listeners with this activity
                Logger.info("registering listeners");
                dataLoadHelper.registerListener(this);
            }
	        safeOnStart2();
        } catch (Exception e) {
            ErrorDialogUtil.handleStartViewError(e, this);
        }
	}

	public void safeOnStart2() {}
	
	@Override
	protected final void onStop() {
        try {
            Logger.info("onStop for <" + getClass().getName() + ">");
            // Mirrors onStart: only a top-level activity unregisters here.
            if (!hasParentActivity()) {
                Logger.info("unregistering listeners");
                dataLoadHelper.unregisterListener(this);
            }
	        safeOnStop2();
        } catch (final Exception e) {
            ErrorDialogUtil.handleStopError(e, this);
        } finally {
            // In finally so the framework's onStop runs even if unregistering or the hook throws.
            super.onStop();
        }
	}

	protected void safeOnStop2() {}

    @Override
    protected final void onPause() {
        try {
            Logger.info("onPause for <" + getClass().getName() + ">");
            ErrorDialogUtil.closeSession(this);
            // Embedded case: the listener is detached on every pause, matching the registration in
            // onResume.
            if (hasParentActivity()) {
                Logger.info("unregistering listeners");
                dataLoadHelper.unregisterListener(this);
            }
            safeOnPause2();
        }
        catch (Exception e) {
            Logger.error("Exception thrown by onPause!!", e);
        }
        finally {
            super.onPause();
        }
    }

    protected void safeOnPause2() {}

    @Override
    protected final void onResume() {
        try {
            Logger.info("onResume for <" + getClass().getName() + ">");
            // Unlike BaseActivity, super.onResume is called last, in finally, after the session is
            // opened and the hook has run.
            ErrorDialogUtil.openSession(this);
            if (hasParentActivity()) {
                Logger.info("registering listeners");
                dataLoadHelper.registerListener(this);
            }
            safeOnResume2();
        }
        catch (Exception e) {
            Logger.error("Error in onResume", e);
        }
        finally {
            super.onResume();
        }
    }

    protected void safeOnResume2() {}

    @Override
    protected final void onListItemClick(ListView l, View v, int position, long id) {
    	try {
            Logger.info("onListItemClick for <" + getClass().getName() + ">");
    		// super first lets ListActivity do its default click handling before the subclass
    		// hook; a failure is reported along with the clicked position.
    		super.onListItemClick(l,v,position, id);
            safeOnListItemClick(l, v, position, id);
    	} catch (Exception e) {
    		ErrorDialogUtil.handleListItemError(position, e, this);
    	}
    }

    public void safeOnListItemClick(ListView l, View v, int position, long id) {

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        return ErrorDialogUtil.createErrorDialog(id, this);
    }
    
    @Override
    protected final void onDestroy() {
        try {
            Logger.info("onDestroy for <" + getClass().getName() + ">");
            // Pending image and data requests are cleared before the subclass hook; any exception
            // here is only logged.
            ImageRequestManager.getInstance().clearRequests();
            DataRequestManager.getInstance().clearRequests();
            safeOnDestroy2();
        }
        catch (Exception e) {
            Logger.error("Error in onDestroy", e);
        }
        finally {
            // In finally so the framework's onDestroy runs even when clearing or the hook fails.
            super.onDestroy();
        }
    }

    public void safeOnDestroy2() {}

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        try {
            // super builds the default context menu first, then the hook adds its items; this
            // callback is not final.
            super.onCreateContextMenu(menu, v, menuInfo);
            safeOnCreateContextMenu(menu, v, menuInfo);
        } catch (Exception e) {
            ErrorDialogUtil.handleCreateContextMenuError(e, this);
        }
    }

    protected void safeOnCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {}

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        boolean retVal = false;
        try {
            // Gives back the hook's answer on whether the context item was handled; false by
            // default and on exception.
            retVal = safeOnContextItemSelected(item);
        }
        catch (Exception e) {
            retVal = false;
            ErrorDialogUtil.handleContextMenuClickError(item, e, this);
        }
        return retVal;
    }

    protected boolean safeOnContextItemSelected(MenuItem item) {
        return false;
    }
    
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // true shows the menu; a hook exception makes it false, which keeps the menu from being
        // displayed.
        boolean retVal = true;
        try {
            safeOnCreateOptionsMenu2(menu);
        }
        catch (Exception e) {
            retVal = false;
            ErrorDialogUtil.handleCreateMenuError(e, this);
        }
        return retVal;
    }

    protected void safeOnCreateOptionsMenu2(Menu menu) {}

    @Override
     public final boolean onPrepareOptionsMenu(Menu menu) {
        boolean retVal = true;
        try {
            // Shares the create-menu error handler with onCreateOptionsMenu.
            safeOnPrepareOptionsMenu2(menu);
        }
        catch (Exception e) {
            retVal = false;
            ErrorDialogUtil.handleCreateMenuError(e, this);
        }
        return retVal;
    }

    protected void safeOnPrepareOptionsMenu2(Menu menu) {

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = false;
        try {
            // The hook returns whether the item was consumed; false by default and whenever it
            // throws.
            retVal = safeOnOptionsItemSelected2(item);
        }
        catch (Exception e) {
            retVal = false;
            ErrorDialogUtil.handleMenuClickError(item, e, this);
        }
        return retVal;
    }
    
    protected boolean safeOnOptionsItemSelected2(MenuItem item) {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Hook exceptions are reported together with requestCode and resultCode.
            safeOnActivityResult2(requestCode, resultCode, data);
        }
        catch (Exception e) {
            ErrorDialogUtil.handleActivityResultError(e, this, requestCode, resultCode);
        }
    }

    protected void safeOnActivityResult2(int requestCode, int resultCode, Intent data) {}

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        try {
            // super saves the view hierarchy state before the hook writes its own entries.
            super.onSaveInstanceState(outState);
            safeOnSaveInstanceState2(outState);
        }
        catch (Exception e) {
            Logger.error("Error in onSaveInstanceState", e);
        }
    }

    public void safeOnSaveInstanceState2(Bundle outState) {}

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
            safeOnRestoreInstanceState2(savedInstanceState);
        }
        catch (Exception e) {
            Logger.error("Error in onRestoreInstanceState", e);
        }
    }

    public void safeOnRestoreInstanceState2(Bundle savedInstanceState) {}

	@Override
	public String getLocalyticsTag() {
		return null;
	}

	@Override
	public void setLocalyticsSession(com.c.a.e session) {
		localyticsSession = session;
	}

	@Override
	public com.c.a.e getLocalyticsSession() {
		return localyticsSession;
	}
}
