package com.melnofen.android.central.descriptor;

import android.view.Gravity;

import com.melnofen.logging.Logger;
import com.melnofen.util.StringUtils;
import com.melnofen.android.central.activity.SpringboardActionBean;
import com.melnofen.android.core.util.CollectionUtils;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.OrderedKeyMap;
import com.melnofen.android.core.util.observer.ObserverList;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * File: AppDescriptor.java
 * <p/>
 * Summary:
 * Holds the properties parsed from a schools app XML
 * <p/>
 * Classes:
 * AppDescriptor
 * <p/>
 * Methods:
 * List<SpringboardActionBean> getCurrentCampusBeans()
 * SpringboardActionBean getBean(String)
 * boolean hasBean(String)
 * String getAboutLink()
 * String getAboutEmail()
 * String getAboutEmailLabel()
 * String getTimezone()
 * boolean isPoweredByBlackboard()
 * boolean isAppLinksEnabled()
 * String getMeduid()
 * boolean isHideTimestamp()
 * boolean isDisableLandscapeOnSpringboard()
 * String toString()
 * LayoutSpec createLayoutSpec()
 * boolean hasMultipleCampuses()
 * String[] getCampusCodes()
 * boolean hasCampus(String)
 */
public class AppDescriptor extends ObserverList {

    private boolean isCustomized;
    private String helpUrl;
    private String logoUrl;
	private String phoneLayout;
	private String tabletLayout;
	private String splashImage;
    private String iconSet;
    private String themeName;
    private String colorScheme;

    private OrderedKeyMap campusBeans;
    private boolean appLinksEnabled;
    private String meduid;
    private String layoutFlags;
    private Map campusBeanMap;
    private String aboutLink;
    private String aboutEmail;
    private String aboutEmailLabel;
    private String timezone;
    private boolean hideTimestamp;
    private boolean poweredByBlackboard;
    private boolean disableLandscapeOnSpringboard;

    /**
     * AppDescriptor Constructor
     *
     * @param beans
     *         - The SpringboardActionBeans per campus
     * @param aboutLink
     *         - The link to use
     * @param aboutEmail
     *         - The email to send to
     * @param aboutEmailLabel
     *         - The label to display for the email
     * @param timezone
     *         - The timezone the school resides in
     * @param poweredByBlackboard
     *         - The powered-by flag
     * @param appLinksEnabled
     *         - Whether or not app links are supported
     * @param meduid
     *         - The MEDUID of the school
     * @param layoutFlags
     *         - The gravity flags defining the layout of the app (see Gravity)
     * @param hideTimestamp
     *         - Whether or not to show the posted timestamp for blog and journal
     * @param disableLandscapeOnSpringboard
     *         - Whether or not the springboard should rotate to landscape mode
     */
    public AppDescriptor(OrderedKeyMap beans, String aboutLink, String aboutEmail, String aboutEmailLabel,
                         String timezone, boolean poweredByBlackboard, boolean appLinksEnabled, String meduid,
                         String layoutFlags, boolean hideTimestamp, boolean disableLandscapeOnSpringboard, boolean isCustomized) {
        // Delegates with empty strings for help URL, logo URL, phone and tablet layouts, splash
        // image, icon set, theme and color scheme.
        this(beans, aboutLink, aboutEmail, aboutEmailLabel, timezone, poweredByBlackboard, appLinksEnabled,
                meduid, layoutFlags, hideTimestamp, disableLandscapeOnSpringboard,"","","","","","","", "", isCustomized);
    }

    public AppDescriptor(OrderedKeyMap beans, String aboutLink, String aboutEmail, String aboutEmailLabel,
                         String timezone, boolean poweredByBlackboard, boolean appLinksEnabled, String meduid,
                         String layoutFlags, boolean hideTimestamp, boolean disableLandscapeOnSpringboard,
                         String helpUrl, String logoUrl, String phoneLayout, String tabletLayout, String splashImage,
                         String iconSet, String themeName, String colorScheme, boolean isCustomized) {

        this.isCustomized = isCustomized;
        this.colorScheme = colorScheme;
        this.helpUrl = helpUrl;
        this.logoUrl = logoUrl;
        this.phoneLayout = phoneLayout;
        this.tabletLayout = tabletLayout;
        this.splashImage = splashImage;
        this.iconSet = iconSet;
        this.themeName = themeName;
        this.campusBeans = beans;
        this.appLinksEnabled = appLinksEnabled;
        this.meduid = meduid;
        this.layoutFlags = layoutFlags;
        this.campusBeanMap = CollectionUtils.toMap();

        // Builds a per-campus index from bean handle to bean, so getBean is a map lookup. Within
        // one campus, a later bean with the same handle replaces an earlier one.
        for (String campusCode : (Set<String>) this.campusBeans.keySet()) {

            List beanset = (List) this.campusBeans.get(campusCode);
            Map beanmap = CollectionUtils.toMap();

            for (Object bean : beanset) {
                SpringboardActionBean actionBean = (SpringboardActionBean) bean;
                beanmap.put(actionBean.getHandle(), actionBean);
            }
            this.campusBeanMap.put(campusCode, beanmap);
        }

        this.aboutLink = aboutLink;
        this.aboutEmail = aboutEmail;
        this.aboutEmailLabel = aboutEmailLabel;
        this.timezone = timezone;
        this.poweredByBlackboard = poweredByBlackboard;
        this.hideTimestamp = hideTimestamp;
        this.disableLandscapeOnSpringboard = disableLandscapeOnSpringboard;
    }

