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
 * An extension of BaseListActivity2 that supports a progress bar and
 * asynchronous data-loading. Subclasses should implement startDataLoad(), and
 * populateView().
 */
public abstract class  BaseDataListActivity extends BaseListActivity2 implements DataLoadView{

    protected ListHeaderHelper dataLoadHelper = new ListHeaderHelper();
    protected boolean populated = false;
    /**
     * This field is static, so assigning it in one subclass changes the layout for every subclass.
     */
    protected static int listViewLayout = LayoutResources.data_list_view;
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
    public void initContent(Bundle savedInstanceState){
        // The layout needs a view with progressBarId for the progress bar to appear.
        setContentView(listViewLayout);
        // default to having progress visible
        setProgressVisible(true);
    }
   
    @Override
    protected void onPauseHook() {
        // Listeners are held between onResumeHook and onPauseHook, so data results reach this
        // activity only while it is resumed.
        Logger.info("unregistering listeners");
        dataLoadHelper.unregisterListener(this);
    }
    @Override
    protected void onResumeHook() {
        Logger.info("registering listeners");
        dataLoadHelper.registerListener(this);
    }
    @Override
    public void onDestroyHook(){
        // Pending image and data requests are cleared when the activity is destroyed.
        ImageRequestManager.getInstance().clearRequests();
        DataRequestManager.getInstance().clearRequests();
    }
}
