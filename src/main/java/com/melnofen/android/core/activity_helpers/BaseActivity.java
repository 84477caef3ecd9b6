/*
 * Base Activity that makes the common lifecycle, menu and state callbacks final, wraps each in a
 * try/catch and forwards to an overridable safeOn... hook, so subclass failures are logged or
 * handed to ErrorDialogUtil instead of escaping. Data loading goes through a ListHeaderHelper: the
 * activity registers itself as listener in onStart and unregisters in onStop, and results come
 * back through doPopulateView, which marks the screen populated, drops the loading header and
 * calls the subclass's populateView. ErrorDialogUtil session calls bracket the visible period:
 * startScreenSession in onCreate, openSession in onResume, closeSession in onPause.
 */
package com.melnofen.android.core.activity_helpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.melnofen.android.core.util.ErrorDialogUtil;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.logging.Logger;

public abstract class BaseActivity extends Activity implements DataLoadView {

    /**
     * This activity is registered as its listener between onStart and onStop; doPopulateView
     * removes its loading header once data arrives.
     */
    public ListHeaderHelper _dataLoadHelper = new ListHeaderHelper();
    /**
     * Reset to false in onCreate and set true by doPopulateView; hasBeenPopulated reports it.
     */
    public boolean _hasBeenPopulated;

    /**
     * Null until setLocalyticsSession stores a value; this class only holds and returns it.
     */
    private com.c.a.e _localyticsSession = null;

    @Override
    public void doPopulateView(Object data) {
        // The flag is set before populateView runs, so hasBeenPopulated already reads true if the
        // subclass checks it while populating.
        _hasBeenPopulated = true;
        _dataLoadHelper.removeLoadingHeader();
        populateView(data);
    }

    protected abstract void populateView(Object data);

    @Override
    public boolean hasBeenPopulated() {
        return _hasBeenPopulated;
    }

    @Override
    public void handleTaskException(Throwable e, Class errorRenderClass, RequestSpec errorRenderParams) {
        // errorRenderClass is not passed on; only the exception, this activity and the request
        // spec reach ErrorDialogUtil.
        ErrorDialogUtil.handleDataTaskError3(e, this, errorRenderParams);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        try {
            Logger.info("onCreate for <" + getClass().getName() + ">");
            super.onCreate(savedInstanceState);
            _hasBeenPopulated = false;
            ErrorDialogUtil.startScreenSession(this);
            // The hook runs last, after the framework's onCreate and the session start; an
            // exception from any of these steps goes to handleCreateActionError instead of leaving
            // onCreate.
            safeOnCreate(savedInstanceState);
        }
        catch (Exception e) {
            ErrorDialogUtil.handleCreateActionError(e, this);
        }
    }

    public void safeOnCreate(Bundle savedInstanceState) {}

    @Override
    protected final void onStart() {
        try {
            Logger.info("onStart for <" + getClass().getName() + ">");
            super.onStart();
            Logger.info("registering listeners for <" + getClass().getName() + ">");
            // Registration lasts until onStop, so results reach doPopulateView only while the
            // activity is started.
            _dataLoadHelper.registerListener(this);
            safeOnStart();
        }
        catch (Exception e) {
            ErrorDialogUtil.handleStartViewError(e, this);
        }
    }

    public void safeOnStart() {}

    @Override
    protected final void onPause() {
        try {
            Logger.info("onPause for <" + getClass().getName() + ">");
            ErrorDialogUtil.closeSession(this);
            safeOnPause();
        }
        catch (Exception e) {
            Logger.error("Exception thrown by onPause!!", e);
        }
        finally {
            // In finally so the framework's onPause runs whether or not closeSession or the hook
            // threw.
            super.onPause();
        }
    }

    protected void safeOnPause() {}

    @Override
    protected final void onResume() {
        try {
            Logger.info("onResume for <" + getClass().getName() + ">");
            // Here super runs first, before openSession and the hook; failures are only logged.
            super.onResume();
            ErrorDialogUtil.openSession(this);
            safeOnResume();
        }
        catch (Exception e) {
            Logger.error("Error in onResume", e);
        }
    }

    protected void safeOnResume() {}

    @Override
    protected final void onStop() {
        try {
            Logger.info("onStop for <" + getClass().getName() + ">");
            Logger.info("unregistering listeners for <" + getClass().getName() + ">");
            // Unregistered before the hook runs, matching the registration in onStart.
            _dataLoadHelper.unregisterListener(this);
            safeOnStop();
        }
        catch (Exception e) {
            ErrorDialogUtil.handleStopError(e, this);
        }
        finally {
            super.onStop();
        }
    }

    protected void safeOnStop() {}

    @Override
    protected Dialog onCreateDialog(int id) {
        // Every dialog id is routed to ErrorDialogUtil, so a subclass needing other dialogs has to
        // override this.
        return ErrorDialogUtil.createErrorDialog(id, this);
    }

    @Override
    protected void onDestroy() {
        // Unlike the other callbacks there is no try/catch here, so an exception from
        // safeOnDestroy propagates out of onDestroy.
        Logger.info("onDestory for <" + getClass().getName() + ">");
        safeOnDestroy();
        super.onDestroy();
    }

    public void safeOnDestroy() {}

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Defaults to true so the menu is shown; a hook exception turns it to false, which tells
        // Android not to display the menu.
        boolean retVal = true;
        try {
            safeOnCreateOptionsMenu(menu);
        }
        catch (Exception e) {
            retVal = false;
            ErrorDialogUtil.handleCreateMenuError(e, this);
        }
        return retVal;
    }

    protected void safeOnCreateOptionsMenu(Menu menu) {}

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = false;
        try {
            // The hook's boolean says whether the click was consumed; the default hook returns
            // false so Android continues normal handling, and an exception also yields false.
            retVal = safeOnOptionsItemSelected(item);
        }
        catch (Exception e) {
            retVal = false;
            ErrorDialogUtil.handleMenuClickError(item, e, this);
        }
        return retVal;
    }

    protected boolean safeOnOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        boolean retVal = true;
        try {
            safeOnPrepareOptionsMenu(menu);
        }
        catch (Exception e) {
            retVal = false;
            ErrorDialogUtil.handleCreateMenuError(e, this);
        }
        return retVal;
    }

    protected void safeOnPrepareOptionsMenu(Menu menu) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            safeOnActivityResult(requestCode, resultCode, data);
        }
        catch (Exception e) {
            ErrorDialogUtil.handleActivityResultError(e, this, requestCode, resultCode);
        }
    }

    protected void safeOnActivityResult(int requestCode, int resultCode, Intent data) {}

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        try {
            // super first saves the view hierarchy state, then the hook adds its own entries to
            // the same bundle.
            super.onSaveInstanceState(outState);
            safeOnSaveInstanceState(outState);
        }
        catch (Exception e) {
            Logger.error("Error in onSaveInstanceState", e);
        }
    }

    public void safeOnSaveInstanceState(Bundle outState) {}

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
            safeOnRestoreInstanceState(savedInstanceState);
        }
        catch (Exception e) {
            Logger.error("Error in onRestoreInstanceState", e);
        }
    }

    public void safeOnRestoreInstanceState(Bundle savedInstanceState) {}

    /**
     * Subclasses override to supply a tag; the default is null.
     */
    public String getLocalyticsTag() {
        return null;
    }

    public void setLocalyticsSession(com.c.a.e session) {
        _localyticsSession = session;
    }

    public com.c.a.e getLocalyticsSession() {
        return _localyticsSession;
    }

    /**
     * Redeclared abstract so each concrete subclass must start its own load.
     */
    @Override
    public abstract void startDataLoad();
}
