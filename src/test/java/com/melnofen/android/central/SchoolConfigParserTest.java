/*
 * Checks what the app's school.xml parser builds. It covers how app entries are grouped under the
 * campus elements before them and which group is current for the session key. It also covers how
 * custom entries turn their attributes into intents, labels and dialog strings, and which entries
 * are dropped. Finally it checks the school-level flags, both their defaults and their set values.
 * Each test parses through CentralTestBase, so the session key starts empty and the parsed result
 * is also the installed descriptor.
 */
package com.melnofen.android.central;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;

import com.melnofen.android.central.activity.SpringboardActionBean;
import com.melnofen.android.central.descriptor.AppDescriptor;
import com.melnofen.android.central.descriptor.LayoutSpec;
import com.melnofen.android.core.util.DataCallUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchoolConfigParserTest extends CentralTestBase
{
    /**
     * The handles are kept in bean order, so the list assertions check order as well as
     * membership. A null list would throw here, which is why the unknown-campus case asserts on
     * the raw list.
     */
    private static List<String> handles(List beans)
    {
        List<String> names = new ArrayList<String>();
        for (Object bean : beans)
        {
            names.add(((SpringboardActionBean) bean).getHandle());
        }
        return names;
    }

    @Test
    public void appsAreGroupedByTheCampusBeforeThem()
    {
        // With no campus element, every entry falls into a single campus.
        AppDescriptor single = school(link("a", "http://127.0.0.1/a") + link("b", "http://127.0.0.1/b"));
        assertFalse(single.hasMultipleCampuses());
        assertEquals(Arrays.asList("a", "b"), handles(single.getCurrentCampusBeans()));

        // The entry before the first campus element forms a campus of its own, and its code is the
        // first of the three codes asserted below.
        AppDescriptor multi = school(link("early", "http://127.0.0.1/e") + "<campus id=\"north\"/>" + link("n", "http://127.0.0.1/n")
                + "<campus id=\"south\"/>" + link("s1", "http://127.0.0.1/s1") + link("s2", "http://127.0.0.1/s2"));
        assertTrue(multi.hasMultipleCampuses());
        assertArrayEquals(new String[]{"", "north", "south"}, multi.getCampusCodes());
        // The session key is still the one set in set-up, so the current campus is that first
        // group, holding only "early".
        assertEquals(Arrays.asList("early"), handles(multi.getCurrentCampusBeans()));
        // Setting the session key to a campus id switches the current group. hasBean then answers
        // for that campus only, so "n" from north counts as absent.
        DataCallUtil.setSessionKey("south");
        assertEquals(Arrays.asList("s1", "s2"), handles(multi.getCurrentCampusBeans()));
        assertTrue(multi.hasBean("s2"));
        assertFalse(multi.hasBean("n"));
        DataCallUtil.setSessionKey("west");
        // A key that matches no campus gives null, not an empty list.
        assertNull(multi.getCurrentCampusBeans());
    }

    @Test
    public void customAppsBuildTheirIntentAndNeedAnIcon()
    {
        // The entries cover a URL with a MIME type, an intent URI, a missing icon, and a dialog
        // text with no labels. They also cover a dialog whose three attributes are string resource
        // names, one naming a missing resource, and a last entry showing that parsing goes on past
        // skipped entries.
        AppDescriptor descriptor = school(
                "<app name=\"pdf\" icon=\"sb_news\" label=\"news_app_label\" url=\"http://127.0.0.1/f.pdf\" mime_type=\"application/pdf\"/>"
                + "<app name=\"intent\" icon=\"sb_maps\" label=\"maps_app_label\" intent=\"#Intent;action=android.intent.action.DIAL;end\"/>"
                + "<app name=\"noicon\" label=\"maps_app_label\" url=\"http://127.0.0.1/x\"/>"
                + "<app name=\"halfdialog\" icon=\"sb_news\" label=\"news_app_label\" url=\"http://127.0.0.1/h\" dialog_text=\"raw text\"/>"
                + "<app name=\"dialog\" icon=\"sb_news\" label=\"news_app_label\" url=\"http://127.0.0.1/d\""
                + " dialog_text=\"uri_unknown_module\" dialog_accept_label=\"about_app\" dialog_decline_label=\"change_campus\"/>"
                + "<app name=\"baddialog\" icon=\"sb_news\" label=\"news_app_label\" url=\"http://127.0.0.1/b\""
                + " dialog_text=\"no_such_string\" dialog_accept_label=\"about_app\" dialog_decline_label=\"change_campus\"/>"
                + "<app name=\"after\" icon=\"sb_news\" label=\"news_app_label\" url=\"http://127.0.0.1/a\"/>");
        // an entry whose dialog names a missing string is skipped, as one without an icon is
        assertEquals(Arrays.asList("pdf", "intent", "halfdialog", "dialog", "after"), handles(descriptor.getCurrentCampusBeans()));

        // A URL entry becomes ACTION_VIEW with the default category, its url as data and mime_type
        // as type.
        Intent pdf = descriptor.getBean("pdf").getIntent();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertTrue(pdf.hasCategory(Intent.CATEGORY_DEFAULT));
        assertEquals(Uri.parse("http://127.0.0.1/f.pdf"), pdf.getData());
        assertEquals("application/pdf", pdf.getType());
        // The intent attribute is read as an Intent URI, giving ACTION_DIAL. The label attribute
        // is looked up as a string resource name.
        assertEquals(Intent.ACTION_DIAL, descriptor.getBean("intent").getIntent().getAction());
        assertEquals(app.getString(CentralStrings.maps_app_label), descriptor.getBean("intent").resolveLabel(app));

        // Without the two label attributes, dialog_text is kept as written. With them, as in
        // "dialog", all three attributes are resolved as string resource names.
        assertEquals("raw text", descriptor.getBean("halfdialog").getDialogText());
        SpringboardActionBean dialog = descriptor.getBean("dialog");
        assertEquals(app.getString(CentralStrings.uri_unknown_module), dialog.getDialogText());
        assertEquals(app.getString(CentralStrings.about_app), dialog.getDialogAcceptLabel());
        assertEquals(app.getString(CentralStrings.change_campus), dialog.getDialogDeclineLabel());
    }

    @Test
    public void flagsHaveTheirDefaultsAndValues()
    {
        // With only the meduid attribute and no flag elements, powered-by and app links are on,
        // the other flags are off, and there is no layout spec.
        AppDescriptor plain = school(link("a", "http://127.0.0.1/a"));
        assertEquals("TEST", plain.getMeduid());
        assertTrue(plain.isPoweredByBlackboard());
        assertTrue(plain.isAppLinksEnabled());
        assertFalse(plain.isCustomized());
        assertFalse(plain.isHideTimestamp());
        assertFalse(plain.isDisableLandscapeOnSpringboard());
        assertNull(plain.createLayoutSpec());

        // This body has no meduid attribute, yet the descriptor still reports UTPA. The
        // powered_by_blackboard element has no val and still turns that flag off.
        AppDescriptor flagged = parse("<school><powered_by_blackboard/><made_with_love val=\"false\"/>"
                + "<show_opt_in_dialog val=\"TRUE\"/><hide_timestamp val=\"true\"/><disable_landscape_on_springboard val=\"true\"/>"
                + "<timezone val=\"America/Chicago\"/><springboard_bg_options val=\"TOP,CENTER_HORIZONTAL,12\"/></school>");
        assertEquals("UTPA", flagged.getMeduid());
        assertFalse(flagged.isPoweredByBlackboard());
        assertFalse(flagged.isAppLinksEnabled());
        assertTrue(flagged.isCustomized());
        assertTrue(flagged.isHideTimestamp());
        assertTrue(flagged.isDisableLandscapeOnSpringboard());
        assertEquals("America/Chicago", flagged.getTimezone());
        LayoutSpec spec = flagged.createLayoutSpec();
        // springboard_bg_options is read as gravity names OR'ed together followed by a column
        // count: TOP|CENTER_HORIZONTAL and 12 columns.
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, spec.getGravity());
        assertEquals(12, spec.getColumns());
    }
}
