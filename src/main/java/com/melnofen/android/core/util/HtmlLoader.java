package com.melnofen.android.core.util;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.webkit.WebView;

import com.melnofen.android.core.cell.BaseUrlSettable;
import com.melnofen.util.StringUtils;

public class HtmlLoader {

    public static WebView loadHtmlIntoView(Context context, WebView client, String html, int emptyText, String baseUrl) {
        Spanned s = Html.fromHtml(html);

        // Emptiness is judged on the HTML rebuilt from the parsed text, not on the raw string.
        // When that is empty, the emptyText resource replaces the html.
        if (StringUtils.isEmpty(Html.toHtml(s))) {
            html = context.getString(emptyText);
        } else {
            // if this is being loaded into a webview and it doesn't have
            // <html> anywhere close to the beginning or to the end,
            // then wrap the html in standard head/body html
            int len = html.length();
            boolean hasHtml = StringUtils.safeSubstring(html, 0, 200).contains("<html");
            // Either marker is enough to skip wrapping: "<html" in the first 200 characters or
            // "</html>" in the last 20.
            boolean hasHtmlClose = StringUtils.safeSubstring(html, len - 20, len).contains("</html>");

            if (!(hasHtml || hasHtmlClose)) {
                StringBuilder buffer = new StringBuilder();
                buffer.append("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">");
                buffer.append("</head><body>");
                buffer.append(html);
                buffer.append("</body></html>");
                html = buffer.toString();
            }
        }

        if (NavigationUtils.getSdkVersion() >= 10) {
            // The base URL is null and "about:blank" is the history URL. baseUrl only reaches
            // views that implement BaseUrlSettable.
            client.loadDataWithBaseURL(null, html, "text/html", "utf-8", "about:blank");
        } else {
            // Older versions go through loadData, which requires characters such as '#' and '%' to
            // be escaped.
            client.loadData(escapeForWebView(html), "text/html", "utf-8");
        }

        if (client instanceof BaseUrlSettable) {
            ((BaseUrlSettable) client).setBaseUrl(baseUrl);
        }

        return client;
    }

    /**
     * Escapes #, %, " and ? for WebView.loadData.  Html containing font tags is instead returned unescaped,
     * with "%23" in color attributes turned back into "#".
     *
     * @param html The incoming HTML codes
     * @return The HTML codes after replace/escape
     */
    public static String escapeForWebView(String html) {

        String escaped = html.replace("%", "%25").replace("#", "%23").replace("\"", "%27").replace("?", "%3f");
        if (html.contains("<font") || html.contains("</font>")) {
            escaped = html.replace("color=\"%23", "color=\"#");
        }

        return escaped;
    }
}
