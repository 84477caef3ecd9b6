package com.melnofen.android.core.activity_helpers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.view.ContextMenu;
import android.view.View;

import com.actionbarsherlock.app.SherlockExpandableListActivity;
import com.actionbarsherlock.view.MenuItem;
import com.melnofen.android.core.LayoutResources;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.ErrorDialogUtil;
import com.melnofen.android.core.util.NavigationUtils;
import com.melnofen.logging.Logger;

/**
 * Base for expandable-list screens. It is registered as a listener in onStart and unregistered in
 * onStop, using whatever classes were last given to viewHelper. Nothing is registered until a
 * subclass sets them, for example through startLoading.
 */
public abstract class BaseExpandableListActivity extends SherlockExpandableListActivity implements DataLoadView {

    /**
     * Only stored and returned through the LocalyticsAware methods.
     */
    private com.c.a.e localyticsSession;

    protected ListHeaderHelper viewHelper = new ListHeaderHelper();
    /**
     * Are there already  been some data populated
     */
    protected boolean populated = false;

    /**
     * The explicit Up indent.
     */
    protected Intent upIntent;

    /**
     * The TaskStackBuilder used to start List-specific activities.
     */
    protected TaskStackBuilder upTaskStackBuilder;

    /**
     * The BaseExpandableListActivity doesn't utilize an "error view".
     */
    @Override
    public void doPopulateView(Object data) {
        // The list is re-enabled and the loading sign removed before bindData. populated is set
        // first, so hasBeenPopulated reports true even if bindData throws.
        getExpandableListView().setEnabled(true);
        populated = true;
        viewHelper.removeLoadingHeader();

        bindData(data);
    }

    @Override
    public boolean hasBeenPopulated() {
        return populated;
    }

    /**
     * Display error dialog based on the exception thrown.
     */
    @Override
    public void handleTaskException(Throwable this_exception, Class listenerClass, RequestSpec originatingRequestSpec) {
        // Every task failure is shown through ErrorDialogUtil, whichever listener class produced
        // it.
        ErrorDialogUtil.handleDataTaskError3(this_exception, this, originatingRequestSpec);
    }

    // this method is abstract to force every implementation of this ListActivity to
    // define/bind the data.
    protected abstract void bindData(Object data);


    /**
     * Designates the Activity class for the default Up navigation.
     * <p/>
     * If you wish to have a different launch up target, please override this method
     * and perform the up target definition yourself.
     */
    protected void setupUpNavigation() {
        // Runs after initialize, so an initialize override cannot rely on upIntent yet. The
        // default up target is the springboard activity.
        Class<?> clz = NavigationUtils.getSpringboardClass();
        upIntent = new Intent(this, clz);
        upTaskStackBuilder = TaskStackBuilder.from(this).addNextIntent(upIntent);
    }

    /**
     * This method is the first event in the onCreate procedure.
     * Override initialize.
     *
     * @param savedInstanceState Bundle recovered from the status
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If setContentView or initialize throws, setupUpNavigation is skipped and upIntent stays
        // null. Home then falls back to launchSpringboard.
        try {
            Logger.info("onCreate for <" + this.getClass().getName() + ">");
            super.onCreate(savedInstanceState);
            setContentView(LayoutResources.expandable_list_view);
            ErrorDialogUtil.startScreenSession(this);
            initialize(savedInstanceState);
            setupUpNavigation();
        }
        catch (Exception ex) {
            ErrorDialogUtil.handleCreateActionError(ex, this);
        }
    }

    /**
     * Change the behavior of the onCreate method without throwing
     * around try-catch blocks.
     * <p/>
     * We don't need to call super here, if the parent's have overridden initialize properly.
     */
    public void initialize(Bundle savedInstanceState) {
        // noop
    }

    @Override
    protected void onStart() {
        try {
            Logger.info("onStart for <" + this.getClass().getName() + ">");

            // make sure we call super correctly
            super.onStart();

            Logger.info("registering listeners");
            // Registering here and unregistering in onStop means no registration is held while the
            // activity is stopped.
            viewHelper.registerListener(this);

            afterRegister();
        }
        catch (Exception ex) {
            ErrorDialogUtil.handleStartViewError(ex, this);
        }
    }

    /**
     * Override this method if you want to do things after the registration of
     * listeners is complete.
     */
    public void afterRegister() {
        // noop
    }

    @Override
    protected void onStop() {
        try {
            Logger.info("onStop activity");

            // before we finish, call super
            super.onStop();

            Logger.info("unregistering listeners");
            // Uses the same listener classes as registerListener, so both must see the same array.
            viewHelper.unregisterListener(this);


            afterUnregister();
        }
        catch (Exception ex) {
            ErrorDialogUtil.handleStopError(ex, this);
        }
    }

    /**
     * Override this method if you want to do things after the unregistration of
     * listeners is complete.
     */
    protected void afterUnregister() {
    }

