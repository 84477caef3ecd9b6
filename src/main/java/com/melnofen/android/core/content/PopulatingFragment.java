package com.melnofen.android.core.content;

import com.melnofen.android.core.activity_helpers.ListHeaderHelper;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.ErrorDialogUtils;
import com.melnofen.logging.Logger;

/**
 * Base fragment for populating a view based on data loaded from an async process.
 */
public abstract class PopulatingFragment extends BaseFragment implements Populatable {
    /**
     * Shared helper that subclasses use to start loading data.
     */
    protected ListHeaderHelper helper = new ListHeaderHelper();
	protected boolean populated;
	
	/**
	 * Calls populateView, after verifying the Fragment has an active Activity.
	 * Handles any exceptions.
	 */

    @Override
	public void doPopulateView(Object data){
		// Data can arrive after the fragment has left its activity. In that case nothing happens
		// and populated stays false.
		if(getActivity() != null){
			try{
                // Set before populateView, so it stays true even if populateView throws.
                populated = true;
                populateView(data);

			}catch(Exception ex){
                ErrorDialogUtils.handleViewCreateError(ex, this);
			}
		}
	}

    /**
	 * Returns true if this fragment has been populated.
	 */
    @Override
    public boolean hasBeenPopulated(){
		return populated;
	}

    @Override
    public void handleTaskException(Throwable e, Class type, RequestSpec requestSpec){
        Logger.debug(e.toString());
        ErrorDialogUtils.handleDataTaskError2(e, this, requestSpec);
    }
}
