/*
 * Logs the WebView's browser-chrome callbacks while keeping the default WebChromeClient behaviour.
 * Every override except onProgressChanged writes an info line and then returns whatever the
 * superclass returns. It also holds a file-upload ValueCallback that other code sets and reads;
 * this class only stores it.
 */
package com.melnofen.android.core.util;

import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.melnofen.android.core.activity_helpers.BaseWebViewActivity;
import com.melnofen.logging.Logger;

public class LoggingWebChromeClient extends WebChromeClient
{
    private BaseWebViewActivity host;
    /**
     * Holds the upload callback last set, and is null until setUploadCallback is called.
     */
    private ValueCallback uploadCallback;

    public LoggingWebChromeClient(BaseWebViewActivity host)
    {
        super();
        this.host = host;
    }

    /**
     * The only override without a log line, so progress updates add nothing to the log.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title)
    {
        Logger.info("Got onReceivedTitle call");

        super.onReceivedTitle(view, title);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon)
    {
        Logger.info("Got onReceivedIcon call");

        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onRequestFocus(WebView webView)
    {
        Logger.info("Got onRequestFocus call");

        super.onRequestFocus(webView);
    }

    @Override
    public void onCloseWindow(WebView webView)
    {
        Logger.info("Got onCloseWindow call");

        super.onCloseWindow(webView);
    }

    /**
     * The JavaScript dialog callbacks return the superclass result, so whether a dialog is handled
     * stays with WebChromeClient's default.
     */
    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult result)
    {
        Logger.info("Got onJsAlert call");
        return super.onJsAlert(webView, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult result)
    {
        Logger.info("Got onJsConfirm call");
        return super.onJsConfirm(webView, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result)
    {
        Logger.info("Got onJsPrompt call");
        return super.onJsPrompt(webView, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult result)
    {
        Logger.info("Got onJsBeforeUnload call");
        return super.onJsBeforeUnload(webView, url, message, result);
    }

    /**
     * The default answer is false, so this client does not open new windows.
     */
    @Override
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg)
    {
        Logger.info("Got onCreateWindow call");
        return super.onCreateWindow(webView, isDialog, isUserGesture, resultMsg);
    }

    public ValueCallback getUploadCallback()
    {
        return uploadCallback;
    }

    /**
     * Replaces any earlier callback without invoking it.
     */
    public void setUploadCallback(ValueCallback uploadCallback)
    {
        this.uploadCallback = uploadCallback;
    }
}