    @Override
    protected Dialog onCreateDialog(int errorCode) {
        // Every managed dialog id is treated as an error code.
        return ErrorDialogUtil.createErrorDialog(errorCode, this);
    }

    /**
     * onDestory of the Activity. This wraps the parent's onDestroy
     * in order to provide a cleanup method hook.
     */
    @Override
    final protected void onDestroy() {
        // onDestroy is final. Subclasses put teardown in onCleanup, which runs after the
        // framework's onDestroy.
        Logger.info("onDestory activity");
        // call the parent destroy method
        super.onDestroy();

        onCleanup();
    }


    /**
     * On going away cleanup.  Different from onDestroy so that it
     * will be always called and we will always do what we need to do.
     * Normally you know your object will be getting destroyed, but
     * there are times when that destruction isn't so direct.
     */
    public void onCleanup() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int itemId = item.getItemId();
        boolean result = true;

        switch (itemId) {

            // Up always leaves for the springboard target, not the previous screen. If the target
            // must be rebuilt in a new task, the stack is started and this activity finishes.
            // Otherwise the activity navigates up within the current task.
            case android.R.id.home:
                // app logo takes the user to springboard, NOT the previous activity.
                if (upIntent != null) {
                    if (upTaskStackBuilder != null && NavUtils.shouldUpRecreateTask(this, upIntent)) {
                        upTaskStackBuilder.startActivities();
                        finish();
                    }
                    else {
                        NavUtils.navigateUpTo(this, upIntent);
                    }
                }
                else {
                    // Reached when setupUpNavigation did not run or an override left upIntent
                    // null.
                    Logger.debug("_upIntent was never created but we are trying to use it, what's going on?");
                    //in case _upIntent is null, then we still need a good, default type of Up navigation
                    NavigationUtils.launchSpringboard((Context) this);
                }
                break;

            default:
                // Only home is handled here. Every other item is left to the superclass.
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        try {
            super.onCreateContextMenu(menu, v, menuInfo);
            populateContextMenu(menu, v, menuInfo);
        }
        catch (Exception ex) {
            ErrorDialogUtil.handleCreateContextMenuError(ex, this);
        }
    }

    /**
     * This method exists as a hook for implementers of this activity class to highjack it
     * in order to populate the context menu.
     */
    protected void populateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

    }

    /**
     * This method exists as a hook for implementers of this activity class to highjack it
     * in order to capture context actions.
     */
    @Override
    final public boolean onContextItemSelected(android.view.MenuItem item) {
        // Stays false when handleContextItem throws, so the item is reported as not consumed.
        boolean returnVal = false;

        try {
            returnVal = handleContextItem(item);
        }
        catch (Exception ex) {
            ErrorDialogUtil.handleContextMenuClickError(item, ex, this);
        }

        return returnVal;
    }

    /**
     * This method is called by onContextItemSelected and can be used to capture events inside
     * this activity.
     */
    protected boolean handleContextItem(android.view.MenuItem item) {
        return false;
    }


    /**
     * This method exists as a hook for implementers of this activity class to highjack it
     * in order to handle activity results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {
            handleActivityResult(requestCode, resultCode, data);
        }
        catch (Exception ex) {
            ErrorDialogUtil.handleActivityResultError(ex, this, requestCode, resultCode);
        }
    }

    /**
     * This method is called by onActivity and can be used to capture events inside
     * this activity.
     */
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    final public void onSaveInstanceState(Bundle outState) {

        try {
            // Final so the framework state is always saved first. Subclasses add their own values
            // through saveExtraState. Errors are logged, not rethrown.
            super.onSaveInstanceState(outState);
            saveExtraState(outState);
        }
        catch (Exception ex) {
            Logger.error("Error in onSaveInstanceState", ex);
        }
    }

    /**
     * This method is called by onSaveInstance State so you can properly save all your state details.
     * Remember, you must save any extras you placed in the outState or they will be lost on the floor.
     */
    public void saveExtraState(Bundle outState) {
    }


    @Override
    final public void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            // Final for the same reason as onSaveInstanceState. Subclasses read their values in
            // restoreExtraState.
            super.onRestoreInstanceState(savedInstanceState);
            restoreExtraState(savedInstanceState);
        }
        catch (Exception ex) {
            Logger.error("Error in onRestoreInstanceState", ex);
        }
    }

    /**
     * This method is called by onRestoreInstanceState so you can properly restore all your state details.
     */
    public void restoreExtraState(Bundle outState) {
    }

    @Override
    public String getLocalyticsTag() {
        // Returns null unless a subclass overrides it.
        return null;
    }

    @Override
    public void setLocalyticsSession(com.c.a.e localyticsSession) {
        this.localyticsSession = localyticsSession;
    }

    @Override
    public com.c.a.e getLocalyticsSession() {
        return localyticsSession;
    }
}
