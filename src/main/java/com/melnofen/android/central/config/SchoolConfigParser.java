/*
 * Collects springboard and about-screen settings from the school.xml SAX stream and packs them
 * into an AppDescriptor. onStartElement switches on the element name. An "app" element becomes a
 * SpringboardActionBean appended to the list of the campus last opened by a "campus" element.
 * Other elements set single fields, or global settings such as the area code. A static table of
 * built-in modules, filled by the first instance, maps handles to beans. getData builds the
 * descriptor from whatever has been collected, waiting until at least two seconds have passed
 * since construction.
 */
package com.melnofen.android.central.config;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.melnofen.logging.Logger;
import com.melnofen.util.StringUtils;
import com.melnofen.response.ResponseHandler;
import com.melnofen.android.central.CentralStrings;
import com.melnofen.android.central.DrawableResources;
import com.melnofen.android.central.activity.SpringboardActionBean;
import com.melnofen.android.central.descriptor.AppDescriptor;
import com.melnofen.android.core.util.AbstractBbApplication;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.ConfigStore;
import com.melnofen.android.core.util.KeyType;
import com.melnofen.android.core.util.OrderedKeyMap;
import com.melnofen.android.core.util.PhoneUtils;
import com.melnofen.android.core.util.ResourceUtils;

import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 *
 * Builds the AppDescriptor of a school by parsing its school.xml configuration.
 *
 */
public class SchoolConfigParser extends ResponseHandler
{
    private Context context;
    /**
     * Maps each campus id to its list of beans; apps before any campus element go under the
     * initial campusId set in the constructor.
     */
    private OrderedKeyMap campusBeans;
    /**
     * Holds the current campus while parsing. Each campus element replaces it, and later app
     * elements are filed under it.
     */
    private String campusId;
    private String schoolId;
    private String timezone;
    private String aboutLink;
    private String aboutEmail;
    private String aboutEmailLabel;

    private String springboardBackground;

    private boolean showOptInDialog;

    /**
     * These defaults apply only when the element is absent: powered-by and made-with-love start
     * true, and the timestamp and landscape flags start false.
     */
    private boolean poweredByBlackboard = true;
    private boolean madeWithLove = true;

    /**
     * Static and filled only while null, so the first parser's context builds the intents that
     * every later parser reuses.
     */
    public static Map modules;

    private boolean hideTimestamp = false;
    private boolean disableLandscape = false;

    public SchoolConfigParser(Context context)
    {
        campusId = "";
        this.context = context;
        campusBeans = CollectionUtils.toCustomMap(new KeyType[0]);

        if (modules == null)
        {
            modules = CollectionUtils.toMap(new KeyType[]{
                    createBean("athletics", DrawableResources.sb_athletics, CentralStrings.athletics_app_label,
                            "com.melnofen.android.athletics.activity.AthleticsListActivity"),
                    createBean("directory", DrawableResources.sb_directory, CentralStrings.directory_app_label,
                            "com.melnofen.android.directory.activity.DirectoryMainActivity"),
                    createBean("news", DrawableResources.sb_news, CentralStrings.news_app_label,
                            "com.melnofen.android.news.activity.NewsMainActivity"),
                    createBean("maps", DrawableResources.sb_maps, CentralStrings.maps_app_label,
                            "com.melnofen.android.maps.activity.MapsMapSelectorActivity"),
                    createBean("events", DrawableResources.sb_events, CentralStrings.events_app_label,
                            "com.melnofen.android.events.activity.EventsCalendarListActivity"),
                    createBean("courses", DrawableResources.sb_courses, CentralStrings.courses_app_label,
                            "com.melnofen.android.courses.activity.CoursesMainActivity"),
                    createBean("learn", DrawableResources.sb_learn, CentralStrings.learn_app_label,
                            "com.melnofen.android.learn.activity.LaunchSchoolDialogActivity"),
                    createBean("library", DrawableResources.sb_library, CentralStrings.library_app_label,
                            "com.melnofen.android.library.activity.LibraryMainActivity"),
                    createBean("photos", DrawableResources.sb_photos, CentralStrings.photos_app_label,
                            "com.melnofen.android.photos.activity.PhotosMainActivity"),
                    createBean("tube", DrawableResources.sb_tube, CentralStrings.tube_app_label,
                            "com.melnofen.android.tube.activity.VideosMainActivity"),
                    createBean("emergency", DrawableResources.sb_emergency, CentralStrings.emergency_app_label,
                            "com.melnofen.android.emergency.activity.EmergencyMainActivity"),
                    createBean("places", DrawableResources.sb_places, CentralStrings.places_app_label,
                            "com.melnofen.android.places.activity.PlacesCategoryActivity")
            });
        }
    }