    /**
     * Gets the beans for the current school since each campus has a unique
     * set of beans to display. This is a one to many relationship of campus
     * to beans.
     *
     * @return The beans for the current school.
     */
    public List getCurrentCampusBeans() {
        // The session key is used as the campus code. Returns null when no campus matches it.
        return (List) campusBeans.get(DataCallUtil.loadSessionKey());
    }

    /**
     * Gets the action bean for the current school based on the application handle
     *
     * @param handle
     *         - The handle of the application (i.e. coursemail)
     * @return The action bean for the current school.
     */
    public SpringboardActionBean getBean(String handle) {
        // Returns null when the session key names no campus or that campus has no bean with this
        // handle.
        Map appmap = (Map) campusBeanMap.get(DataCallUtil.loadSessionKey());
        return appmap == null ? null : (SpringboardActionBean) appmap.get(handle);
    }

    /**
     * Determines whether this app has the app defined or not.
     *
     * @param appType
     *         - The appType of the app we are looking for.
     * @return True if the app is found, false otherwise.
     */
    public boolean hasBean(String appType) {
        return getBean(appType) != null;
    }

    public String getAboutLink() {
        return aboutLink;
    }

    public String getAboutEmail() {
        return aboutEmail;
    }

    public String getAboutEmailLabel() {
        return aboutEmailLabel;
    }

    public String getTimezone() {
        return timezone;
    }

    public boolean isPoweredByBlackboard() {
        return poweredByBlackboard;
    }

    public boolean isAppLinksEnabled() {
        return appLinksEnabled;
    }

    public String getMeduid() {
        return meduid;
    }

    public boolean isHideTimestamp() {
        return hideTimestamp;
    }

    public boolean isDisableLandscapeOnSpringboard() {
        return disableLandscapeOnSpringboard;
    }

    public boolean isCustomized() {
        return isCustomized;
    }

    @Override
    public String toString() {
        return "AppDescriptor{" +
                "_campusBeans=" + campusBeans +
                ", _meduid='" + meduid + '\'' +
                ", _campusBeanMap=" + campusBeanMap +
                ", _aboutLink='" + aboutLink + '\'' +
                ", _aboutEmail='" + aboutEmail + '\'' +
                ", _aboutEmailLabel='" + aboutEmailLabel + '\'' +
                ", _timezone='" + timezone + '\'' +
                ", _hideTimestamp='" + hideTimestamp + '\'' +
                ", _poweredByBlackboard=" + poweredByBlackboard +
                ", _disableLandscapeOnSpringboard=" + disableLandscapeOnSpringboard +
                '}';
    }

    /**
     * Built once when the class loads. It maps each public int constant name in Gravity, such as
     * "CENTER", to its value.
     */
    private static Map gravityFlags = buildGravityFlags();

    private static Map buildGravityFlags() {
        Map newGravityMap = CollectionUtils.toMap();
        Field[] gravityFields = Gravity.class.getFields();
        for (Field field : gravityFields) {
            String name = field.getName();
            try {
                Class type = field.getType();
                // Gravity constants are primitive int fields
                if (type.equals(int.class)) {
                    // Static fields are read with a null instance.
                    newGravityMap.put(name, field.getInt(null));
                } else Logger.info("Got field of type <" + type + ">, ignoring");
            } catch (IllegalAccessException iae) {
                Logger.warn("Unable to access field <" + name + ">", iae);
            }
        }
        return newGravityMap;
    }

    /**
     * Parses layoutFlags, a comma list of Gravity constant names and a column count. Names are
     * OR-ed together and unknown names are ignored. The last number wins, and columns default to
     * 30. For example, "TOP,CENTER_HORIZONTAL,4" gives TOP | CENTER_HORIZONTAL with 4 columns.
     * Flags are not trimmed, so a space after a comma leaves that flag unmatched. Returns null
     * when layoutFlags is empty.
     */
    public LayoutSpec createLayoutSpec() {
        LayoutSpec spec = null;
        if (StringUtils.isEmpty(layoutFlags)) return spec;

        String[] flags = this.layoutFlags.split(",");

        int rval = 0;
        int columns = 30;
        for (String flag : flags) {
            // step 1: is it a column count
            try {
                columns = Integer.parseInt(flag);
            } catch (NumberFormatException nfe) {
                // not a number, fall through and use as constant name
            }

            // now try pulling the type out of gravityFlags
            Integer gravityVal = (Integer) gravityFlags.get(flag);
            // A numeric flag never matches a Gravity name, so it leaves rval unchanged. A name
            // that is not a number leaves columns unchanged.
            rval = (gravityVal != null) ? (rval | gravityVal) : rval;
        }

        spec = new LayoutSpec(this, rval, columns);

        return spec;
    }

    public boolean hasMultipleCampuses() {
        // Counts campus codes, not beans.
        return this.campusBeans.size() > 1;
    }

    /**
     * Codes are returned in the order kept by the OrderedKeyMap.
     */
    public String[] getCampusCodes() {
        List keys = campusBeans.getOrderedKeys();
        return (String[]) keys.toArray(new String[keys.size()]);
    }

    /**
     * Exact, case-sensitive match of campusName against the campus codes.
     */
    public boolean hasCampus(String campusName) {
        boolean result = false;
        String[] campusCodes = getCampusCodes();
        for (int i = 0; i < campusCodes.length; ++i) {
            if (campusCodes[i].compareTo(campusName) == 0) {
                result = true;
                break;
            }
        }

        return result;
    }
}
