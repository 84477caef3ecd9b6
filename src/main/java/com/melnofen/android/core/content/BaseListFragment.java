/*
 * Applies the same lifecycle wrapping as BaseFragment to a list fragment. Each final callback
 * calls an overridable hook in try/catch and reports exceptions through ErrorDialogUtils, with
 * super placed before the hook on the way up and in finally on the way down. Unlike BaseFragment,
 * onCreate does not request instance retention, and the default view is inflated from
 * standardListViewId. List item clicks pass through onFragmentListItemClick before the superclass
 * handler. It also offers showResultsText, which writes a colored message into a results_text view
 * when the current layout has one, and it stores the session object given through LocalyticsAware.
 */
package com.melnofen.android.core.content;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.melnofen.android.core.IdResources;
import com.melnofen.android.core.LayoutResources;
import com.melnofen.android.core.util.ErrorDialogUtils;
import com.melnofen.logging.Logger;
import com.c.a.e;

public abstract class BaseListFragment extends SherlockListFragment implements LocalyticsAware {

    /**
     * Static, so a change made by any subclass affects later createFragmentView calls in all
     * BaseListFragment instances.
     */
    protected static int standardListViewId = LayoutResources.standard_list_view;

    private e localyticsSession;
    /**
     * -1 unless arguments supply a value; carried through saved state under "UP_TARGET_ID".
     */
    public int upTargetId = -1;
    
