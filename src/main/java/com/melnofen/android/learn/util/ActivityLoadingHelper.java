/*
 * Keeps the learn module's settings in one private SharedPreferences file, and reads two values
 * from AppPreferences and one from DeviceUtils. Every setter uses its own editor and commit, so
 * each change is written when the call returns. Assessment answers share the file: callers pass a
 * per-question key, and each answer type appends its own suffix (.mc, .tf, .num, .short,
 * .fib.<blank>, .upload.*, .hotspot.*). That way one key can hold several kinds without clashing,
 * and each remove touches only its own kind.
 */
package com.melnofen.android.learn.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;

import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.DeviceUtils;
import com.melnofen.android.learn.util.assessment.UrlPair;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The learn module's stored state: tab labels and the last tab, community and push-settings flags,
 * the licence result of the last login, the C2DM retry delay, and the locally kept answers of
 * assessment questions (keyed by assessment, content, question and user).
 */
public class ActivityLoadingHelper {

    /**
     * Name of the preferences file; every key below lives in it, so renaming it loses all stored
     * state.
     */
    private static final String PREFS = "learn_state";
    /**
     * Returned by getRetryDelay until setRetryDelay has stored a value.
     */
    private static final int INITIAL_RETRY_DELAY = 2000;

    private final Context context;
    private final SharedPreferences prefs;

    public ActivityLoadingHelper(Context context) {
        this.context = context;
        // Opened once per helper; MODE_PRIVATE keeps the file to this app.
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Read from AppPreferences rather than from this helper's file, so nothing in this file holds
     * the user id.
     */
    public String getUserId() {
        return new AppPreferences(context).getLearnUserId();
    }

    public boolean isCreatingShortcut() {
        return new AppPreferences(context).isHereToCreateShortcut();
    }

    public boolean isTabletLayout() {
        return DeviceUtils.isTablet(context);
    }

    public void setCoursesDisplayName(String name) {
        prefs.edit().putString("courses_display_name", name).commit();
    }

    public void setOrgsDisplayName(String name) {
        prefs.edit().putString("orgs_display_name", name).commit();
    }

    /** The stored display name, or null so that the tab shows its string resource. */
    public String getCoursesTabLabel() {
        return prefs.getString("courses_display_name", null);
    }

    public String getOrgsTabLabel() {
        return prefs.getString("orgs_display_name", null);
    }

    public int getLastTab() {
        // 0 when no tab has been saved yet.
        return prefs.getInt("last_tab", 0);
    }

    public void saveLastTab(int tab) {
        prefs.edit().putInt("last_tab", tab).commit();
    }

    public void setHasCommunity(boolean hasCommunity) {
        prefs.edit().putBoolean("has_community", hasCommunity).commit();
    }

    public boolean isPushSettingsInitialized() {
        return prefs.getBoolean("push_settings_initialized", false);
    }

    public void setPushSettingsInitialized() {
        prefs.edit().putBoolean("push_settings_initialized", true).commit();
    }

    public void setNoValidProduct(boolean noValidProduct) {
        prefs.edit().putBoolean("no_valid_product", noValidProduct).commit();
    }

    public boolean hasNoPurchase() {
        // Reads the flag that setNoValidProduct writes; false until it has been set.
        return prefs.getBoolean("no_valid_product", false);
    }

    public void setErrorState(boolean errorState) {
        prefs.edit().putBoolean("error_state", errorState).commit();
    }

    public void setEnabled(boolean enabled) {
        prefs.edit().putBoolean("enabled", enabled).commit();
    }

    public int getRetryDelay() {
        return prefs.getInt("retry_delay", INITIAL_RETRY_DELAY);
    }

    public void setRetryDelay(int delay) {
        prefs.edit().putInt("retry_delay", delay).commit();
    }

    // answers of assessment questions

    public void saveMultipleChoiceAnswer(String key, int index) {
        // An index for key "q1" is stored under "q1.mc", and getMultipleChoiceAnswer returns -1
        // when nothing is stored there.
        prefs.edit().putInt(key + ".mc", index).commit();
    }

    public int getMultipleChoiceAnswer(String key) {
        return prefs.getInt(key + ".mc", -1);
    }

    public void removeMultipleChoiceAnswer(String key) {
        prefs.edit().remove(key + ".mc").commit();
    }

    public void saveTrueFalseAnswer(String key, int index) {
        prefs.edit().putInt(key + ".tf", index).commit();
    }

    public int getTrueFalseAnswer(String key) {
        return prefs.getInt(key + ".tf", -1);
    }

    public void removeTrueFalseAnswer(String key) {
        prefs.edit().remove(key + ".tf").commit();
    }

    public void saveNumericAnswer(String key, String answer) {
        prefs.edit().putString(key + ".num", answer).commit();
    }

    public String getNumericAnswer(String key) {
        // An empty string, not null, when no numeric answer is stored.
        return prefs.getString(key + ".num", "");
    }

    public void removeNumericAnswer(String key) {
        prefs.edit().remove(key + ".num").commit();
    }

    public void saveShortAnswer(String key, String answer) {
        prefs.edit().putString(key + ".short", answer).commit();
    }

    public String getShortAnswer(String key) {
        return prefs.getString(key + ".short", "");
    }

    public void removeShortAnswer(String key) {
        prefs.edit().remove(key + ".short").commit();
    }

    /** Stores the answers of a fill-in-the-blanks map, a file-upload UrlPair or a hot-spot Point. */
    public void put(String key, Object value) {
        // One editor collects every put for the value, so a map's blanks or a pair's two halves
        // are committed together; a value of any other type commits no change.
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Map) {
            for (Iterator it = ((Map) value).entrySet().iterator(); it.hasNext();) {
                Map.Entry blank = (Map.Entry) it.next();
                // Each blank gets its own key: for key "k" and map {b2=7} this stores "k.fib.b2" =
                // "7". String.valueOf turns a null value into the text "null".
                editor.putString(key + ".fib." + blank.getKey(), String.valueOf(blank.getValue()));
            }
        } else if (value instanceof UrlPair) {
            editor.putString(key + ".upload.first", ((UrlPair) value).getFirstUrl());
            editor.putString(key + ".upload.second", ((UrlPair) value).getSecondUrl());
        } else if (value instanceof Point) {
            editor.putInt(key + ".hotspot.x", ((Point) value).x);
            editor.putInt(key + ".hotspot.y", ((Point) value).y);
        }
        editor.commit();
    }

