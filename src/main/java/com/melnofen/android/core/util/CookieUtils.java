/*
 * Gets the WebView CookieSyncManager, creating it for the given context when no instance exists
 * yet, and forces a cookie sync through it. It also expands a dotted host name into its
 * multi-label suffixes.
 */
package com.melnofen.android.core.util;

import android.content.Context;
import android.webkit.CookieSyncManager;

import com.melnofen.logging.Logger;

import java.util.List;

public class CookieUtils {

    public static CookieSyncManager getCookieSyncManager(Context context) {
        CookieSyncManager csm = null;
        try {
            // getInstance throws until createInstance has been called once, so the catch is the
            // path taken on first use.
            csm = CookieSyncManager.getInstance();
        } catch (Exception e) {
            Logger.warn("CREATING COOKIE SYNC MANAGER INSTANCE FOR CONTEXT <" + context + ">", e);
            csm = CookieSyncManager.createInstance(context);
        }

        return csm;
    }

    public static void syncCookies(Context context) {
        getCookieSyncManager(context).sync();
    }

    // returns every suffix of the domain made of two or more labels, shortest first
    // for example:
    //    "a.b.example" gives "b.example" and "a.b.example"
    public static List getDomainVariants(String domain) {
        String[] domainPieces = domain.split("\\.");
        List<String> domainVariants = CollectionUtils.newArrayList();
        // p is the number of labels taken from the end; for "a.b.example", p=2 starts at index 1
        // and p=3 at index 0. A one-label name gives an empty list.
        for (int p = 2; p < domainPieces.length + 1; p++) {
            StringBuilder domainVariantBuilder = new StringBuilder("");
            for (int i = 0; i < p; i++) {
                if (i != 0) domainVariantBuilder.append(".");
                domainVariantBuilder.append(domainPieces[domainPieces.length - p + i]);
            }
            domainVariants.add(domainVariantBuilder.toString());
        }

        return domainVariants;
    }
}
