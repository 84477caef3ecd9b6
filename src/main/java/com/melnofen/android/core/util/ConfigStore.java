package com.melnofen.android.core.util;

import java.util.Map;

/**
 *  Store for custom config values, grouped by module
 *
 */
public class ConfigStore
{
    /**
     * Maps each module to its own map of key to value. It is static, so values persist for the
     * life of the process.
     */
    private static Map values = CollectionUtils.toMap();
    private static String[] keys = {
            "module_name",
            "client_id",
            "current_tab",
            "search_disabled",
            "load_and_filter",
            "around_me_enabled",
            "start_date",
            "advanced_search_disabled",
            "detail_as_separate_call",
            "google_only",
            "maps_search_disabled",
            "disable_gps",
            "primary_tab",
            "skip_tabs",
            "hide_date",
            "launch_youtube",
            "min_news_search_string_len",
            "min_library_search_string_len",
            "min_directory_search_string_len",
            "min_courses_search_string_len"
    };

    public static void setValue(String module, String key, String value)
    {
        // A module's inner map is created with its first value. Setting the same key again
        // overwrites the earlier value.
        if (!values.containsKey(module))
        {
            Map moduleMap = CollectionUtils.toMap();
            values.put(module, moduleMap);
        }
        ((Map) values.get(module)).put(key, value);
    }

    public static String getValue(String module, String key)
    {
        // Returns null when either the module or the key is absent.
        return values.containsKey(module) ? (String) ((Map) values.get(module)).get(key) : null;
    }

    public static boolean getBoolean(String module, String key)
    {
        // "true" in any letter case gives true. A missing value or any other text gives false.
        return Boolean.parseBoolean(getValue(module, key));
    }

    /**
     * True if there is a name for this section
     * @param module key for section to test
     * @return true if section/module exists, false if otherwise
     */
    public static boolean hasName(String module)
    {
        // for configuration, we will treat section name as the section exists with any name
        return getValue(module, "name") != null;
    }
}
