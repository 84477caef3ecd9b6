package com.melnofen.android.learn.tasks;

import android.os.AsyncTask;

import com.melnofen.android.core.util.DropboxSessionHelper;
import com.melnofen.logging.Logger;

import java.util.ArrayList;
import java.util.List;

/** 
 * Asynchronous task that searches Dropbox for the passed in query and returns
 * the filtered file list to a uiCallback.
 *
 */
public class DropboxSearchTask extends AsyncTask<Void, Void, ArrayList> {

    /** Callback to return results to get results. */
    protected DropboxSearchListener callback;
    private String query;
    private String path;

    public DropboxSearchTask(DropboxSearchListener callback,
                             String query,
                             String path) {
        this.callback = callback;
        this.query = query;
        this.path = path;
    }

    /**
     * Search Dropbox for the given search parameter and produce a list of FileItems.
     *
     * @param ignored unused parameter
     * @return a list of dropbox FileItems
     */
    @SuppressWarnings("unchecked")
    protected ArrayList searchDropbox(Void ... ignored) {
        ArrayList resultFileList = null;
        try {
            DropboxSessionHelper dbKit = new DropboxSessionHelper(callback.getContext());
            com.dropbox.client2.a_2 dropboxApi = dbKit.getSession();
            
            // The search is limited to path. The resulting entries are turned into sorted
            // FileItems by the shared builder.
            List entries = dropboxApi.a(query, path, 0, false);
            resultFileList = FileBrowseTask.buildDropboxList(dropboxApi, entries);
        } catch (com.dropbox.client2.a.a_2 e) {
            Logger.error("Unable to search Dropbox", e);
        }
        return resultFileList;
    }

    /**
     * Calls the callback with the results.
     *
     * @see searchDropbox()
     */
    protected void deliverResults(ArrayList files) {
        // files is null after a failed search, so the listener must accept null.
        callback.onSearchResults(files);
    }

    @Override
    protected ArrayList doInBackground(Void... params) {
        return searchDropbox(params);
    }
    
    @Override
    protected void onPostExecute(ArrayList result) {
        deliverResults(result);
    }
}
