/*
 * Wraps each fragment lifecycle callback so the final framework method calls an overridable hook
 * inside try/catch. Any exception goes to ErrorDialogUtils instead of reaching the framework:
 * failures in onCreate, onAttach, onActivityCreated and onCreateView go to handleActionError, the
 * others to handleViewError. For create, attach, start, resume, saving state and setArguments,
 * super runs before the hook. For pause, stop, destroy and activity results, the hook runs first
 * and super sits in finally, so the framework call still happens when the hook throws. The class
 * also carries upTargetId across arguments and saved state under "UP_TARGET_ID", and keeps the
 * session object set through LocalyticsAware.
 */
package com.melnofen.android.core.content;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.melnofen.android.core.util.ErrorDialogUtils;
import com.c.a.e;

/**
 * Base Fragment class that wraps the lifecycle callbacks with error handling.
 * 
 * Override the 'onFragment' methods; 'onCreate', 'onResume', etc. are final.
 */
public abstract class BaseFragment extends SherlockFragment implements LocalyticsAware{
	

    /**
     * -1 unless arguments supply a value; restored in onCreate and saved in onSaveInstanceState.
     */
    public int upTargetId = -1;
    private e localyticsSession;

	@Override
	public final void onCreate(Bundle state) {
		try{
            if(state != null){
                // Bundle.getInt without a default gives 0 if the key is missing;
                // onSaveInstanceState writes it after calling super.
                upTargetId = state.getInt("UP_TARGET_ID");
            }
			super.onCreate(state);
            // A retained instance survives configuration changes, keeping fields such as
            // upTargetId and the session; retention is requested again in onActivityCreated.
            this.setRetainInstance(true);
            onFragmentCreate(state);

        }catch(Exception ex){
            // The exception is reported and swallowed, so the framework callback returns normally.
            ErrorDialogUtils.handleActionError(ex, this);
        }
	}

    @Override
    public final void onAttach(Activity activity) {
        try{
            super.onAttach(activity);
            onFragmentAttach(activity);

        }catch(Exception ex){
            ErrorDialogUtils.handleActionError(ex, this);
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        try{
            super.onActivityCreated(savedInstanceState);
            this.setRetainInstance(true);
            onFragmentActivityCreated(savedInstanceState);

        }catch(Exception ex){
            ErrorDialogUtils.handleActionError(ex, this);
        }
    }

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View result=null;
        
        try{
        	result = this.createFragmentView(inflater, container, savedInstanceState);
        }catch(Exception ex){
            ErrorDialogUtils.handleActionError(ex, this);
            // On failure the superclass view is returned so the callback still produces a result.
            result = super.onCreateView(inflater, container, savedInstanceState);
        }
        
        return result;
	}

	@Override
	public final void onStart() {
		try{
            super.onStart();
            onFragmentStart();

        }catch(Exception ex){
            ErrorDialogUtils.handleViewError(ex, this);
        }
	}

	@Override
	public final void onResume() {
		try{
            super.onResume();
            onFragmentResume();

        }catch(Exception ex){
            ErrorDialogUtils.handleViewError(ex, this);
        }
	}

	@Override
	public final void onPause() {
		try{
            onFragmentPause();

        }catch(Exception ex){
            ErrorDialogUtils.handleViewError(ex, this);
        }finally{
            super.onPause();
        }
	}

	@Override
	public final void onStop() {
		try{
            onFragmentStop();

        }catch(Exception ex){
            ErrorDialogUtils.handleViewError(ex, this);
        }finally{
            super.onStop();
        }
	}

	@Override
	public final void onDestroy() {
		try{
            onFragmentDestroy();

        }catch(Exception ex){
            ErrorDialogUtils.handleViewError(ex, this);
        }finally{
            super.onDestroy();
        }
	}

	@Override
	public final void onSaveInstanceState(Bundle state) {
		try{
            super.onSaveInstanceState(state);
            // Written after super so the key sits in the same bundle that onCreate later reads.
            state.putInt("UP_TARGET_ID", this.upTargetId);
            onFragmentSaveState(state);

        }catch(Exception ex){
            ErrorDialogUtils.handleViewError(ex, this);
        }
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		try{
            onFragmentResult(requestCode, resultCode, data);

        }catch(Exception ex){
            ErrorDialogUtils.handleViewError(ex, this);
        }finally{
            super.onActivityResult(requestCode, resultCode, data);
        }
	}
	
	@Override
	public final void setArguments(Bundle args){
		try{
            super.setArguments(args);
            // A null args bundle throws here, is caught and goes to handleViewError, so
            // onArgumentsSet is not called.
            this.upTargetId = args.getInt("UP_TARGET_ID", -1);
            onArgumentsSet(args);
        }catch(Exception ex){
            ErrorDialogUtils.handleViewError(ex, this);
        }
	}
	/**
	 * Called when Fragment is created
	 */
	public void onFragmentCreate(Bundle state) { }

    /**
     * Called when Fragment is attached to Activity
     */
    public void onFragmentAttach(Activity activity){ }

    /**
     * Called when Fragment's Activity is created
     */
    public void onFragmentActivityCreated(Bundle savedInstanceState){ }

	/**
	 * Called when Fragment's view is inflated
	 */
	public View createFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Delegates to the superclass implementation, not to this class's final onCreateView,
        // which would call back here endlessly.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

	/**
	 * Called from the Fragment's onResume method
	 */
	
	public void onFragmentResume(){ }
	
	/**
	 * Called from the Fragment's onPause method
	 */
	public void onFragmentPause(){ }
	
	/**
	 * Called from the Fragment's onStop method
	 */
	public void onFragmentStop(){ }
	
	/**
	 * Called from the Fragment's onDestroy method
	 */
	public void onFragmentDestroy(){ }
	
	/**
	 * Called from the Fragment's onStart method
	 */
	public void onFragmentStart(){ }
	
	/**
	 * Called from the Fragment's onSaveInstanceState method
	 */
	public void onFragmentSaveState(Bundle state){ }

    /**
     * Called from the Fragment's onActivityResult method
     */
    public void onFragmentResult(int requestCode, int resultCode, Intent data){  }
    
	/**
	 * Called when the Fragment's arguments are set
	 */
	public void onArgumentsSet(Bundle arguments) { }
	
	@Override
	public String getLocalyticsTag() {
		// No tag by default; subclasses can override.
		return null;
	}

	@Override
	public void setLocalyticsSession(e session) {
		// Only stored here; nothing in this class reads it apart from the getter.
		this.localyticsSession = session;
	}

	@Override
	public e getLocalyticsSession() {
		return this.localyticsSession;
	}

}
