package com.melnofen.android.central;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnofen.android.central.activity.SpringboardActivity;
import com.melnofen.android.central.util.ExternalURIHandler;
import com.melnofen.android.central.widgets.ModulesSearchWidgetProvider;
import com.melnofen.android.central.widgets.activity.RowSearchWidgetActivity;
import com.melnofen.android.central.widgets.activity.RowSearchWidgetPopupActivity;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.DataCallUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UriAndWidgetTest extends CentralTestBase
{
    /**
     * Each open overwrites this, so started reads the most recent open and must follow one.
     */
    private Intent lastStarted;

    /** Opens a link through ExternalURIHandler; returns the toast it showed, or null. */
    private String open(Intent intent) throws Exception
    {
        // getTextOfLatestToast would return a toast left by an earlier case, so comparing counts
        // tells whether this open showed one.
        int toasts = ShadowToast.shownToastCount();
        ExternalURIHandler handler = Robolectric.buildActivity(ExternalURIHandler.class, intent).setup().get();
        // The handler finishes itself, possibly after posted work, so the test idles until it does
        // before reading what it started.
        idleUntil(handler::isFinishing);
        assertTrue(handler.isFinishing());
        lastStarted = shadowOf(handler).getNextStartedActivity();
        return ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : null;
    }

    private String open(String uri) throws Exception
    {
        return open(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    private String started()
    {
        return lastStarted.getComponent().getClassName();
    }

    @Test
    public void linkVerbsOpenSpringboardOrModule() throws Exception
    {
        school(link("emergency", "http://127.0.0.1/e") + link("b", "http://127.0.0.1/b"));
        assertNull(open("utpa://openSpringboard"));
        assertEquals(SpringboardActivity.class.getName(), started());
        assertNull(open("utpa://openFromLearn"));
        assertEquals(SpringboardActivity.class.getName(), started());
        // The link capitalises the module name while the entry is lower-case, yet the emergency
        // screen starts with the query.
        assertNull(open("utpa://openModule?bbmobilemodule=Emergency&query=fire"));
        assertEquals("com.melnofen.android.emergency.activity.EmergencyMainActivity", started());
    }

    @Test
    public void badLinksToastTheirErrorAndOpenSpringboard() throws Exception
    {
        school(link("a", "http://127.0.0.1/a") + link("b", "http://127.0.0.1/b"));
        // Each case pairs a link with the name of the string its toast must show. The cases are a
        // missing host, an unknown verb, a missing module parameter, an unknown module, display
        // without query, and a module this school lacks.
        String[][] cases = {
                {"utpa:///nohost", "uri_missing_verb"},
                {"utpa://bogus", "uri_unknown_verb"},
                {"utpa://openModule", "uri_missing_module"},
                {"utpa://openModule?bbmobilemodule=bogus", "uri_unknown_module"},
                {"utpa://openModule?bbmobilemodule=news&display=Exams", "uri_display_with_no_query"},
                {"utpa://openModule?bbmobilemodule=photos", "uri_campus_does_not_have_module"}};
        for (String[] c : cases)
        {
            // The resource id is looked up by name at run time, and the link is the assertion
            // message, so a failure names its case.
            assertEquals(c[0], app.getString(app.getResources().getIdentifier(c[1], "string", app.getPackageName())), open(c[0]));
            assertEquals(SpringboardActivity.class.getName(), started());
        }
        // An intent with no data at all gives the unexpected-error toast.
        assertEquals(app.getString(CentralStrings.uri_unexpected_error), open(new Intent(Intent.ACTION_VIEW)));
    }

    @Test
    public void multiCampusLinkNeedsAKnownCampusId() throws Exception
    {
        school("<campus id=\"north\"/>" + link("a", "http://127.0.0.1/a") + "<campus id=\"south\"/>" + link("b", "http://127.0.0.1/b"));
        // For a multi-campus school a link must carry a known campusId. A valid one is stored as
        // the session key.
        assertEquals(app.getString(CentralStrings.uri_missing_campusid_from_multicampus), open("utpa://openSpringboard"));
        assertEquals(app.getString(CentralStrings.uri_invalid_campusid), open("utpa://openSpringboard?campusId=west"));
        assertNull(open("utpa://openSpringboard?campusId=south"));
        assertEquals("south", DataCallUtil.loadSessionKey());
    }

    private static String widgetText(View widget)
    {
        return ((TextView) widget.findViewById(IdRes.widget_search_module_text)).getText().toString();
    }

    @Test
    public void searchWidgetShowsFirstAvailableThenStoredModule()
    {
        school(link("directory", "http://127.0.0.1/d") + link("news", "http://127.0.0.1/n"));
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // The shadow registers a widget of this provider with the row layout, and the id is used
        // later to read its rendered views.
        int id = shadowOf(manager).createWidget(ModulesSearchWidgetProvider.class, LayoutRes.widget_search_row);
        AppPreferences prefs = new AppPreferences(app);

        // With nothing chosen, enabling shows the first searchable module, Directory, and stores
        // it as 2.
        new ModulesSearchWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        assertEquals("Search Directory", widgetText(shadowOf(manager).getViewFor(id)));
        assertEquals(2, prefs.getDefaultModule());

        // Module 4 shows as News. The custom update action redraws the widget from the stored
        // number.
        prefs.setDefaultModule(4);
        new ModulesSearchWidgetProvider().onReceive(app, new Intent("com.melnofen.android.util.UPDATE_SEARCH_WIDGET"));
        assertEquals("Search News", widgetText(shadowOf(manager).getViewFor(id)));
        new ModulesSearchWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        // Deleting the widget leaves the stored module as it was.
        assertEquals(4, prefs.getDefaultModule());
        // a system update keeps the stored choice
        new ModulesSearchWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        assertEquals("Search News", widgetText(shadowOf(manager).getViewFor(id)));
        assertEquals(4, prefs.getDefaultModule());

        // Once the school has several campuses, an update shows the launch text and hides the
        // search button instead of a module.
        school("<campus id=\"north\"/>" + link("directory", "http://127.0.0.1/d") + "<campus id=\"south\"/>" + link("news", "http://127.0.0.1/n"));
        new ModulesSearchWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        View widget = shadowOf(manager).getViewFor(id);
        assertEquals(app.getString(CentralStrings.launch_app_click), widgetText(widget));
        assertEquals(View.GONE, widget.findViewById(IdRes.widget_search_button).getVisibility());
    }

    @Test
    public void rowSearchRejectsShortQueryThenSearchesModule()
    {
        school(link("directory", "http://127.0.0.1/d") + link("news", "http://127.0.0.1/n"));
        // Module 2 makes the activity start on Directory.
        new AppPreferences(app).setDefaultModule(2);
        RowSearchWidgetActivity search = Robolectric.buildActivity(RowSearchWidgetActivity.class, new Intent()).setup().get();
        EditText text = search.findViewById(IdRes.widget_search_edittext);
        assertEquals("Search Directory", text.getHint().toString());

        // The minimum length is read from the string resource, so the test follows it. A query one
        // character shorter is rejected, with the minimum formatted into the toast, and the
        // activity stays open.
        int min = Integer.parseInt(app.getString(app.getResources().getIdentifier("min_directory_search_string_len", "string", app.getPackageName())));
        text.setText("abcdefghij".substring(0, min - 1));
        search.findViewById(IdRes.widget_search_button).performClick();
        assertEquals(String.format(app.getString(CentralStrings.widget_search_too_short), min), ShadowToast.getTextOfLatestToast());
        assertFalse(search.isFinishing());

        // A long enough query starts the directory screen with a query extra and finishes the row
        // search.
        text.setText("smith");
        search.findViewById(IdRes.widget_search_button).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals("com.melnofen.android.directory.activity.DirectoryMainActivity", intent.getComponent().getClassName());
        assertEquals("smith", intent.getStringExtra("query"));
        assertTrue(search.isFinishing());
    }

    @Test
    public void popupOffersDescriptorModulesAndReturnsTheChoice()
    {
        school(link("directory", "http://127.0.0.1/d") + link("news", "http://127.0.0.1/n"));
        // The selector extra makes the activity start the popup for a result, which the test reads
        // after the window gains focus.
        ActivityController<RowSearchWidgetActivity> controller = Robolectric.buildActivity(RowSearchWidgetActivity.class,
                new Intent().putExtra("widget_module_selector", true)).setup().windowFocusChanged(true);
        RowSearchWidgetActivity search = controller.get();
        Intent request = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(RowSearchWidgetPopupActivity.class.getName(), request.getComponent().getClassName());

        RowSearchWidgetPopupActivity popup = Robolectric.buildActivity(RowSearchWidgetPopupActivity.class, request).setup().get();
        // Some slots are hidden and others shown according to the descriptor's modules, and the
        // first label slot names News.
        assertEquals(View.GONE, popup.findViewById(IdRes.widget_popup_icon2).getVisibility());
        assertEquals(View.VISIBLE, popup.findViewById(IdRes.widget_popup_icon3).getVisibility());
        assertEquals(View.GONE, popup.findViewById(IdRes.widget_popup_icon5).getVisibility());
        assertEquals(app.getString(CentralStrings.news_app_label), ((TextView) popup.findViewById(IdRes.widget_search_popup_module_label1)).getText().toString());
        popup.findViewById(IdRes.widget_search_popup_module_icon1).performClick();
        // The choice comes back as the result code itself, here 4 for News, with no data intent.
        assertEquals(4, shadowOf(popup).getResultCode());
        assertTrue(popup.isFinishing());

        // Passing 4 back changes the hint to News, as the widget test also maps it.
        shadowOf(search).receiveResult(request, 4, null);
        assertEquals("Search News", ((EditText) search.findViewById(IdRes.widget_search_edittext)).getHint().toString());
    }
}
