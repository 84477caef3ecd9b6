/*
 * Logs the user out when started from the account manager. If DataCallUtil is configured, logout
 * is started with this activity's listeners; the EmptyResponse it produces reaches populateView,
 * which completes the logout. Otherwise it just returns to the main screen.
 */
package com.melnofen.android.learn.activity;

import android.content.Context;
import android.os.Bundle;

import com.melnofen.core.response.parsers.empty.EmptyResponse;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.NavigationUtils;
import com.melnofen.android.learn.base.LearnActivity;
import com.melnofen.android.learn.util.ErrorDialogUtil;

/**
 * Logs the user out through the account manager
 */
public class LogoutFromAccountManagerActivity extends LearnActivity {
    
    @Override
    public void safeOnCreate(Bundle savedInstanceState) {
        // Registered before logout starts, so the EmptyResponse is delivered to populateView.
        _dataLoadHelper.setListenerClasses(EmptyResponse.class);
        
		if (DataCallUtil.isConfigured()) {
		    ErrorDialogUtil.logout((Context) this, _dataLoadHelper.listeners);
		} else {
		    NavigationUtils.returnToMain(this);
		}
    }

    @Override
    public void startDataLoad() {
    }

    @Override
    protected void populateView(Object response) {
    	ErrorDialogUtil.finishLogout(this, _dataLoadHelper.listeners, null);
    }
}
