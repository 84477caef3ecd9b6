/*
 * Wraps the private "AndroidPrefs" preferences file with typed getters and setters for app state:
 * login flags, the saved host, analytics counters, the last school, cached emergency links and
 * external-service keys. Each setter commits its own edit at once. Some keys get a suffix built
 * once in the constructor from the session key, or the current campus when there is none, plus the
 * school's client id, so those values are kept apart per session and school. Emergency links are
 * stored as indexed key groups that the loader reads back until the first incomplete index.
 */
package com.melnofen.android.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import org.apache.http.HttpHost;

import com.melnofen.logging.Logger;
import com.melnofen.school.config.School;
import com.melnofen.util.StringUtils;

public class AppPreferences implements SharedPreferences.OnSharedPreferenceChangeListener
{
    /**
     * Replaced by onSharedPreferenceChanged with the instance the change came from.
     */
    public SharedPreferences prefs;
    private Context context;

    /**
     * Computed only in the constructor, so a later change of session, campus or school does not
     * move the suffixed keys until a new instance is made.
     */
    private String keySuffix;

    public AppPreferences(Context context)
    {
        this.context = context;
        prefs = context.getSharedPreferences("AndroidPrefs", Context.MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(this);

        // prefs must be assigned before this call, because the campus fallback in buildKeySuffix
        // reads it.
        keySuffix = buildKeySuffix();
    }

    public void setOptInDialogDisplayed()
    {
        prefs.edit().putBoolean("key_is_opt_in_dialog_displayed", true).commit();
    }

    public boolean isOptInDialogDisplayed()
    {
        return prefs.getBoolean("key_is_opt_in_dialog_displayed", false);
    }

    public void setDropboxDialogDisplayed(String dropboxKey)
    {
        prefs.edit().putString("key_is_dropbox_dialog_displayed", dropboxKey).commit();
    }

    public String getDropboxDialogDisplayed()
    {
        return prefs.getString("key_is_dropbox_dialog_displayed", null);
    }

    private String buildKeySuffix()
    {
        School currentSchool = DataCallUtil.getSchoolInfo2();
        String sessionKey = DataCallUtil.getSessionKey();

        // Without a session key the stored campus is used, which is empty if none was saved.
        if (sessionKey == null)
            sessionKey = getCurrentCampus();

        // Example: no session key, campus "north" and client id "42" give the suffix "north-42";
        // without a school it is just "north".
        if (currentSchool != null)
            return sessionKey + "-" + currentSchool.getClientId();

        return sessionKey;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        prefs = sharedPreferences;
    }

    public void saveMlcsHost(final HttpHost host)
    {
        // A null host writes nothing, leaving any previous host in place.
        if (host != null)
        {
            final SharedPreferences.Editor editor = prefs.edit();

            editor.putString("key_learn_mlcs_host_name", host.getHostName());
            editor.putInt("key_learn_mlcs_host_port", host.getPort());
            editor.putString("key_learn_mlcs_host_scheme", host.getSchemeName());

            editor.commit();
        }
    }

    public HttpHost getMlcsHost()
    {
        final String mlcsHostName = prefs.getString("key_learn_mlcs_host_name", "");
        // -1 when no port was saved; HttpHost takes a negative port as the scheme's default.
        final int mlcsHostPort = prefs.getInt("key_learn_mlcs_host_port", -1);
        final String mlcsHostScheme = prefs.getString("key_learn_mlcs_host_scheme", "");

        // Name and scheme must both be non-blank; otherwise no host is built and null is returned.
        if (!StringUtils.isNotBlank(mlcsHostName) || !StringUtils.isNotBlank(mlcsHostScheme))
            return null;

        return new HttpHost(mlcsHostName, mlcsHostPort, mlcsHostScheme);
    }

    public void setPurchaseResult(String purchaseResult)
    {
        prefs.edit().putString("key_purchase_result", purchaseResult).commit();
    }

    public void setLicenseCheck(String licenseCheck)
    {
        prefs.edit().putString("key_license_check", licenseCheck).commit();
    }

    public void setLearnUserId(final String userId)
    {
        prefs.edit().putString("key_learn_user_id", userId).commit();
    }

    public void clearLearnUserId()
    {
        setLearnUserId("");
    }

    public String getLearnUserId()
    {
        return prefs.getString("key_learn_user_id", "");
    }

    public void setPushRegistrationId(final String registrationId)
    {
        prefs.edit().putString("key_learn_push_registration_id", registrationId).commit();
    }

    public String getPushRegistrationId()
    {
        return prefs.getString("key_learn_push_registration_id", "");
    }

    public void clearPushRegistrationId()
    {
        prefs.edit().putString("key_learn_push_registration_id", "").commit();
    }

    public void setDefaultModule(final int defaultModule)
    {
        prefs.edit().putInt("default_module", defaultModule).commit();
    }

    public int getDefaultModule()
    {
        // -1 when no default module has been set.
        return prefs.getInt("default_module", -1);
    }

    public void setFirstRun(Class cls, boolean firstRun)
    {
        // The class's simple name is part of the key, so each class keeps its own first-run flag.
        prefs.edit().putBoolean("is_first_run" + cls.getSimpleName(), firstRun).commit();
    }

    public void setCurrentCampus(String currentCampus)
    {
        prefs.edit().putString("current_campus", currentCampus).commit();
    }

    public String getCurrentCampus()
    {
        return prefs.getString("current_campus", "");
    }

    public void setPreviousUserSearchQuery(String query)
    {
        // Null or blank queries are ignored, keeping the earlier query.
        if (!StringUtils.isNotBlank(query))
            return;

        prefs.edit().putString("KEY_PREVIOUS_UER_SEARCH_QUERY", query).commit();
    }

    public String getPreviousUserSearchQuery()
    {
        return prefs.getString("KEY_PREVIOUS_UER_SEARCH_QUERY", "");
    }

    public void setPreviousUserSearchDisplay(String query)
    {
        if (!StringUtils.isNotBlank(query))
            return;

        prefs.edit().putString("KEY_PREVIOUS_UER_SEARCH_DISPLAY", query).commit();
    }

    public String getOverrideCourseName()
    {
        return prefs.getString("KEY_OVERRIDE_COURSE_NAME" + keySuffix, "");
    }

    public String getOverrideOrgName()
    {
        return prefs.getString("KEY_OVERRIDE_ORG_NAME" + keySuffix, "");
    }

    public void setOverrideCourseName(String courseName)
    {
        prefs.edit().putString("KEY_OVERRIDE_COURSE_NAME" + keySuffix, courseName).commit();
    }

    public void setOverrideOrgName(String orgName)
    {
        prefs.edit().putString("KEY_OVERRIDE_ORG_NAME" + keySuffix, orgName).commit();
    }

    public Date getLastUpdatedBuildingList()
    {
        final String lastUpdated = prefs.getString("KEY_LAST_UPDATED_BUILDING_LIST" + keySuffix, "");
        // A blank stored value gives null; otherwise the text written by
        // setLastUpdatedBuildingList is parsed back through DateUtils2.
        return StringUtils.isNotBlank(lastUpdated) ? DateUtils2.parseDate(lastUpdated) : null;
    }

    public void setLastUpdatedBuildingList(Date lastUpdated)
    {
        final String val = DateUtils2.formatIso8601(lastUpdated);
        prefs.edit().putString("KEY_LAST_UPDATED_BUILDING_LIST" + keySuffix, val).commit();
    }

    public void saveLastSchool(School school)
    {
        final SharedPreferences.Editor editor = prefs.edit();
        try
        {
            // Every name in School.keys is written under the prefix "last.login.school", so
            // loadLastSchool can find the same set of keys.
            Hashtable<String, Object> hashtable = school.toHashtable();
            Object o;
            for (String key : School.keys)
            {
                o = hashtable.get(key);
                // Booleans are stored as "true"/"false" strings so loadLastSchool can turn them
                // back; values of any other type are not written, leaving any earlier value for
                // that key.
                if (o instanceof String)
                    editor.putString("last.login.school" + key, (String)o);
                else if (o instanceof Boolean)
                    editor.putString("last.login.school" + key, o.toString());
                else if (o == null)
                {
                    // Putting null removes the key in SharedPreferences, so a field that is null
                    // in the school is cleared here too.
                    editor.putString("last.login.school" + key, null);
                }
            }

            // If toHashtable or a put throws, this commit is skipped and nothing from this call is
            // saved.
            editor.commit();
            Logger.info("Done storing last school");

        }
        catch (Exception e)
        {
            Logger.error("APU: Unable to save school information to prefs", e);
        }
    }

    public School loadLastSchool()
    {
        School school = null;
        try
        {
            Hashtable<String, Object> claz = new Hashtable<String, Object>();
            String value;
            for (String key : School.keys)
            {
                // Keys that were never stored are left out of the table.
                value = prefs.getString("last.login.school" + key, null);

                if (value != null)
                {
                    // Any stored "true" or "false" comes back as a Boolean, matching how
                    // saveLastSchool wrote booleans.
                    if ("true".equals(value) || "false".equals(value))
                        claz.put(key, Boolean.parseBoolean(value));
                    else
                        claz.put(key, value);
                }
            }
            // Null when nothing was stored, or when reading or construction throws.
            school = claz.isEmpty() ? null : new School(claz);
            Logger.info("APU: Deserialized school <" + school + ">");
        }
        catch (Exception e)
        {
            Logger.error("APU: Unable to load school information from prefs", e);
            school = null;
        }
        return school;
    }

    public void setUserLoggedIn(boolean userLoggedIn)
    {
        prefs.edit().putBoolean("is_user_logged_in", userLoggedIn).commit();
    }

    public boolean isUserLoggedIn()
    {
        return prefs.getBoolean("is_user_logged_in", false);
    }

    public void setHereToCreateShortcut(boolean isShortcutCreatingTrigger)
    {
        // The package name is part of the key, so each package keeps its own flag within this
        // file.
        prefs.edit().putBoolean("is_here_to_create_shortcut" + ResourceUtils.getPackageName(), isShortcutCreatingTrigger).commit();
    }

    public boolean isHereToCreateShortcut()
    {
        return prefs.getBoolean("is_here_to_create_shortcut" + ResourceUtils.getPackageName(), false);
    }

    public void setLearnInCentralResId(int learnInCentralResId)
    {
        prefs.edit().putInt("learn_in_central_res_id", learnInCentralResId).commit();
    }

    public int getLearnInCentralResId()
    {
        // 0 when nothing has been stored.
        return prefs.getInt("learn_in_central_res_id", 0);
    }

    public void setRedirect(boolean isRedirect)
    {
        prefs.edit().putBoolean("is_redirect", isRedirect).commit();
    }

    public boolean isRedirect()
    {
        return prefs.getBoolean("is_redirect", false);
    }

    public void setLastAppAccess(Date date)
    {
        final long time = date.getTime();
        Logger.info("APU: Storing lastAccessTime <" + time + ">");
        prefs.edit().putLong("last_app_access", time).commit();
    }

    public Date getLastAppAccess()
    {
        // When never set, this returns the epoch, Date(0).
        return new Date(prefs.getLong("last_app_access", 0));
    }

    public String getAnalyticsSessionId()
    {
        return prefs.getString("analytics_session_id", "");
    }

    public void setAnalyticsSessionId(final String sessionId)
    {
        prefs.edit().putString("analytics_session_id", sessionId).commit();
    }

    public int getAnalyticsSequenceNum()
    {
        // 0 until a sequence number has been stored.
        return prefs.getInt("analytics_sequence_num", 0);
    }

    public void setAnalyticsSequenceNum(final int sequenceNum)
    {
        prefs.edit().putInt("analytics_sequence_num", sequenceNum).commit();
    }

    /**
     * Keys join the field name, cache area and index, e.g. index 2 in area "emergnecy_" gives
     * "tc_cache_label_emergnecy_2"; each field is committed by its own edit.
     */
    private void saveTcCacheEntry(final int index, final String cacheArea, final String label, final String value, final String url, final int type, final int linktype)
    {
        Logger.info("Saved : " + index + ". " + label + ", " + value + ", " + url + ", " + type + ", " + linktype);
        
        prefs.edit().putString("tc_cache_label_" + cacheArea + index, label).commit();
        prefs.edit().putString("tc_cache_value_" + cacheArea + index, value).commit();
        prefs.edit().putString("tc_cache_url_" + cacheArea + index, url).commit();
        prefs.edit().putInt("tc_cache_type_" + cacheArea + index, type).commit();
        prefs.edit().putInt("tc_cache_linktype_" + cacheArea + index, linktype).commit();
    }

    private String loadTcLabel(final int index, final String cacheArea)
    {
        return prefs.getString("tc_cache_label_" + cacheArea + index, "");
    }

    private String loadTcValue(final int index, final String cacheArea)
    {
        return prefs.getString("tc_cache_value_" + cacheArea + index, "");
    }

    private String loadTcUrl(final int index, final String cacheArea)
    {
        return prefs.getString("tc_cache_url_" + cacheArea + index, "");
    }

    private int loadTcType(final int index, final String cacheArea)
    {
        return prefs.getInt("tc_cache_type_" + cacheArea + index, 0);
    }

    private int loadTcLinkType(final int index, final String cacheArea)
    {
        return prefs.getInt("tc_cache_linktype_" + cacheArea + index, 0);
    }

    public void saveEmergencyLinks(final ArrayList<?> emergencyLinks)
    {
        for (int i = 0; i < emergencyLinks.size(); i++)
        {
            // Each element must be a Hashtable; a missing type or linktype is a null Integer and
            // throws when unboxed into the int parameters.
            saveTcCacheEntry(i,
                             "emergnecy_",
                             (String)((Hashtable) emergencyLinks.get(i)).get("label"),
                             (String)((Hashtable) emergencyLinks.get(i)).get("value"),
                             (String)((Hashtable) emergencyLinks.get(i)).get("url"),
                             (Integer)((Hashtable) emergencyLinks.get(i)).get("type"),
                             (Integer)((Hashtable) emergencyLinks.get(i)).get("linktype"));
        }
        // Removing the label just past the last index stops loadEmergencyLinks there: after 5
        // links are replaced by 3, entries 0 to 2 are overwritten, label 3 is removed, and entry 4
        // is no longer reached.
        prefs.edit().remove("tc_cache_label_" + "emergnecy_" + emergencyLinks.size()).commit();
    }

    public List<Object> loadEmergencyLinks()
    {
        int i = 0;
        String label = null;
        List<Object> cache = CollectionUtils.newArrayList();

        while (true)
        {
            // Entries are read by ascending index; no count is stored.
            label = loadTcLabel(i, "emergnecy_");
            String value = loadTcValue(i, "emergnecy_");
            String url = loadTcUrl(i, "emergnecy_");
            int type = loadTcType(i, "emergnecy_");
            int linktype = loadTcLinkType(i, "emergnecy_");

            // The first index whose label, value or url is blank ends the list, so a blank field
            // in one saved link also hides every link after it.
            if (!StringUtils.isNotBlank(label) || !StringUtils.isNotBlank(value) || !StringUtils.isNotBlank(url))
                break;

            Hashtable<String, Object> hash = new Hashtable<String, Object>();
            hash.put("label", label);
            hash.put("value", value);
            hash.put("url", url);
            hash.put("type", type);
            hash.put("linktype", linktype);
            cache.add(hash);
            i++;
        }

        Logger.info("Returning from cache : " + cache);
        return cache;
    }

    public void setDropboxAccessKey(String mAccessKey)
    {
        prefs.edit().putString("DROPBOX_ACCESS_KEY", mAccessKey).commit();
    }

    public String getDropboxAccessKey()
    {
        // null, not empty, when no key has been saved.
        return prefs.getString("DROPBOX_ACCESS_KEY", null);
    }

    public void setDropboxAccessSecret(String mAccessSecret)
    {
        prefs.edit().putString("DROPBOX_ACCESS_SECRET", mAccessSecret).commit();
    }

    public String getDropboxAccessSecret()
    {
        return prefs.getString("DROPBOX_ACCESS_SECRET", null);
    }
}
