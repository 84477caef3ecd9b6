/*
 * Shows push-notification settings as a multiple-choice list and sends every change back at once.
 * The settings are loaded through getAllPushSettings, and populateView2 fills an ArrayAdapter of
 * Option, checking each row from its enabled state. Row 0 acts as a master switch: clicking it
 * sets every other row, and the other rows keep it checked only while they are all checked. Each
 * click sends the affected option keys with "on" or "off" through setAllPushSettings.
 */
package com.melnofen.android.learn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.request.AttachmentRequestSpec;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.LocalyticsUtil;
import com.melnofen.android.learn.base.LearnBaseActivity;
import com.melnofen.android.learn.options.Option;
import com.melnofen.android.learn.options.Options;
import com.melnofen.android.learn.util.LearnRequests;
import com.melnofen.android.resources.ColorIds;
import com.melnofen.android.resources.LayoutIds;
import com.melnofen.android.resources.ResourceIds2;

import java.util.List;

public class NotificationSettingsActivity extends LearnBaseActivity {
    
    private ListView listView;

    @Override
    public void safeOnCreate2(Bundle savedInstanceState) {
    	// Cached for the click and check helpers below.
    	listView = getListView();
    	
        dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.loading);
        dataLoadHelper.registerListener(this);
        dataLoadHelper.startLoading(this, Options.class);
    }
    
    protected void refresh() {
        populated = false; //force a refresh
        startDataLoad();
    }
    
    @Override
    public void startDataLoad() {
        RequestSpec spec = LearnRequests.getAllPushSettings(this);
        dataLoadHelper.listeners.requestData(spec);
    }

    @Override
    public void safeOnListItemClick(ListView l, View v, int position, long id) {
        
        // In multiple-choice mode the list has already toggled this row, so this is the new state.
        Boolean enabled = listView.isItemChecked(position);
        
        ListAdapter listAdapter = getListAdapter();
        
        Option option = (Option)listAdapter.getItem(position);
        option.setEnabled(enabled);
        
        String state = enabled ? "on" : "off";
        
        
        List keyPairs = CollectionUtils.newArrayList();
        // Example: 4 rows and row 0 is checked, so rows 1 to 3 become checked and ("on", key1),
        // ("on", key2) and ("on", key3) are sent; row 0's own key is never sent.
        if( position == 0 ) {
        	setAllItemsChecked(enabled);
        	keyPairs = CollectionUtils.newArrayList();
        	for( int i = 1; i < getListAdapter().getCount(); ++i)
        	{
        		option = (Option)listAdapter.getItem(i);
        		keyPairs.add( CollectionUtils.pair(state, option.getKey()));
        	}
        }
        else {
        	Option firstOption = (Option)listAdapter.getItem(0);
        	// Checking a row re-checks row 0 only if every row from 1 up is checked; unchecking
        	// any row always unchecks row 0.
        	if( enabled ) {
        		boolean allEnabled = allItemsChecked();
        		listView.setItemChecked(0, allEnabled);
        		firstOption.setEnabled( allEnabled );
        	}
        	else {
        		listView.setItemChecked(0, enabled);
        		firstOption.setEnabled( enabled );
        	}
        	
    		// For a single row only the clicked option's key is sent.
    		keyPairs.add( CollectionUtils.pair(state, option.getKey()));
        }
        

        // A request goes out on every click; the local Option objects are already updated.
        AttachmentRequestSpec spec = LearnRequests.setAllPushSettings(this, keyPairs);
        dataLoadHelper.listeners.requestData(spec);
        LocalyticsUtil.logEvent(this, "push.changeSettings -- User changed notification settings", null);
    }
    
    private boolean allItemsChecked(){
    	boolean allChecked = true;
    	// Starts at 1 to skip the master row; with only the master row present it returns true.
    	for( int i = 1; i < getListAdapter().getCount(); ++i ) {
    		if( !listView.isItemChecked(i) ) {
    			allChecked = false;
    			break;
    		}
    	}
    	return allChecked;
    }
    
    private void setAllItemsChecked(boolean checked) {
    	ListAdapter listAdapter = getListAdapter();
    	int itemCount = listAdapter.getCount();
    	// Keeps the list's check marks and the Option objects in step, skipping row 0.
    	for( int i = 1; i < itemCount; ++i ) {
    		listView.setItemChecked(i, checked);
    		Option option = (Option)listAdapter.getItem(i);
    		option.setEnabled( checked );
    	}
    }
    
    @Override
    protected void populateView2(Object response) {
        Options options = (Options)response;
        List<Option> items = options.getOptions();
        
        // Show a message when there are no notification settings
        if (CollectionUtils.isNullOrEmpty(items)){
            dataLoadHelper.showSign(this, ColorIds.white, ResourceIds2.no_notification_settings);
            return;
        }
        
        ArrayAdapter<Option> adapter = new ArrayAdapter<Option>(this,
                LayoutIds.notification_settings_custom_check_mark, items);
        setListAdapter(adapter);
        // Multiple choice is enabled before the loop, because setItemChecked is needed for the
        // check states to be kept.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        
        // Check marks are restored by index, which matches the adapter positions.
        for( int i = 0; i < items.size(); ++i) {
        	boolean enabled = items.get(i).isEnabled();
        	listView.setItemChecked(i, enabled);
        }
    }
    
    @Override
    public String getLocalyticsTag() {
        return "Notification Settings";
    }
}
