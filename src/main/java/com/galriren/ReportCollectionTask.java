package com.galriren;

import android.content.Context;
import android.os.AsyncTask;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Raw AsyncTask: doInBackground runs submitReport on a worker thread and returns null.
 */
final class ReportCollectionTask extends AsyncTask {
    private CrashCore owner;
    private Context context;
    private float sendDelay;

    /**
     * Initializes the task with the given parameters.
     *
     * @param owner     the owner of the task.
     * @param context   the context to use with the task.
     * @param sendDelay the send delay to use with the task.
     */
    ReportCollectionTask(CrashCore owner, Context context, float sendDelay) {
        super();

        this.owner = owner;
        this.context = context;
        this.sendDelay = sendDelay;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        return submitReport();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // Runs on the calling thread before the background work starts.
        CrashUtils.onCollectionStart();
    }

    // Fetches the settings and, if crash reporting is enabled, sends the reports.
    private Void submitReport() {
        // Set once settings are fetched, even if reporting is disabled. So the log below appears
        // only when the fetch fails or throws.
        boolean submitted = false;
        DefaultHttpClient httpClient = null;

        try {
            // Set connection and socket timeouts of 10 seconds.
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
            HttpConnectionParams.setSoTimeout(httpParams, 10000);

            // Prepare the new http client.
            httpClient = new DefaultHttpClient();
            httpClient.setParams(httpParams);

            if (owner.settings.fetch(httpClient)) {
                submitted = true;

                // If crash reporting is enabled, send the reports.
                if (owner.settings.isCrashReportingEnabled()) {
                    ReportSender.getInstance().send(context, sendDelay);
                } else {
                    CrashUtils.log("Crash reporting disabled");
                }

            }
        } catch (Exception e) {
            // Any failure, including a 10-second timeout, is only printed, and the task still
            // finishes normally.
            e.printStackTrace();
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }

        if (!submitted) {
            CrashUtils.log("Crash report collection disabled.");
        }

        return null;
    }
}