    /** The stored answer of each blank named in the given map; blanks with none stay as given. */
    public Map getFillInBlankAnswers(String key, Map answers) {
        // Scans every stored key, since the blanks are listed nowhere else. Any key starting with
        // key + ".fib." matches, and the rest after that prefix is the blank name, so "k.fib.b2"
        // fills answers["b2"]. The given map is changed in place and then returned.
        for (Iterator it = prefs.getAll().keySet().iterator(); it.hasNext();) {
            String stored = (String) it.next();
            if (stored.startsWith(key + ".fib.")) {
                answers.put(stored.substring((key + ".fib.").length()), prefs.getString(stored, null));
            }
        }
        return answers;
    }

    public void removeFillInBlankAnswers(String key, Set blanks) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Iterator it = blanks.iterator(); it.hasNext();) {
            // Only the blanks in the set are removed; stored blanks not in it stay.
            editor.remove(key + ".fib." + it.next());
        }
        editor.commit();
    }

    public UrlPair getFileUploadAnswer(String key) {
        // Either half is null when it is not stored, so a missing answer comes back as a pair of
        // two nulls.
        return new UrlPair(prefs.getString(key + ".upload.first", null), prefs.getString(key + ".upload.second", null));
    }

    public void removeFileUploadAnswer(String key) {
        prefs.edit().remove(key + ".upload.first").remove(key + ".upload.second").commit();
    }

    public Point getHotSpotAnswer(String key) {
        // (-1, -1) when no hot spot is stored.
        return new Point(prefs.getInt(key + ".hotspot.x", -1), prefs.getInt(key + ".hotspot.y", -1));
    }

    public void removeHotSpotAnswer(String key) {
        // Both coordinates are removed in one commit.
        prefs.edit().remove(key + ".hotspot.x").remove(key + ".hotspot.y").commit();
    }
}
