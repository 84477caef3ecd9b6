/*
 * List fragment filled from asynchronously loaded data: its layout shows a progress frame until
 * doPopulateView receives data. That call hides the frame, marks the fragment populated and calls
 * populateView if a ListView exists. Task failures are logged and reported with their request
 * spec, and helper is available to subclasses for starting loads.
 */
package com.melnofen.android.core.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melnofen.android.core.IdResources;
import com.melnofen.android.core.LayoutResources;
import com.melnofen.android.core.activity_helpers.ListHeaderHelper;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.ErrorDialogUtils;
import com.melnofen.logging.Logger;

public abstract class DataListFragment extends BaseListFragment implements Populatable {

    protected static int progressBarId = IdResources.progress_bar;
    protected static int dataListViewId = LayoutResources.data_list_view;

    /**
     * Set once data arrives; onViewCreated checks it so a view rebuilt after population does not
     * show the progress frame again.
     */
    protected boolean populated;

    protected ListHeaderHelper helper = new ListHeaderHelper();

    /**
     * Calls populateView, after verifying the Fragment has an active Activity and ListView.
     * Handles any exceptions.
     */
    @Override
    public void doPopulateView(Object data) {
        // Data arriving after the fragment left its activity is dropped, and populated stays
        // unchanged.
        if (getActivity() != null) {
            try {
                if (getView() != null) {
                    setProgressVisible(false);
                }
                // Set before populateView runs, so it stays true even if populateView throws.
                populated = true;

                if (isListAvailable()) {
                    populateView(data);
                }
            } catch (Exception ex) {
                ErrorDialogUtils.handleViewCreateError(ex, this);
            }
        }
    }

    protected void setProgressVisible(boolean visible) {
        // getView() must be non-null here; a layout without progressBarId is left alone.
        FrameLayout progress = (FrameLayout) getView().findViewById(progressBarId);

        if (progress != null) {
            if (visible) {
                progress.setVisibility(View.VISIBLE);
            } else {
                progress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true if this fragment has been populated.
     */
    @Override
    public boolean hasBeenPopulated() {
        return populated;
    }

    @Override
    public void handleTaskException(Throwable e, Class type, RequestSpec requestSpec) {
        Logger.debug(e.toString());
        ErrorDialogUtils.handleDataTaskError2(e, this, requestSpec);
    }

    @Override
    public View createFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(dataListViewId, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (!populated) {
            setProgressVisible(true);
        }

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Returns false, instead of throwing, when the layout has no ListView; doPopulateView then
     * skips populateView.
     */
    protected boolean isListAvailable() {
        boolean result = true;
        try {
            //this will throw an exception if the fragment doesn't have the required list view
            this.getListView();
        } catch (IllegalStateException ex) {
            result = false;
        }

        return result;
    }
}
