package com.melnofen.android.core.activity_helpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.melnofen.android.core.util.ErrorDialogUtil;
import com.melnofen.logging.Logger;

/**
 * Lifecycle callbacks are final and wrap their work in try blocks. Subclasses override the hooks
 * (onInitialize, afterStart, afterResume, afterPause, afterStop, beforeDestroy) instead.
 */
public abstract class BaseActivity2 extends Activity implements LocalyticsCapable {

    private com.c.a.e localyticsSession;

    /**
     * None of the lifecycle methods here register with viewHelper. Subclasses that load data
     * register and unregister themselves.
     */
    protected ListHeaderHelper viewHelper = new ListHeaderHelper();

    @Override
    final protected void onCreate(Bundle savedInstanceState) {
        try {
            Logger.info("onCreate for <" + this.getClass().getName() + ">");
            super.onCreate(savedInstanceState);
            ErrorDialogUtil.startScreenSession(this);
            // No content view is set here, so onInitialize must call setContentView itself.
            onInitialize(savedInstanceState);
        }
        catch (Exception ex) {
            ErrorDialogUtil.handleCreateActionError(ex, this);
        }
    }

    @Override
    final protected void onStart() {
        try {
            Logger.info("onStart for <" + this.getClass().getName() + ">");
            super.onStart();
            afterStart();
        }
        catch (Exception ex) {
            ErrorDialogUtil.handleStartViewError(ex, this);
        }
    }


    @Override
    final protected void onPause() {
        try {
            Logger.info("onPause for <" + this.getClass().getName() + ">");
            // Closes the session opened in onResume. super.onPause sits in finally because Android
            // throws SuperNotCalledException when a subclass skips it.
            ErrorDialogUtil.closeSession(this);
            afterPause();
        }
        catch (Exception ex) {
            Logger.error("Exception thrown by onPause!!", ex);
        }
        finally {
            // always call super (!)
            super.onPause();
        }
    }

    protected void afterPause() {
        // noop;
    }

    @Override
    final protected void onResume() {
        try {
            Logger.info("onResume for <" + this.getClass().getName() + ">");
            // Paired with closeSession in onPause.
            ErrorDialogUtil.openSession(this);
            afterResume();
        }
        catch (Exception ex) {
            Logger.error("Error in onResume", ex);
        }
        finally {
            // always call super (!)
            super.onResume();
        }
    }

    protected void afterResume() {
        // noop
    }

    @Override
    final protected void onStop() {
        try {
            Logger.info("onStop for <" + this.getClass().getName() + ">");
            // do this work
            afterStop();
        }
        catch (Exception ex) {
            ErrorDialogUtil.handleStopError(ex, this);
        }
        finally {
            // make sure and always call super!
            super.onStop();
        }
    }

    /**
     * Over ride this method when you need to do the last
     * pins and needles post-stop parts of an activity.
     */
    protected void afterStop() {

    }

    @Override
    final protected void onDestroy() {
        Logger.info("onDestroy for <" + this.getClass().getName() + ">");
        // beforeDestroy is not inside a try block, so an exception from it reaches the framework
        // before super.onDestroy runs.
        beforeDestroy();
        super.onDestroy();
    }

    /**
     * onCreate will call onInitialize AFTER the main onCreate method if finished
     * running so that subtle issues are avoided when re-implementing onCreate.
     */
    public void onInitialize(Bundle savedInstanceState) {
        // do nothing by default
    }

    /**
     * On going away cleanup.  Different from onDestroy so that it
     * will be always called and we will always do what we need to do.
     * Normally you know your object will be getting destroyed, but
     * there are times when that destruction isn't so direct.
     */
    public void beforeDestroy() {
    }

    /**
     * Override this to add an "after start" behaviour.
     */
    public void afterStart() {
        // nothing by default
    }

    @Override
    protected Dialog onCreateDialog(int dialogId) {
        return ErrorDialogUtil.createErrorDialog(dialogId, this);
    }

    @Override
    final protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            handleActivityResult(requestCode, resultCode, data);
        }
        catch (Exception ex) {
            ErrorDialogUtil.handleActivityResultError(ex, this, requestCode, resultCode);
        }
    }

    /**
     * Override this method when you need to do
     * something with activity results.
     */
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // nothing by default.
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        boolean returnVal = false;

        try {
            // Returning false hides the menu. That happens only when createOptionsMenu throws;
            // otherwise true is returned even if nothing was added.
            createOptionsMenu(menu);
            returnVal = true;
        }
        catch (Exception ex) {
            ErrorDialogUtil.handleCreateMenuError(ex, this);
        }

        return returnVal;
    }

    /**
     * Override this method when you need to do
     * something more more detailed with the menu than just
     * inflating from an XML file.
     */
    protected void createOptionsMenu(Menu menu) {
        // nothing by default
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        boolean returnVal = false;
        try {
            // As with createOptionsMenu, the menu is suppressed only when prepareOptionsMenu
            // throws.
            prepareOptionsMenu(menu);
            returnVal = true;
        }
        catch (Exception ex) {
            ErrorDialogUtil.handleCreateMenuError(ex, this);
        }

        return returnVal;
    }

    /**
     * Override this method when you need to do
     * something before the menu is displayed.
     */
    protected void prepareOptionsMenu(Menu menu) {
        // nothing by default
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean returnVal = false;

        try {
            // Stays false when handleOptionsItem throws, so the item is reported as not consumed.
            returnVal = handleOptionsItem(menuItem);
        }
        catch (Exception ex) {
            ErrorDialogUtil.handleMenuClickError(menuItem, ex, this);
        }
        return returnVal;
    }

    /**
     * Override this method when you need to do
     * something when an item is selected.
     */
    protected boolean handleOptionsItem(MenuItem menuItem) {
        // nothing by default
        return false;
    }


    @Override
    public void setLocalyticsSession(com.c.a.e localyticsSession) {
        this.localyticsSession = localyticsSession;
    }

    @Override
    public com.c.a.e getLocalyticsSession() {
        return localyticsSession;
    }


    @Override
    public String getLocalyticsTag() {
        // Returns null unless a subclass overrides it.
        return null;
    }
}
