/*
 * Delivers parsed results to views registered by result class, either from a cache keyed by target
 * URI or by running one request at a time. requestData replays a cached object through
 * populateListeners when caching is allowed. Otherwise it pushes a PendingRequest onto
 * requestQueue and calls processNextRequest, which starts a ParseHandlerTask or a queued AsyncTask
 * only while idle. A running entry frees the slot only through cacheResponse, which is reached
 * from populateListeners or onRequestFailed2. cacheResponse stores a matching result, clears
 * currentRequest, sets idle and starts the next entry. Apart from that, idle is reset only by
 * clearRequests, and only when no request is current.
 */
package com.melnofen.android.core.util;

import android.os.AsyncTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.Vector;

import com.melnofen.android.core.activity_helpers.PopulatableView;
import com.melnofen.android.core.request.ParseHandlerTask;
import com.melnofen.android.core.request.PendingRequest;
import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.logging.Logger;
import com.melnofen.course.Course;
import com.melnofen.course.CourseIndex;

/**
 * A singleton class whose job it is to cache data retrieved by request tasks, as well
 * as populate listeners that have registered for data of a certain class.
 */
public class DataRequestManager {
    static private DataRequestManager instance = null;

    /**
     * Maps a result Class to a synchronized Set of PopulatableView. Lookups use the exact runtime
     * class, so a view registered for a superclass receives nothing.
     */
    protected final Map listenersByClass = Collections.synchronizedMap(new HashMap());
    /**
     * Pending entries; since this is a Stack, processNextRequest pops the most recently pushed
     * entry first, so waiting work runs last-in first-out.
     */
    protected final Stack requestQueue = new Stack();
    /**
     * True while no entry is running; processNextRequest starts work only when this is true and
     * clears it first.
     */
    protected volatile boolean idle = true;
    /**
     * Target URI to parsed result; methods that remove several keys lock on this map.
     */
    protected Map dataCache = CollectionUtils.toMap();

    static public DataRequestManager getInstance() {
        if ( instance == null ) {
            instance = new DataRequestManager();
        }
        return instance;
    }
    
    /**
     * Empties the whole cache; onRequestFailed2 calls it after an OutOfMemoryError so cached
     * results can be reclaimed.
     */
    public void clearCache() {
        Logger.warn("DRM: Clearing data cache");
        dataCache.clear();
    }

  /**
   * Removes the cached response for the given request.
   */
  public void removeFromCache(RequestSpec request){
      synchronized(dataCache){
          // Keys are URIs, so this drops the entry of any spec with the same target URI, not only
          // this instance.
          dataCache.remove(request.getTargetUri());
      }
  }

    /**
     * Used to clear course-related data.
     */
    synchronized public void clearCourseData(String courseID) {
        synchronized(dataCache) {
            // Keys are copied first so entries can be removed while iterating without a
            // ConcurrentModificationException.
            for(String iter : (Set<String>) CollectionUtils.copyToSet(dataCache.keySet())) {
                // This is a substring match: an ID of 12 also removes keys containing
                // course_id=123.
                if(iter.contains("course_id=" + courseID))
                    dataCache.remove(iter);
            }
        }
    }
  
    synchronized public void clearForumData() {
        synchronized(dataCache) {
        	for(String iter : (Set<String>) CollectionUtils.copyToSet(dataCache.keySet())) {
	            // Forum data covers the forum list and everything beneath it, so thread and post
	            // entries go too.
	            if(iter.contains("courseData?course_section=FORUMS") || iter.contains("courseData?course_section=THREADS") || iter.contains("courseData?course_section=POSTS"))
	            	dataCache.remove(iter);
            }
        }
    }
    
    synchronized public void clearThreadData() {
        synchronized(dataCache) {
        	for(String iter : (Set<String>) CollectionUtils.copyToSet(dataCache.keySet())) {
	            // FORUMS entries are kept; only threads and the posts beneath them are dropped.
	            if(iter.contains("courseData?course_section=THREADS") || iter.contains("courseData?course_section=POSTS"))
	            	dataCache.remove(iter);
            }
        }
    }
    
    synchronized public void clearBlogData() {
        synchronized(dataCache) {
            for(String iter : (Set<String>) CollectionUtils.copyToSet(dataCache.keySet())) {
                if(iter.contains("courseData?course_section=BLOGS") || iter.contains("courseData?course_section=BLOG_ENTRIES") || iter.contains("courseData?course_section=BLOG_ENTRY_COMMENTS"))
                    dataCache.remove(iter);
            }
        }
    }
    
    synchronized public void clearBlogEntryData() {
        synchronized(dataCache) {
            for(String iter : (Set<String>) CollectionUtils.copyToSet(dataCache.keySet())) {
                // BLOGS entries are kept; only entries and their comments are dropped.
                if(iter.contains("courseData?course_section=BLOG_ENTRIES") || iter.contains("courseData?course_section=BLOG_ENTRY_COMMENTS"))
                    dataCache.remove(iter);
            }
        }
    }
    