    @Override
    public final void onCreate(Bundle state) {
        try {
            if(state != null){
                // Bundle.getInt without a default yields 0 when the key is absent;
                // onSaveInstanceState writes it.
                upTargetId = state.getInt("UP_TARGET_ID");
            }
            super.onCreate(state);
            onFragmentCreate(state);
        } catch (Exception ex) {
            ErrorDialogUtils.handleActionError(ex, this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        try {
            super.onAttach(activity);
            onFragmentAttach(activity);
        } catch (Exception ex) {
            ErrorDialogUtils.handleActionError(ex, this);
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            // The only place this class requests instance retention, after the activity exists.
            this.setRetainInstance(true);
            onFragmentActivityCreated(savedInstanceState);
        } catch (Exception ex) {
            ErrorDialogUtils.handleActionError(ex, this);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View result = null;

        try {
            result = this.createFragmentView(inflater, container, savedInstanceState);
        } catch (Exception ex) {
            ErrorDialogUtils.handleActionError(ex, this);
            // Falls back to ListFragment's default view so the callback still returns a view.
            result = super.onCreateView(inflater, container, savedInstanceState);
        }

        return result;
    }
    
    @Override
    public final void onStart() {
        try {
            super.onStart();
            onFragmentStart();
        } catch (Exception ex) {
            ErrorDialogUtils.handleViewError(ex, this);
        }
    }

    @Override
    public final void onResume() {
        try {
            super.onResume();
            onFragmentResume();
        } catch (Exception ex) {
            ErrorDialogUtils.handleViewError(ex, this);
        }
    }

    @Override
    public final void onPause() {
        try {
            onFragmentPause();
        } catch (Exception ex) {
            ErrorDialogUtils.handleViewError(ex, this);
        } finally {
        	super.onPause();
        }
    }

    @Override
    public final void onStop() {
        try {
            onFragmentStop();
        } catch (Exception ex) {
            ErrorDialogUtils.handleViewError(ex, this);
        } finally {
        	super.onStop();
        }
    }

    @Override
    public final void onDestroy() {
        try {
            onFragmentDestroy();
        } catch (Exception ex) {
            ErrorDialogUtils.handleViewError(ex, this);
        } finally {
        	super.onDestroy();
        }
    }
    
    @Override
    public final void onSaveInstanceState(Bundle state) {
    	try {
    		super.onSaveInstanceState(state);
    		// Saved after super into the bundle that onCreate reads on recreation.
    		state.putInt("UP_TARGET_ID", this.upTargetId);
    		onFragmentSaveState(state);
    	} catch(Exception ex) {
    		ErrorDialogUtils.handleViewError(ex, this);
    	}
    }

    @Override
    public final void onActivityResult(int requestCode,
            int resultCode, Intent data) {
        try {
            onFragmentResult(requestCode,
                    resultCode, data);
        } catch (Exception ex) {
            ErrorDialogUtils.handleViewError(ex, this);
        } finally {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    @Override
    public final void onListItemClick(ListView list, View view, int position, long id){
    	try{
        	this.onFragmentListItemClick(list, view, position, id);
        }catch(Exception ex){
            ErrorDialogUtils.handleActionError(ex, this);
        }finally{
        	// super.onListItemClick runs even when the hook throws; errors here go to
        	// handleActionError, not handleViewError.
        	super.onListItemClick(list, view, position, id);
        }
    }
    
    @Override
    public final void setArguments(Bundle args){
    	try {
            super.setArguments(args);
            // A null args bundle throws here and is reported, skipping onArgumentsSet.
            this.upTargetId = args.getInt("UP_TARGET_ID", -1);
            onArgumentsSet(args);
        } catch (Exception ex) {
            ErrorDialogUtils.handleViewError(ex, this);
        }
    }
    /**
     * Called when Fragment is created
     */
    public void onFragmentCreate(Bundle state) {
    }

    /**
     * Called when Fragment is attached to Activity
     */
    public void onFragmentAttach(Activity activity) {
    }

    /**
     * Called when Fragment's Activity is created
     */
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
    }

    /**
     * Called when Fragment's view is inflated
     */
    public View createFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(standardListViewId, container, false);
    }

    /**
     * Called from the Fragment's onResume method
     */
    public void onFragmentResume() {
    }

    /**
     * Called from the Fragment's onPause method
     */
    public void onFragmentPause() {
    }

    /**
     * Called from the Fragment's onStop method
     */
    public void onFragmentStop() {
    }

    /**
     * Called from the Fragment's onDestroy method
     */
    public void onFragmentDestroy() {
    }

    /**
     * Called from the Fragment's onStart method
     */
    public void onFragmentStart() {
    }

    /**
     * Called from the Fragment's onSaveInstanceState method
     */
    public void onFragmentSaveState(Bundle state) {
    }

    /**
     * Called from the Fragment's onActivityResult method
     */
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Hook for item clicks, called from the final onListItemClick; position and id are passed
     * unchanged.
     */
    public void onFragmentListItemClick(ListView list, View view, int position, long id){
    }

    /**
     * Called when the Fragment's arguments are set
     */
    public void onArgumentsSet(Bundle arguments) {
    }

    /**
     * Show a message with the text of a resource string
     */
    public void showResultsResId(int id, int color){
        // Resolves the string resource and delegates; color is a color resource id, not a color
        // value.
        this.showResultsText(this.getString(id), color);
    }

    public void showResultsText(String text, int color){
        //show a text box with the results if result view is available
        View root = this.getView();

        // Without a view, before creation or after destruction, the call does nothing and logs
        // nothing. A layout lacking results_text only logs at debug level.
        if(root != null){
            TextView results = (TextView) root.findViewById(IdResources.results_text);
            if (results != null) {
                // Made visible on each call, so a hidden results view shows up once text arrives.
                results.setVisibility(TextView.VISIBLE);
                results.setText(text);
                // getColor resolves the resource id passed as color, so callers pass a color
                // resource rather than a raw ARGB int.
                results.setTextColor(this.getResources().getColor(color));
            }else{
                Logger.debug("Attempt to set text for id.results_text which is non existent in this view");
            }
        }
    }
    
    @Override
    public String getLocalyticsTag() {
		// No tag by default; subclasses can override.
		return null;
	}

	@Override
	public void setLocalyticsSession(e session) {
		// Stored for the getter only; this class does not use it otherwise.
		this.localyticsSession = session;
	}

	@Override
	public e getLocalyticsSession() {
		return this.localyticsSession;
	}
}
