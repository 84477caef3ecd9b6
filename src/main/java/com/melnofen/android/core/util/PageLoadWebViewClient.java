/*
 * Tracks page loads for a WebView attached to a host activity. onPageStarted sets the loading flag
 * and shows a cancellable progress dialog. onPageFinished clears the flag, dismisses the dialog,
 * passes the page to the host and syncs cookies. The host can be swapped through setHost and
 * clearHost, and the loading flag lets a host attached mid-load get the dialog again. Dialog and
 * toast calls first check that a host is set.
 */
package com.melnofen.android.core.util;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.melnofen.android.core.StringResources;
import com.melnofen.android.core.activity_helpers.BaseWebViewActivity;
import com.melnofen.logging.Logger;

// Hooks into page loading status: logs load events and shows a loading
// dialog on the host activity while a page loads.
public class PageLoadWebViewClient extends WebViewClient
{
    /**
     * Package-private so FinishOnCancelListener can read it; null while no activity is attached.
     */
    BaseWebViewActivity host;
    /**
     * Keeps at most one dialog, because showLoadingDialog creates one only while this is null.
     */
    protected ProgressDialog loadingDialog;
    /**
     * True from onPageStarted until onPageFinished.
     */
    private boolean loading;

    public void setHost(BaseWebViewActivity host)
    {
        this.host = host;
        // Attaching a host during a load shows the dialog on the new host right away.
        if (loading)
            showLoadingDialog();
    }

    public void clearHost()
    {
        // Must run before the host is dropped, because dismissLoadingDialog does nothing without a
        // host.
        dismissLoadingDialog();
        this.host = null;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        Logger.warn("ERROR " + failingUrl + " with error <" + errorCode + "> and desc <" + description + ">");

        // Errors reported while no host is attached are only logged.
        if (hasHost()) {
            Toast.makeText(host, host.getResources().getString(StringResources.page_failed_to_load, description), Toast.LENGTH_LONG).show();
        }


        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg)
    {
        Logger.info("TOOMANYREDIRECTS ");
        super.onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        Logger.info("LOADOVERRIDE " + url);

        // Stay within webview
        view.loadUrl(url);

        // Returning true tells the WebView the navigation was handled here, so each link is loaded
        // through loadUrl in this same view.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        logPageEvent(url, "LOADSTART");
        loading = true;

        showLoadingDialog();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm)
    {
        Logger.info("HTTPAUTH " + host);
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onLoadResource(WebView view, String url)
    {
        Logger.info("RESOURCE " + url);
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        // The flag is cleared before the dialog is dismissed, so a later setHost will not show the
        // dialog again.
        super.onPageFinished(view, url);

        loading = false;
        dismissLoadingDialog();

        if (hasHost())
            host.onPageLoaded(view, url);

        logPageEvent(url, "LOADFINISH");

        CookieUtils.syncCookies(host);
    }

    private void dismissLoadingDialog()
    {
        // Without a host the dialog reference is kept, so showLoadingDialog will not create a
        // second dialog.
        if (hasHost()) {
            if (loadingDialog != null)
                loadingDialog.dismiss();

            loadingDialog = null;
        }
    }

    private boolean hasHost()
    {
        return this.host != null;
    }

    private void showLoadingDialog()
    {
        if (loadingDialog == null && hasHost()) {
            String loadingString = host.getString(StringResources.loading);
            // The dialog has an empty title and is indeterminate and cancelable. The back key
            // cancels it, which finishes the host, and the next line stops touches outside from
            // cancelling it.
            loadingDialog = ProgressDialog.show(host, "", loadingString, true, true);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setOnCancelListener(new FinishOnCancelListener(this));
        }
    }

    public static void logPageEvent(String url, String prefix)
    {
        // Cookies are looked up for the value that UrlUtils.getHost2 derives from the URL.
        String domain = UrlUtils.getHost2(url);
        String cookies = CookieManager.getInstance().getCookie(domain);
        // Cookie values are session secrets, so only their presence is logged
        Logger.warn(prefix + " <" + url + "> " + (cookies != null ? "(cookies set)" : "(no cookies)"));
    }
}
