/*
 * Makes every lifecycle callback final, wraps each one in a try/catch that sends failures to
 * ErrorDialogUtil, and then hands control to an overridable hook. For pause, stop, destroy and
 * activity results, the superclass call sits in a finally block so it runs even when the hook
 * throws. onCreate records the back-stack depth, sets up Up navigation and then builds the
 * content. The Home button first tries to pop the fragment back stack to the current fragment's up
 * target. Only when there is no target does it navigate up to the springboard activity.
 */
package com.melnofen.android.core.activity_helpers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.melnofen.android.core.IdResources;
import com.melnofen.android.core.LayoutResources;
import com.melnofen.android.core.content.BaseFragment;
import com.melnofen.android.core.content.BaseListFragment;
import com.melnofen.android.core.util.ErrorDialogUtil;
import com.melnofen.android.core.util.NavigationUtils;
import com.melnofen.logging.Logger;

public abstract class BaseFragmentActivity2 extends SherlockFragmentActivity implements LocalyticsCapable {

    private com.c.a.e localyticsSession;

    /**
     * Back-stack entry count when the activity was first created. After recreation it is restored
     * from the saved bundle instead of being recounted.
     */
    public int baseBackStack;

    /**
     * The explicit Up indent.
     */
    protected Intent upIntent;

    /**
     * The TaskStackBuilder used to start List-specific activities.
     */
    protected TaskStackBuilder upTaskStackBuilder;

    /**
     * The default content container id
     */
    protected static int defaultContainerId = LayoutResources.standard_fragment_container;

    /**
     * Reads upTargetId from the fragment in the content_fragment slot, if that fragment is a
     * BaseListFragment or BaseFragment. With no such fragment, targetId stays -1 and the method
     * returns false.
     */
    protected boolean popFragmentBackStack() {

        // get the support fragment manager
        FragmentManager frgManager = getSupportFragmentManager();
        // grab the fragment
        Fragment fragment = frgManager.findFragmentById(IdResources.content_fragment);
        // get the target
        int targetId = -1;
        if (fragment instanceof BaseListFragment) {
            targetId = ((BaseListFragment) fragment).upTargetId;
        }
        if (fragment instanceof BaseFragment) {
            targetId = ((BaseFragment) fragment).upTargetId;
        }

        // With flags 0 the pop is not inclusive: for upTargetId 3, the entries above entry 3 are
        // popped and entry 3 stays. Returning true tells the caller not to leave the activity.
        if (targetId >= 0) {
            frgManager.popBackStack(targetId, 0);
            return true;
        }
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // A recreated activity keeps the count saved under "BASE_BACK_STACK". A fresh one
            // counts the entries the support fragment manager currently holds.
            if (savedInstanceState != null) {
                baseBackStack = savedInstanceState.getInt("BASE_BACK_STACK");
            }
            else {
                baseBackStack = getSupportFragmentManager().getBackStackEntryCount();
            }

            ErrorDialogUtil.startScreenSession(this);
            // Up navigation is prepared before setupContent, so upIntent is already set when the
            // subclass's content code runs. It also stays set if setupContent throws.
            setupUpNavigation();
            setupContent(savedInstanceState);
        }
        catch (Exception ex) {
            // Also catches failures from super.onCreate and the back-stack read, not only from the
            // hooks.
            ErrorDialogUtil.handleCreateActionError(ex, this);
        }
    }

    @Override
    public final void onStart() {
        try {
            super.onStart();
            afterStart();
        }
        catch (Exception ex) {
            ErrorDialogUtil.handleStartViewError(ex, this);
        }
    }

    @Override
    public final void onResume() {
        try {
            super.onResume();
            afterResume();
        }
        catch (Exception ex) {
            // A resume failure is reported through the same handler as a start failure.
            ErrorDialogUtil.handleStartViewError(ex, this);
        }
    }

    @Override
    public final void onPause() {
        try {
            afterPause();
        }
        catch (Exception ex) {
            ErrorDialogUtil.handleStopError(ex, this);
        }
        finally {
            // The framework requires super.onPause, so it runs in finally even when afterPause
            // throws.
            super.onPause();
        }
    }

    @Override
    public final void onStop() {
        try {
            afterStop();
        }
        catch (Exception ex) {
            ErrorDialogUtil.handleStopError(ex, this);
        }
        finally {
            super.onStop();
        }
    }

    @Override
    public final void onDestroy() {
        try {
            afterDestroy();
        }
        catch (Exception ex) {
            ErrorDialogUtil.handleStopError(ex, this);
        }
        finally {
            super.onDestroy();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            handleActivityResult(requestCode, resultCode, data);
        }
        catch (Exception ex) {
            ErrorDialogUtil.handleActivityResultError(ex, this, requestCode, resultCode);
        }
        finally {
            // The superclass still gets the result after the hook runs, even if the hook threw.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {

            // Written before saveExtraState. A subclass that puts its own "BASE_BACK_STACK" key
            // would therefore overwrite this value.
            outState.putInt("BASE_BACK_STACK", baseBackStack);

            saveExtraState(outState);
        }
        catch (Exception ex) {
            ErrorDialogUtil.handleStartViewError(ex, this);
        }
        finally {
            // The superclass saves its own state last, after the base key and the subclass extras
            // are already in the bundle.
            super.onSaveInstanceState(outState);
        }
    }

    /**
     * Designates the Activity class for the default Up navigation.
     * <p/>
     * If you wish to have a different launch up target, please override this method
     * and perform the up target definition yourself.
     */
    protected void setupUpNavigation() {
        Class<?> clz = NavigationUtils.getSpringboardClass();
        upIntent = new Intent(this, clz);
        upTaskStackBuilder = TaskStackBuilder.from(this).addNextIntent(upIntent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int itemId = item.getItemId();
        // Home is always reported as handled. Every other item goes to the superclass.
        boolean result = true;

        switch (itemId) {

            case android.R.id.home:
                if (!popFragmentBackStack()) {
                    // app logo takes the user to springboard, NOT the previous activity.
                    if (upIntent != null) {
                        // When the activity runs outside its own task, a new task is started with
                        // the springboard intent and this activity finishes. Otherwise it
                        // navigates up within the existing task.
                        if (upTaskStackBuilder != null && NavUtils.shouldUpRecreateTask(this, upIntent)) {
                            upTaskStackBuilder.startActivities();
                            finish();
                        }
                        else {
                            NavUtils.navigateUpTo(this, upIntent);
                        }
                    }
                    else {
                        // Reached only if setupUpNavigation was overridden without setting
                        // upIntent, or onCreate failed before setting it.
                        Logger.debug("_upIntent was never created but we are trying to use it, what's going on?");
                        //in case _upIntent is null, then we still need a good, default type of Up navigation
                        NavigationUtils.launchSpringboard((Context) this);
                    }
                }
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * An override that skips setContentView leaves no content_fragment container, so
     * popFragmentBackStack will find no fragment.
     */
    public void setupContent(Bundle savedInstanceState) {
        setContentView(defaultContainerId);
    }

    public void afterResume() {
        // noop
    }

    public void afterPause() {
        // noop
    }

    public void afterStop() {
        // noop
    }

    public void afterDestroy() {
        // noop
    }

    public void afterStart() {
        // noop
    }

    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * This method is called by onSaveInstance State so you can properly save all your state details.
     * Remember, you must save any extras you placed in the outState or they will be lost on the floor.
     */
    public void saveExtraState(Bundle outState) {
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
        return null;
    }
}
