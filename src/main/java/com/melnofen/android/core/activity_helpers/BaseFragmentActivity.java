package com.melnofen.android.core.activity_helpers;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.melnofen.android.core.IdResources;
import com.melnofen.android.core.LayoutResources;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.android.core.util.ErrorDialogUtil;
import com.melnofen.android.core.util.ImageRequestManager;
import com.melnofen.logging.Logger;

/**
 * An extension of BaseFragmentActivity2 that supports a progress bar and
 * asynchronous data-loading. Subclasses should implement startDataLoad(), and
 * populateView().
 */
public abstract class  BaseFragmentActivity extends BaseFragmentActivity2 implements DataLoadView{

    protected ListHeaderHelper dataLoadHelper = new ListHeaderHelper();
    protected boolean populated = false;
    /**
     * This field is static, so assigning it in one subclass changes the layout for every subclass.
     */
    protected static int fragmentContainerId = LayoutResources.data_fragment_container;
    protected int progressBarId = IdResources.progress_bar;

    /**
     * No sub-class should need to override this method.
     *
     * @param data
     */
    @Override
    public void doPopulateView(Object data) {
        // Progress is hidden before populateView runs, so it stays hidden even if populating
        // throws.
        populated = true;
        setProgressVisible(false);
        populateView(data);
    }

    /**
     * This is the main populate method that all sub-classes must
     * override to use the super class of this class.
     * @param data
     */
    protected abstract void populateView(Object data);

    /**
     * set the progress bar to be visible or invisible.
     * @param visible
     */
    protected void setProgressVisible(boolean visible){
        // When the layout has no view with progressBarId, this does nothing.
        FrameLayout frame =
            (FrameLayout)this.findViewById(progressBarId);
        if (frame != null){
            if (visible) {
                frame.setVisibility(View.VISIBLE);
            } else {
                frame.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public boolean hasBeenPopulated() {
        return populated;
    }

    /**
     * This is the main start method that all sub-classes must
     * override to use the super class of this class.
     */
    @Override
    public abstract void startDataLoad();

    @Override
    public void handleTaskException(Throwable e, Class errorRenderClass, RequestSpec errorRenderParams) {
        ErrorDialogUtil.handleDataTaskError3(e, this, errorRenderParams);
    }
    @Override
    public void setupContent(Bundle savedInstanceState){
        setContentView(fragmentContainerId);
        // The progress bar is shown only until the first doPopulateView sets populated.
        if (!populated) {
            setProgressVisible(true);
        }
    }
    @Override
    public void afterResume(){
        Logger.info("registering listeners for <" + getClass().getName() + ">");
        // Listeners are held between afterResume and afterPause, so data results reach this
        // activity only while it is resumed.
        dataLoadHelper.registerListener(this);
    }
    @Override
    public void afterPause(){
        Logger.info("unregistering listeners for <" + getClass().getName() + ">");
        dataLoadHelper.unregisterListener(this);
    }
    @Override
    public void afterDestroy(){
        // Pending image and data requests are cleared when the activity is destroyed.
        ImageRequestManager.getInstance().clearRequests();
        DataRequestManager.getInstance().clearRequests();
    }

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
}
