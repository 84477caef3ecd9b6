package com.melnofen.android.learn.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.melnofen.android.core.request.RequestSpec;
import com.melnofen.android.core.util.ImageRequestManager;
import com.melnofen.android.core.util.KeyType;
import com.melnofen.android.core.util.ServiceType;
import com.melnofen.android.learn.activity.PurchaseWalkthroughActivity;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 
 * Pre-load images for the walkthrough window.
 * 
 * This task sleeps for up to 10 seconds while the images load.  The image
 * listener interrupts the sleep once every image has finished loading.
 */
public class WalkthroughLoaderTask extends AsyncTask<Void, Void, Void> {
    private Activity activity;
    private Intent intent;
    /**
     * Upper bound on the wait. An interrupt from the listener ends it early.
     */
    private long timeout = 10000; // Milliseconds to sleep if the images haven't downloaded yet

    /** 
     * Progress indicator that is displayed while the image load is running.
     */
    private ProgressDialog progressDialog;

    public WalkthroughLoaderTask(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
        // The listener compares its count with this list's size, so urls must be set before any
        // image callback can fire.
        urls = intent.getStringArrayListExtra("walkthrough_urls");
        listener = new WalkthroughImageListener(this);
    }

    /**
     * Invoked before executing the task.
     */
    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getText(ResourceIds2.loading));
        // Not cancelable, so the user cannot dismiss the dialog during the wait.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * This method will initiate loading of each of our walkthrough images into the image cache, 
     * then it will sleep until they're all loaded, or until it has slept for a pre-configured
     * amount of time.
     */
    protected Void loadImages(Void ... notUsed) {
        // Recorded before any request is issued, so the listener always has a thread to interrupt
        // once all images are counted.
        loaderThread = Thread.currentThread();
        
        // Configure what we want to do when the image is downloaded
        ArrayList<KeyType> kt = new ArrayList<KeyType>();
        HashMap<String, Object> settings = new HashMap<String, Object>();
        settings.put("IMAGE_RESAMPLE", false);
        kt.add(new KeyType("SCALING_DATA", settings));
        
        // Initiate download of each asset, which will cause it to loaded in the cache
        for ( String url : (List<String>) urls ) {
            RequestSpec loadImageRequest = new RequestSpec(
                    url,
                    kt,
                    activity,
                    ServiceType.NONE,
                    true, // Enable image caching
                    Integer.valueOf(1), RequestSpec.PRIORITY_DEFAULT, // Serial queue
                    listener);
            ImageRequestManager.getInstance().requestData(loadImageRequest);
        }
       
       // If the listener interrupts before the sleep begins, Thread.sleep throws at once, so a
       // fast finish is not lost.
       Logger.info("LAU: sleeping");
       // Minimum dialog time, measured from after the requests are queued. For example, if all
       // images land after 1200 ms, the extra sleep is about 1800 ms.
       long end = System.currentTimeMillis() + 3000;

       try {
           // An empty urls list never triggers an interrupt, so the task waits the full 10000 ms.
           Thread.sleep(timeout);
       } catch (InterruptedException ie) {
           Logger.info("LAU: sleep interrupted");
           
           try {
               // Keep the dialog up until 3 seconds after the start when the
               // images have loaded faster than that.
               long now = System.currentTimeMillis();
               if ( now < end ) {
                   long delay = end - now;
                   Logger.info("LAU: Image download was fast!  Sleeping for " + delay + "ms");
                   // A second interrupt cuts this short and is ignored; the walkthrough still
                   // opens.
                   Thread.sleep(delay);
               }
           } catch (InterruptedException ie2) {
               // ignore
           }
       }
       Logger.info("LAU: done sleeping");
        return null;
    }

    /**
     * When the images have finished loading, open up the walkthrough by 
     * launching our activity.
     */
    protected void openWalkthrough(Void ignored) {
        // Kill the progress indicator.
        try {
            // A failure while cancelling the dialog is only logged, so the walkthrough still
            // launches.
            progressDialog.cancel();
        } catch (Exception e) {
            Logger.info("Ignored exception on GalleryLoaderTask.onPostExecute()", e);
        }

        // Now we can finally start the associated activity
        Intent i = new Intent(activity, PurchaseWalkthroughActivity.class);
        // Copies the original extras, including walkthrough_urls, into the new intent.
        i.putExtras(intent);
        activity.startActivity(i);
    }

    List urls;
    private WalkthroughImageListener listener;
    Thread loaderThread;

    @Override
    protected Void doInBackground(Void... params) {
        return loadImages(params);
    }
    
    @Override
    protected void onPostExecute(Void result) {
        openWalkthrough(result);
    }
}