    /**
     * Builds a pair of handle and bean whose intent targets the class by name; the bean's dialog
     * texts are null. A class that cannot be loaded is logged and yields null.
     */
    private KeyType createBean(String handle, int icon, int label, String className)
    {
        KeyType pair = null;
        try
        {
            Class clazz = Class.forName(className);
            Intent intent = new Intent(this.context, clazz);
            SpringboardActionBean bean = new SpringboardActionBean(icon, label, intent, handle, null, null, null);

            pair = CollectionUtils.pair(handle, bean);
        }
        catch (ClassNotFoundException e)
        {
            Logger.info("No class found for <" + className + ">, must not have that module for this school");
        }

        return pair;
    }

    @Override
    public void onStartElement(String string, String string1, Attributes attributes)
    {
        // For a built-in app, every attribute, name included, is copied into ConfigStore under the
        // module name, and the shared bean is appended. The same instance can therefore appear
        // under several campuses.
        if ("app".equals(string))
        {
            String name = attributes.getValue("name");
            SpringboardActionBean existingBean =(SpringboardActionBean)modules.get(name);
            if (existingBean != null)
            {
                // this is a known module
                // copy all of its attributes into the central config store
                for (int i = 0; i < attributes.getLength(); i++)
                {
                    String localName = attributes.getLocalName(i);
                    String value = attributes.getValue(i);
                    Logger.info("Adding info to ModuleConfigInformation: <"+localName+"> <"+value+">");
                    ConfigStore.setValue(name, localName, value);
                }
                addBean(existingBean);
            }
            else
            {
                // this is a custom url defined in the school.xml
                String iconId = attributes.getValue("icon");
                // A custom entry is built from the icon, label, url or intent attributes and the
                // optional dialog attributes. Any exception drops only this app, and parsing
                // continues with the next element.
                String labelId = attributes.getValue("label");
                String url = attributes.getValue("url");
                String mimeType = attributes.getValue("mime_type");
                String intentName = attributes.getValue("intent");
                String confirmationDialogText = attributes.getValue("dialog_text");
                String acceptLabel = attributes.getValue("dialog_accept_label");
                String declineLabel = attributes.getValue("dialog_decline_label");
                try
                {
                    // The dialog attributes are resource names. They are resolved to strings only
                    // when all three are present; otherwise each keeps its attribute value as
                    // given.
                    if(confirmationDialogText != null && acceptLabel != null && declineLabel != null){
                        confirmationDialogText = this.context.getResources().getString(ResourceUtils.getResourceId(context,confirmationDialogText,"string"));
                        acceptLabel = this.context.getResources().getString(ResourceUtils.getResourceId(context,acceptLabel,"string"));
                        declineLabel = this.context.getResources().getString(ResourceUtils.getResourceId(context,declineLabel,"string"));
                    }

                    int iconRes = ResourceUtils.getResourceId(this.context, iconId, "drawable");
                    // A missing drawable yields -1, which throws and sends the entry to the catch
                    // below, so it is skipped.
                    if (iconRes == -1)
                    {
                        throw new Exception("<icon> is not defined for "+name+" in school.xml");
                    }
                    int labelRes = ResourceUtils.getResourceId(this.context, labelId, "string");

                    Intent intent;
                    // A non-empty url takes precedence and becomes an ACTION_VIEW intent, typed
                    // with mime_type when given. Otherwise the intent attribute is parsed as an
                    // intent URI.
                    if (StringUtils.isNotEmpty(url))
                    {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);

                        Uri uri = Uri.parse(url);
                        if (StringUtils.isNotEmpty(mimeType))
                        {
                            intent.setDataAndType(uri, mimeType);
                        }
                        else
                        {
                            intent.setData(uri);
                        }
                    }
                    else
                    {
                        intent = Intent.getIntent(intentName);
                    }

                    SpringboardActionBean bean = new SpringboardActionBean(iconRes, labelRes, intent, name, confirmationDialogText, acceptLabel, declineLabel);
                    Logger.warn("Got custom url bean! " + bean);
                    addBean(bean);
                }
                catch (Exception e)
                {
                    Logger.error("Unable to parse custom url bean, ignore. icon <" + iconId + "> label <" + labelId + "> url <" + url + ">", e);
                }
            }
        }
        else if ("campus".equals(string))
        {
            // App elements that follow belong to this campus until another campus element appears.
            campusId = attributes.getValue("id");
        }
        else if ("school".equals(string))
        {
            String meduid = attributes.getValue("meduid");
            String schoolID = AbstractBbApplication.getSchoolID();

            // The school element's meduid takes precedence. A missing or empty meduid falls back
            // to the id the application set, such as UTPA.
            schoolId = StringUtils.isNotEmpty(meduid) ? meduid : schoolID;
        }
        else if ("timezone".equals(string))
        {
            timezone = attributes.getValue("val");
        }
        else if ("springboard_bg_options".equals(string))
        {
            springboardBackground = attributes.getValue("val");
        }
        else if ("powered_by_blackboard".equals(string))
        {
            // Boolean.parseBoolean is true only for a case-insensitive "true", so a missing or
            // misspelled val sets the flag to false instead of keeping its default; the same holds
            // for the other boolean elements below.
            poweredByBlackboard = Boolean.parseBoolean(attributes.getValue("val"));
        }
        else if ("made_with_love".equals(string))
        {
            madeWithLove = Boolean.parseBoolean(attributes.getValue("val"));
        }
        else if ("about_link".equals(string))
        {
            aboutLink = attributes.getValue("val");
        }
        else if ("about_email".equals(string))
        {
            aboutEmail = attributes.getValue("val");
        }
        else if ("about_email_label".equals(string))
        {
            aboutEmailLabel = attributes.getValue("val");
        }
        else if ("default_area_code".equals(string))
        {
            // Applied globally as soon as the element is seen, not stored in the descriptor.
            PhoneUtils.setAreaCode(attributes.getValue("val"));
        }
        else if ("hide_timestamp".equals(string))
        {
            hideTimestamp = Boolean.parseBoolean(attributes.getValue("val"));
        }
        else if ("disable_landscape_on_springboard".equals(string))
        {
            disableLandscape = Boolean.parseBoolean(attributes.getValue("val"));
        }
        else if("show_opt_in_dialog".equals(string))
        {
            showOptInDialog = Boolean.parseBoolean(attributes.getValue("val"));
        }
    }

    @Override
    public void onEndElement(String s, String s1, String s2)
    {

    }

    private void addBean(SpringboardActionBean bean)
    {
        // Appends to the current campus's list, creating the list on first use, so the order
        // within a campus follows the order in the file.
        List beans = (List)campusBeans.get(campusId);
        if (beans == null)
        {
            beans = CollectionUtils.newArrayList();
            campusBeans.put(campusId, beans);
        }

        beans.add(bean);
    }

    /**
     * Construction time, used by getData to enforce the minimum delay.
     */
    private long _s = System.currentTimeMillis();

    @Override
    public Object getData()
    {
        // keep the loading screen up for at least two seconds
        long waitFor = 2000 - (System.currentTimeMillis() - _s);
        // If getData runs 500 ms after construction, it sleeps 1500 ms; at 2500 ms, waitFor is
        // -500 and it returns at once. An interrupt cuts the wait short, but the descriptor is
        // still returned.
        if (waitFor > 0)
        {
            try
            {
                Thread.sleep(waitFor);
            } 
            catch (InterruptedException e)
            {
                Logger.warn("No sleep for the weary", e);
            }
        }

        // Fields whose elements never appeared are passed on as null.
        return new AppDescriptor(campusBeans,
                aboutLink,
                aboutEmail,
                aboutEmailLabel,
                timezone,
                poweredByBlackboard,
                madeWithLove,
                schoolId,
                springboardBackground,
                hideTimestamp,
                disableLandscape,
                showOptInDialog);

    }
}
