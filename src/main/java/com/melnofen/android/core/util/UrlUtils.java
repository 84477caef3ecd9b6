package com.melnofen.android.core.util;

import com.melnofen.logging.Logger;
import com.melnofen.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

/**
 * Holds a number of routines for building and inspecting URLs.
 */
public class UrlUtils {

    /**
     * Any "?" already in the URL selects "&". For example, "x.edu/a" gets "?", while "x.edu/a?b=1"
     * gets "&".
     */
    public static void appendQuerySeparator(StringBuilder url) {
        if (url.toString().contains("?")) {
            url.append("&");
        } else {
            url.append("?");
        }
    }

    public static String urlEncode(String unescaped) {
        String escaped = unescaped;
        try {
            // UTF-8 is a standard Java charset, so the fallback of returning the input unescaped
            // isn't reached.
            escaped = URLEncoder.encode(unescaped, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.warn("UTF-8?  really?", e);
        }
        return escaped;
    }

    /**
     * Appends name/value pairs as query parameters to a URL.  Pairs with an empty value are skipped.
     *
     * @param partialUrl the partial URL of the resource, not including parameters
     * @param data       the parameters to pass with the URL
     * @return the URL with its query parameters
     */
    public static String buildUrl(String partialUrl, List data) {
        String url = partialUrl;
        if (url == null) {
            url = "";
        }

        StringBuilder output = new StringBuilder(url);
        if (data != null) {
            for (Iterator iterator = data.iterator(); iterator.hasNext(); ) {
                KeyType nvp = (KeyType) iterator.next();
                // Names and values must be Strings. Names are appended as given and only values
                // are encoded, so ("q","a b") and ("x","") on "h/p" give "h/p?q=a+b".
                if (StringUtils.isNotEmpty((String) nvp.getValue())) {
                    appendQuerySeparator(output);
                    output.append((String) nvp.getKey());
                    output.append("=");
                    output.append(UrlUtils.urlEncode((String) nvp.getValue()));
                } else {
                    Logger.info("Got null value for <" + nvp.getKey() + ">, not passing on url");
                }
            }
        }

        return output.toString();
    }

    public static String getHost2(String url) {
        try {
            URL u = new URL(url);
            return u.getHost();
        } catch (MalformedURLException e) {
            // Unparsable input comes back unchanged instead of a host.
            return url;
        }
    }

    /**
     * Gets the part of the url before the first slash that follows "//".
     *
     * @param url the url to inspect
     * @return the url up to, but not including, that slash, or the url if the slash isn't present
     */
    public static String getServerRoot(final String url) {
        String root = url;

        int i = url.indexOf("//");
        String partial = url.substring(i + 2);
        i = partial.indexOf("/");
        if (i >= 0) {
            root = url.substring(0, i + url.indexOf("//") + 2);
        }

        return root;
    }

    public static boolean isNonHttpUrl(String href) {
        return !href.regionMatches(0, "http", 0, "http".length()) &&
               !href.regionMatches(0, "https", 0, "https".length());
    }

    public static String getParentUrl(final String url) {
        // keep everything up to and including the last slash
        return url.substring(0, url.lastIndexOf("/") + 1);
    }

    /**
     * Parse off a file extension from the string value.  Without a dot the whole value is returned;
     * null is returned if the value can't be parsed.
     *
     * @param value the string that might contain a file extension
     * @return the file extension or null
     */
    public static String getFileExtension(String value) {
        String extension = null;
        try {
            // "a.tar.gz" gives "gz". With no dot, lastIndexOf is -1, so the start is 0 and the
            // whole value returns. A null value throws inside the try and gives null.
            extension = value.substring(value.lastIndexOf('.') + 1, value.length());
        } catch (Exception e) {}
        return extension;
    }
}