    synchronized public void clearJournalData() {
        synchronized(dataCache) {
            for(String iter : (Set<String>) CollectionUtils.copyToSet(dataCache.keySet())) {
                if(iter.contains("courseData?course_section=JOURNALS") || iter.contains("courseData?course_section=JOURNAL_ENTRIES") || iter.contains("courseData?course_section=JOURNAL_ENTRY_COMMENTS"))
                    dataCache.remove(iter);
            }
        }
    }

    /**
     * Serves from cache only when the spec allows caching and its URI is already present;
     * otherwise it queues the spec unless the same spec or URI is already waiting.
     */
    public void requestData(RequestSpec request) {
        String operation = request.getOperation();
        boolean cacheResults = request.isCacheResults();
        String uri = request.getTargetUri();

        boolean dataInCache = dataCache.containsKey(uri);

        Logger.info("DRM: Got request for uri <" + uri + "> and operation <" + operation + "> cacheResults? <" + cacheResults + "> In existing data? <" + dataInCache + "> ");

        if(!cacheResults || !dataInCache) {
            // Only waiting entries are checked; the running one was popped, so a request for a URI
            // already in flight is queued again. Entries without a spec are skipped.
            for(Object o : requestQueue) {
                PendingRequest pc = (PendingRequest)o;
                RequestSpec rs = pc.getCall();
                if(request != rs && (rs == null || !uri.equals(rs.getTargetUri())))
                    continue;
                // A waiting match for this URI already exists, so this request is dropped rather
                // than queued twice.
                return;
            }
            // Pushed on top, so if the manager is busy it runs before older waiting entries.
            requestQueue.push(new PendingRequest(request));
            Logger.info("DRM: Make new call for <" + uri + ">");
            // Starts at once only if idle; otherwise cacheResponse starts it when the running
            // entry finishes.
            processNextRequest();

        } else {
            // Retrieve the cached data and populate
            Logger.info("DRM: Get response from cache for <" + uri + ">");
            synchronized(this) {
                // The flag keeps populateListeners from calling cacheResponse. Without it,
                // replaying a cached result while a network request runs would clear
                // currentRequest, set idle and start a second task alongside the first. The old
                // value is restored afterwards so nested replays keep it.
                boolean wasFromCache = populatingFromCache;
                populatingFromCache = true;
                try {
                    populateListeners(dataCache.get(uri));
                } finally {
                    populatingFromCache = wasFromCache;
                }
            }
        }
    }

    /**
     * Puts an arbitrary AsyncTask behind the same one-at-a-time slot. It is executed with a null
     * argument array, and its slot is freed only when populateListeners or onRequestFailed2 is
     * called.
     */
    public void enqueueTask(AsyncTask task) {
        requestQueue.push(new PendingRequest(task));
        processNextRequest();
    }
    
    /**
     * Drops queued requests and marks the manager idle unless a task is running. Nothing here
     * cancels the task already running.
     */
    public void clearRequests() {
        Logger.warn("DRM:Clearing data requests");
        synchronized(this) {
            requestQueue.clear();
            idle = currentRequest == null;
        }
    }

    /**
     * Drops the still-queued requests for the same target URI; a running one goes on.
     */
    public synchronized void cancelRequest(RequestSpec request) {
        // Compares target URIs, so every waiting spec for that URI is removed; entries without a
        // spec are kept.
        for (Iterator i = requestQueue.iterator(); i.hasNext();) {
            RequestSpec rs = ((PendingRequest) i.next()).getCall();
            if (rs != null && rs.getTargetUri().equals(request.getTargetUri())) i.remove();
        }
    }

    /**
     * The entry now running. cacheResponse reads its spec for the cache key and then clears it,
     * and onRequestFailed2 hands its spec to listeners.
     */
    private PendingRequest currentRequest = null;

    /**
     * True while requestData replays a cached result, so that populateListeners does not treat the
     * replay as the end of the running request.
     */
    private boolean populatingFromCache = false;

    // Spawn a processing task
    protected void processNextRequest() {
        // Needs both a waiting entry and a free slot; idle is cleared before starting so later
        // calls see the slot taken.
        if(requestQueue.size() > 0 && idle) {
            idle = false;
            currentRequest = (PendingRequest)requestQueue.pop();
            if(currentRequest.getTask() != null) {
                // A PendingRequest carries either a task or a spec; a spec is handed to a new
                // ParseHandlerTask for fetching and parsing.
                currentRequest.getTask().execute((Object[]) null);            
            } else {
                (new ParseHandlerTask()).execute(currentRequest.getCall());
            }
        }
    }


