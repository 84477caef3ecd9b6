package com.melnofen.android.core.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.melnofen.logging.Logger;

public class FileUploadHelper {

    /**
     * Handling result of the file chooser request.  This method passes the chosen file to the WebView's pending
     * upload callback and clears it.
     *
     * @param requestCode  the result code returned to the activity
     * @param data         the Intent containing the selected file data (null if the user didn't choose a file)
     * @param chromeClient the chrome client holding the pending upload callback
     * @return false if a pending upload callback was handled; true if the chrome client had no pending upload callback
     */
    public static boolean handleFileChooserResult(int requestCode, Intent data, LoggingWebChromeClient chromeClient) {
        // Stays true, meaning unexpected, when there is no chrome client or no pending callback.
        boolean unexpectedResult = true;

        if (chromeClient != null && chromeClient.getUploadCallback() != null) {
            Logger.info("UU: Just returned from file upload request wcc <" + chromeClient + "> msg <" + chromeClient.getUploadCallback() + ">");

            ValueCallback<Uri> callback = chromeClient.getUploadCallback();

            // a file is only passed on when an Intent came back together with RESULT_OK
            Uri uri = null;
            if (data != null && requestCode == Activity.RESULT_OK) {
                uri = data.getData();
            }

            Logger.info("UU: Got upload uri <" + uri + ">");

            // The callback always receives a value, null on cancel or any non-OK result, so the
            // WebView's pending upload request completes.
            callback.onReceiveValue(uri);
            // Cleared so a later result isn't delivered to the same callback a second time.
            chromeClient.setUploadCallback(null);

            unexpectedResult = false;
        }

        return unexpectedResult;
    }
}
