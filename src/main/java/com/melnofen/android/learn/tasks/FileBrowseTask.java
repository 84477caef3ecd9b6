package com.melnofen.android.learn.tasks;

import android.os.AsyncTask;

import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DropboxEntry;
import com.melnofen.android.core.util.DropboxSessionHelper;
import com.melnofen.android.core.util.FileEntry;
import com.melnofen.android.learn.uiwrapper.FileItem;
import com.melnofen.logging.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Asynchronous task that finds the files contained in a path and returns the
 * contents to the calling activity.
 *
 * <p>This task supports local files and Dropbox files.</p>
 */
public class FileBrowseTask extends AsyncTask<Void, Void, ArrayList> {

    /** Path of findInPath() request. */
    protected String path;

    /** Callback to return results to after findInPath(). */
    protected FileBrowseListener callback;
    
    /** Mode to use for browsing files: 0 for local files, 1 for Dropbox. */
    protected int mode;
    
    /** This task's local entry cache. */
    protected static android.support.v4.util.LruCache cache = new android.support.v4.util.LruCache(32);

    /**
     * Creates a new file browse task.
     *
     * @param path the path to load files from
     * @param callback the callback listener
     * @param mode the mode to use
     */
    public FileBrowseTask(String path, 
                          FileBrowseListener callback, 
                          int mode) {
        // mode 0 browses local files and mode 1 browses Dropbox. Any other value makes
        // buildFileList return null.
        this.path = path;
        this.callback = callback;
        this.mode = mode;
    }
    
    public static void clearCache() {
        cache.evictAll();
    }

    /**
     * Builds the file list.
     *
     * @param ignored unused parameter
     * @return list of file items for ui display, or null on failure or unknown mode
     */
    @SuppressWarnings("unchecked")
    protected ArrayList buildFileList(Void ... ignored) {
        // The TreeSet sorts the items and drops any that compare equal before the list is
        // returned.
        TreeSet<FileItem> groupedFiles = new TreeSet<FileItem>();
        if ( mode == 0 ) {
            File [] list = new File(path).listFiles();
            if ( list == null ) {
                return null;
            }
            for ( File file : list ) {
                // Include only files that the manager can access and have a non-dotted name.
                if ( file.canRead() && !file.getName().startsWith(".") ) {
                    FileEntry fileEntry = new FileEntry(file);
                    groupedFiles.add(new FileItem(fileEntry));
                }
            }
        } else if (mode == 1) {
            // Create Dropbox session
        	DropboxSessionHelper dbKit = 
        	        new DropboxSessionHelper(callback.getContext2());
            com.dropbox.client2.a_2 dropboxApi = dbKit.getSession();
            try {
                // Grab the root entry from the cache, or from Dropbox on a miss
                com.dropbox.client2.g metadataEntry;
                metadataEntry = (com.dropbox.client2.g) cache.get(path);
                // A null from the cache lookup triggers the remote fetch, and the result is stored
                // under the same path so later tasks for that path reuse it.
                if (metadataEntry == null) {
                    metadataEntry = dropboxApi.a(path, 0, null, true, null);
                    cache.put(path, metadataEntry);
                }
                
                // Dropbox results return here and skip the local list conversion below.
                return buildDropboxList(dropboxApi, metadataEntry.n);
            } catch (com.dropbox.client2.a.a_2 e) { 
                Logger.error("Something went wrong while getting metadata.", e);
            }
            return null;
        } else {
            return null;
        }
        ArrayList groupedFileList = new ArrayList<FileItem>(groupedFiles);
        return groupedFileList;
    }
    
    /**
     * Static so DropboxSearchTask can share it. Empty contents give an empty list, never null.
     */
    public static ArrayList buildDropboxList(com.dropbox.client2.a_2 dropboxApi, List contents) {
    	TreeSet<FileItem> groupedFiles = new TreeSet<FileItem>();

        if (CollectionUtils.isNotEmpty(contents)) {
            for (com.dropbox.client2.g mdEntry : (List<com.dropbox.client2.g>) contents) {
                DropboxEntry dropboxEntry = new DropboxEntry(mdEntry, dropboxApi);
                groupedFiles.add(new FileItem(dropboxEntry));
            }
        }
        return new ArrayList<FileItem>(groupedFiles);
    }

    /**
     * Calls the callback with the results.
     *
     * @see buildFileList()
     */
    protected void deliverList(ArrayList files) {
        // files is null after a Dropbox failure or an unknown mode, so the callback must accept
        // null.
        callback.onFilesLoaded(files);
    }

    @Override
    protected ArrayList doInBackground(Void... params) {
        return buildFileList(params);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        deliverList(result);
    }

}
