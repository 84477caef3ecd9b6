package com.melnofen.android.core.util;

import android.content.Context;

import com.melnofen.logging.Logger;
import com.melnofen.util.StringUtils;

import java.util.Locale;

/**
 * Utilities class for handling resource related operations, such as fetching resource ids
 */
public class ResourceUtils
{
    /**
     * The package name for the current context
     */
    private static String packageName;

    /**
     * Retrieve the resource id for the specific string provided
     * @param context the context with which to use
     * @param resourceKey the key representing the resource
     * @param defType the type of resource
     * @return the identifier, or -1 if the context, key or type is missing
     */
    public static int getResourceId(Context context, String resourceKey, String defType)
    {
        // -1 marks missing input. getIdentifier itself returns 0 when nothing matches, so callers
        // should test for a value greater than 0.
        int resId = -1;

        if(context != null && StringUtils.isNotEmpty(resourceKey) && StringUtils.isNotEmpty(defType))
        {
            // packageName must already be set through setPackageName. It is static, so one value
            // serves every lookup.
            resId = context.getResources().getIdentifier(resourceKey, defType, packageName);
        }

        return resId;
    }

    /**
     * Utility method to retrieve an Android resource Drawable ID, looking up each of the provided keys
     * as a drawable resource name within the current package (see {@link #setPackageName}) in the order
     * specified.  Keys may be built from display text with {@link #toResourceKey}.
     *
     * Each key specified will be iterated over until a match is found.  If a match is NOT found,
     * the provided fallbackId is returned.
     *
     * @param baseContext the base context on which to lookup resources
     * @param fallbackId the default resource id
     * @param keys the keys to iterate against
     * @return the resource id found when looking up each key, or the fallbackId if not matches were found
     */
    public static int getDrawableIdOrFallback(Context baseContext, int fallbackId, String... keys)
    {
        return getIdOrFallback(baseContext, fallbackId, "drawable", keys);
    }

    /**
     * Convenience  method for looking up the resource id or a fallback.
     *
     * See {@link #getDrawableIdOrFallback} for details on usage.
     *
     * @param baseContext the context to load resource keys from
     * @param fallbackId the fallback id
     * @param idType the resource type
     * @param keys the keys to try
     * @return the found resource or the fallback (if nothing is found)
     */
    public static int getIdOrFallback(Context baseContext, int fallbackId, String idType, String... keys)
    {
        int drawableId = 0;

        for(String key : keys)
        {
            drawableId = getResourceId(baseContext, key, idType);
            // Both 0 and -1 fail this test. The first positive id wins, and later keys are not
            // looked up.
            if(drawableId > 0)
            {
                Logger.info("Found id for <" + key + ">: <" + drawableId + ">");
                break;
            }
        }

        // If no keys are given, or none resolves, fallbackId is returned unchanged.
        if(drawableId > 0)
        {
            fallbackId = drawableId;
        }
        else
        {
            Logger.info("Didn't find id for keys, using fallback: <" + fallbackId + ">");
        }

        return fallbackId;
    }

    /**
     * Set the current package name with which to use in identifying resources at lookup time
     * @param packageName the package name
     */
    public static void setPackageName(String packageName)
    {
        // This is stored statically, so it applies to all later lookups in the process.
        ResourceUtils.packageName = packageName;
    }

    /**
     * Retrieve the current package name used during resource lookups
     * @return the package name
     */
    public static String getPackageName()
    {
        return packageName;
    }

    /**
     * Create a valid resource key for the provided string.  To qualify, the string will first be lower cased,
     * then delimited and joined with underscores (instead of spaces), and then finally, will have all non-letter
     * (and non-underscore) characters stripped
     * @param key the text to convert
     * @return the resource key
     */
    public static String toResourceKey(String key)
    {
        // "Campus News!" becomes "campus_news". Digits are stripped as well, so "Area 51" becomes
        // "area_". A null key throws NullPointerException. Lowercasing uses the root locale.
        return key.toLowerCase(Locale.ROOT)
                .replaceAll(" ", "_")
                .replaceAll("[^A-Za-z_]", "");
    }
}