    /**
     * Reports a failure to each listener registered for resultClass, along with the running
     * request's spec. It then frees the slot through cacheResponse with nothing stored, even if
     * reporting throws.
     */
    synchronized public void onRequestFailed2(Throwable t, Class resultClass) {
        try {
            if ( t != null ) {
                Logger.info("DRM: Got exception <" + t.getMessage() + "> <" + t.getClass() + "> from datatask", t);
                if ( t instanceof OutOfMemoryError ) {
                    Logger.error("DRM: DataRequestManager onRequestFailed() error", t);
                    // Something is wrong.  Probably best to clear the data cache to help reclaim memory and move on
                    clearCache();
                }     
            }   
            synchronized(listenersByClass) {
                // With no current request, the failure is logged but delivered to nobody.
                if(listenersByClass.size() > 0 && currentRequest != null) {
                    Set listeners = (Set)listenersByClass.get(resultClass);
                    if(listeners != null) {
                        Iterator i = listeners.iterator();
                        while ( i.hasNext() ) {
                            PopulatableView l = (PopulatableView)i.next();
                            Logger.info("DRM: Sending exception to listener <" + l + ">");
                            RequestSpec rspec = currentRequest.getCall();
                            try {
                                l.handleTaskException(t, resultClass, rspec);
                            } catch (Exception e2) {
                                Logger.error("DRM: One of the listeners barfed on handleTaskException", e2);
                            }
                        }
                    }
                }
            }
        } finally {
            // Null and failed mean nothing is cached, but currentRequest is cleared and the next
            // entry started.
            cacheResponse(null, true);
        }
    }


    /**
     * The handler task calls this method when the parse has successfully completed
     */
    public synchronized void populateListeners(Object result) {
        boolean failed = false;
        try {
            synchronized(listenersByClass) {
                // A null result notifies no one but still reaches cacheResponse, which frees the
                // slot.
                if(result != null) {
                    Class resultClass = result.getClass();

                    Set listeners = (Set)listenersByClass.get(resultClass);
                    if(listeners != null) {
                        Iterator i = listeners.iterator();
                        while(i.hasNext()) {
                            PopulatableView view = (PopulatableView)i.next();
                            // Each view is filled once; views already populated ignore later
                            // results of the same class, including cache replays.
                            if(!view.hasBeenPopulated()) {
                                Logger.info("DRM: Got unpopulated listener <" + view + ">, populating with <" + result + ">");
                                view.doPopulateView(result);
                            } else {
                                Logger.info("DRM: Got already-populated listener<" + view + ">, ignoring <" + result + ">");
                            }
                        }
                    } else {
                        Logger.info("DRM: No listeners found for <" + resultClass + ">");
                    }
                }       
            }
        } catch (Exception e) {
            // A listener exception marks the result failed, so it is not cached, though the slot
            // is still freed.
            failed = true;
            Logger.error("DRM: Got an exception: " + e.getMessage(), e);
        } finally {
            // Cache replays skip this so they leave the running request and idle untouched.
            if(!populatingFromCache) {
                cacheResponse(result, failed);
            }
        }
    }
    
    /**
     * Stores the result under the current spec's URI only when the result is non-null, not already
     * held as a cache value, not failed, and of exactly the spec's expected class. In every case
     * it then frees the slot and starts the next entry.
     */
    protected synchronized void cacheResponse(Object result, boolean failed) {
        RequestSpec rspec = null;
        if(currentRequest != null) {
            rspec = currentRequest.getCall();
        }

        // containsValue checks every entry, so an equal object already cached under another URI is
        // not stored again.
        if(result != null && !dataCache.containsValue(result) && !failed && rspec != null) {
            if ( result.getClass().equals(rspec.getExpectedResultClass()) ) {
                // Associate the new result with the uri and put it in the cache
                String uri = rspec.getTargetUri();
                Logger.info("DRM: Add response to cache, uri <" + uri + ">, response <" + result + ">");
                dataCache.put(uri, result);
                // A course index also records each listed course's user role; every element is
                // cast to Course.
                if(result instanceof CourseIndex) {
                    Vector coursesListing = ((CourseIndex)result).getCourses();
                    if(coursesListing != null) {
                        for(Object o : coursesListing) {
                            UserRoleCache.putUserRole((Course)o);
                        }
                    }
                }
            }           
        }

        // We're idle
        currentRequest = null;
        idle = true;
        // This drains the queue: each finished entry starts the next one.
        processNextRequest();
    }

    // In case there are multiple Activities open that have subscribed to a single type of data,
    // populate each of them with the result.
    public synchronized void addListener(PopulatableView listener, Class resultClass) {
        synchronized(listenersByClass) {
            Set listeners = (Set)listenersByClass.get(resultClass);
            if(listeners == null) {
                // A set is created for a class on first use and put in the map only when a
                // listener is actually added.
                listeners = Collections.synchronizedSet(new HashSet());
            }
            if(!listeners.contains(listener)) {
                Logger.info("DRM: Adding listener for class <" + resultClass + "> to <" + listener + ">");
                listeners.add(listener);
                listenersByClass.put(resultClass, listeners);
            } else {
                Logger.info("DRM: <" + resultClass + "> listener already added to <" + listener + ">");
            }
        }
    }

    public synchronized void removeListener(PopulatableView listener, Class resultClass) {
        synchronized(listenersByClass) {
            Set listeners = (Set)listenersByClass.get(resultClass);
            if(listeners != null) {
                if(listeners.contains(listener)) {
                    Logger.info("DRM: Removing listener for class <" + resultClass + "> from <" + listener + ">");
                    listeners.remove(listener);
                }
                // An emptied set stays in the map, so the class still has an entry with no
                // listeners.
                listenersByClass.put(resultClass, listeners);
            }
        }
    }
}
