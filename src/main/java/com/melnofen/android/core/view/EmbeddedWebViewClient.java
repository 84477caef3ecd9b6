/*
 * Intercepts every link the WebView would load, joins relative links onto the view's base url, and
 * opens the result through UrlLauncher instead of the WebView.
 */
package com.melnofen.android.core.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melnofen.util.StringUtils;
import com.melnofen.android.core.util.UrlUtils;
import com.melnofen.android.core.util.UrlLauncher;

class EmbeddedWebViewClient extends WebViewClient
{
  final EmbeddedWebView webView;

  EmbeddedWebViewClient(EmbeddedWebView view)
  {
    this.webView = view;
  }

  public boolean shouldOverrideUrlLoading(WebView webView, String urlString)
  {
    // Relative links are resolved against the view's base url.
    if ((UrlUtils.isNonHttpUrl(urlString)) && (StringUtils.isNotEmpty(this.webView.baseUrl)))
    {
      // A leading slash joins the link onto the server root of the base url; any other link joins
      // onto the base url's parent.
      if (urlString.startsWith("/"))
        urlString = UrlUtils.getServerRoot(this.webView.baseUrl) + urlString;
      else {
        urlString = UrlUtils.getParentUrl(this.webView.baseUrl) + urlString;
      }
    }
    UrlLauncher.openUrl(this.webView.getContext(), urlString);

    // Returning true stops the WebView from loading the url itself, including absolute http links.
    return true;
  }
}
