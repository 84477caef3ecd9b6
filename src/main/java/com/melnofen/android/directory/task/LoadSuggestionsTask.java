/*
 * Loads directory entries on a background thread and stores each person's display name as a search
 * suggestion. The task sends a directory search request with an empty query, takes the people
 * either from the response itself or from its results, sorts them and inserts one suggestion row
 * per person through the content resolver. Any failure is logged and the task ends with nothing
 * inserted beyond what was already written.
 */
package com.melnofen.android.directory.task;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.ServiceType;
import com.melnofen.android.directory.provider.SuggestionsUri;
import com.melnofen.android.directory.model.ResultContainer;
import com.melnofen.android.directory.person.PersonCell;
import com.melnofen.android.directory.search.DirectoryRequests;
import com.melnofen.logging.Logger;
import com.melnofen.response.ApiResponse;

import java.util.Collections;
import java.util.List;

public class LoadSuggestionsTask extends AsyncTask<Void, Void, Void>
{
	//////////////////////  Members		//////////////////////////////

	private Context context = null;
	
	//////////////////////  Constructors (public)	//////////////////
	
	/**
     * Constructs a new loader for suggestions
     * @param context The application Context.
     */
    public LoadSuggestionsTask(Context context)
    {
        // DirectoryMainActivity passes the application context, which is used for the request and
        // for the content resolver inserts.
        this.context = context;
    }
    
    
	//////////////////////  Non-Public Methods	////////////////////////

    
    /**
     * Requests the directory list and stores each person's display name as a search suggestion.
     */
    protected Void loadSuggestions(Void... n)
    {

        try
        {
	    	// An empty query is passed to the search request, and the people returned are used as
	    	// the suggestion source.
	    	RequestSpec request = DirectoryRequests.searchRequest(context, "");
	    	ApiResponse handler = request.getHandler();
			String targetUri = request.getTargetUri();
			ServiceType targetHost = request.getTargetHost();
			Integer version = request.getVersion();
			Logger.info("Requesting directory list information");
	        ResultContainer searchList = (ResultContainer) DataCallUtil.getForObject(context, handler, targetUri, targetHost, version);

	        // Stays null when the response is null, and then no rows are inserted.
	        List<PersonCell> dirList = null;
	        // The response is either a ResultContainer that is itself a List of people, or a
	        // container whose items are read through getResults().
	        if (searchList instanceof List<?>)
	        {
	        	dirList = (List)searchList;
	        }
	        else if(searchList != null)
	        {
	        	dirList = searchList.getResults();
	        	// Collections.sort requires PersonCell to be Comparable, so the rows are inserted
	        	// in its natural order.
	        	Collections.sort(dirList);
	        }

	        if(dirList != null)
	        {
		        Collections.sort(dirList);
		        Uri suggestionsUri = SuggestionsUri.getUri(context);
		        for(PersonCell person : dirList)
		        {
		        	ContentValues values = new ContentValues();
		            // The display name fills both the shown text and the intent data, so choosing
		            // a suggestion yields the same name as the query.
		            values.put(SearchManager.SUGGEST_COLUMN_TEXT_1, person.getDisplayName());
		            values.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA, person.getDisplayName());
		            // One insert per person with no duplicate check, so repeated names produce
		            // repeated rows; an empty list inserts nothing.
		            context.getContentResolver().insert(suggestionsUri, values);
		        }
	        }

        }
        catch (Exception e)
        {
            // Every exception, from the request, the cast or an insert, ends here; rows inserted
            // before the failure remain.
            Logger.error("Failed to load building list: ", e);
        }
		return null;
    }
    
	@Override
	protected Void doInBackground(Void... params)
	{
		// Runs off the main thread, so the network call and inserts do not block the UI.
		return loadSuggestions(params);
	}
}
