/*
 * Drives the springboard and the screens it leads to under Robolectric: launch it, wait for its
 * grid, tap cells, then read which activity or dialog comes next. Most tests first install a
 * descriptor with school, so the springboard uses it. The launcher test installs none and waits
 * for the app to load its own descriptor. Shadows record started intents, results and dialogs
 * instead of running them, so where two activities talk the test passes each result back by hand
 * with receiveResult. The tests also cover the one-module and multi-campus start paths, the about
 * screen, the opt-in dialog and the shortcut flow.
 */
package com.melnofen.android.central;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.melnofen.android.central.activity.AboutActivity;
import com.melnofen.android.central.activity.ChooseCampusActivity;
import com.melnofen.android.central.activity.SpringboardActionBean;
import com.melnofen.android.central.activity.SpringboardActivity;
import com.melnofen.android.central.activity.SpringboardShortcutActivity;
import com.melnofen.android.central.descriptor.AppDescriptor;
import com.melnofen.android.central.descriptor.AppDescriptorHolder;
import com.melnofen.android.core.util.DataCallUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SpringboardTest extends CentralTestBase
{
    private SpringboardActivity springboard(Intent intent)
    {
        // setup takes the activity through create, start and resume and makes it visible, so its
        // start-up work has run when this returns.
        return Robolectric.buildActivity(SpringboardActivity.class, intent).setup().get();
    }

    private static void tap(GridView grid, int position)
    {
        // getView builds a fresh cell to pass as the clicked view, and the position doubles as the
        // row id. performItemClick then reaches the grid's item click listener as a real tap
        // would.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void launcherLoadsSchoolXmlThenTapOpensModuleScreen() throws Exception
    {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SpringboardActivity.class.getName(), launch.getComponent().getClassName());
        SpringboardActivity activity = springboard(launch);
        // Right after setup no descriptor is installed, so only the loading view exists and the
        // pager has not been built yet.
        assertNotNull(activity.findViewById(IdRes.loading_springboard));
        assertNull(activity.findViewById(IdRes.pager));

        idleUntil(() -> firstGrid(activity.getWindow().getDecorView()) != null);
        AppDescriptor descriptor = AppDescriptorHolder.getInstance();
        assertEquals("UTPA", descriptor.getMeduid());
        GridView grid = firstGrid(activity.getWindow().getDecorView());
        List beans = descriptor.getCurrentCampusBeans();
        // A page shows at most 12 cells. With 20 beans, for example, the first grid holds 12; with
        // 5 it holds all 5.
        assertEquals(Math.min(12, beans.size()), grid.getAdapter().getCount());
        SpringboardActionBean first = (SpringboardActionBean) beans.get(0);
        assertEquals(first.resolveLabel(app), ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(IdRes.sbcell_txt)).getText().toString());

        tap(grid, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The classes are compared through Class.forName, so both component names must name
        // loadable classes.
        assertEquals(Class.forName(started.getComponent().getClassName()), Class.forName(first.getIntent().getComponent().getClassName()));
        // A cell without dialog_text opens its screen with no dialog first.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void moreThanTwelveCellsPageWithIndicatorAndLeaveOutAbsentModules() throws Exception
    {
        // The two name-only entries are left out. The 13 custom links alone make 12 cells plus 1,
        // giving the two pages asserted below.
        StringBuilder apps = new StringBuilder("<app name=\"places\"/><app name=\"library\"/>");
        for (int i = 1; i <= 13; i++)
        {
            apps.append(link("custom" + i, "http://127.0.0.1/" + i));
        }
        school(apps.toString());
        SpringboardActivity activity = springboard(new Intent());
        idleUntil(() -> firstGrid(activity.getWindow().getDecorView()) != null);
        assertEquals(View.VISIBLE, activity.findViewById(IdRes.indicator).getVisibility());
        assertEquals(2, ((android.support.v4.view.ViewPager) activity.findViewById(IdRes.pager)).getAdapter().getCount());
        GridView grid = firstGrid(activity.getWindow().getDecorView());
        assertEquals(12, grid.getAdapter().getCount());

        // Position 1 opens custom2's URL, which shows that places and library took no cell at the
        // front.
        tap(grid, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("http://127.0.0.1/2"), started.getData());
    }

    @Test
    public void fewCellsHideIndicatorAndCustomEntryWithDialogTextAsksFirst() throws Exception
    {
        school(link("a", "http://127.0.0.1/a") + "<app name=\"b\" icon=\"sb_maps\" label=\"maps_app_label\" url=\"http://127.0.0.1/b\""
                + " dialog_text=\"uri_unknown_module\" dialog_accept_label=\"about_app\" dialog_decline_label=\"change_campus\"/>");
        SpringboardActivity activity = springboard(new Intent());
        idleUntil(() -> firstGrid(activity.getWindow().getDecorView()) != null);
        // A single page hides the indicator as INVISIBLE, not GONE, so it keeps its space.
        assertEquals(View.INVISIBLE, activity.findViewById(IdRes.indicator).getVisibility());

        tap(firstGrid(activity.getWindow().getDecorView()), 1);
        // Tapping the entry with dialog_text starts nothing yet. The dialog comes first, showing
        // the resolved string.
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(CentralStrings.uri_unknown_module), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void oneModuleSchoolOpensItDirectly()
    {
        school(link("only", "http://127.0.0.1/only"));
        SpringboardActivity activity = springboard(new Intent());
        // With one module the springboard starts it during setup and finishes, so no wait for a
        // grid is needed.
        assertEquals(Uri.parse("http://127.0.0.1/only"), shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void multiCampusSchoolAsksForCampusAndMenuChangesIt() throws Exception
    {
        school("<campus id=\"north\"/>" + link("n1", "http://127.0.0.1/n1") + link("n2", "http://127.0.0.1/n2")
                + "<campus id=\"south\"/>" + link("s1", "http://127.0.0.1/s1") + link("s2", "http://127.0.0.1/s2") + link("s3", "http://127.0.0.1/s3"));
        SpringboardActivity activity = springboard(new Intent());
        // With the session key empty, a multi-campus school starts the chooser for a result. Only
        // north and south are passed, since no entry comes before the first campus.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ChooseCampusActivity.class.getName(), chooser.getComponent().getClassName());
        assertArrayEquals(new String[]{"north", "south"}, chooser.getStringArrayExtra("campus.ids"));

        ChooseCampusActivity choose = Robolectric.buildActivity(ChooseCampusActivity.class, chooser).setup().get();
        // Position 1 picks south. The chooser stores it as the session key, returns RESULT_OK,
        // finishes and broadcasts a widget update.
        choose.onListItemSelected(null, null, 1, 1);
        assertEquals("south", DataCallUtil.loadSessionKey());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertTrue(choose.isFinishing());
        assertEquals(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_UPDATE, shadowOf(app).getBroadcastIntents().get(0).getAction());

        // The result is handed back by hand. The springboard then builds its grid for south, which
        // has three entries.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        idleUntil(() -> firstGrid(activity.getWindow().getDecorView()) != null);
        assertEquals(3, firstGrid(activity.getWindow().getDecorView()).getAdapter().getCount());

        // Clicking the options-menu item with this id starts the chooser again.
        shadowOf(activity).clickMenuItem(1523);
        assertEquals(ChooseCampusActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        ChooseCampusActivity again = Robolectric.buildActivity(ChooseCampusActivity.class, chooser).setup().get();
        // Picking the campus that is already the session key gives RESULT_CANCELED, unlike the
        // first choice.
        again.onListItemSelected(null, null, 1, 1);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    @Test
    public void infoButtonOpensAboutWithEmailLinkVersionAndBuildTime() throws Exception
    {
        school("<powered_by_blackboard val=\"false\"/><about_email val=\"help@127.0.0.1\"/><about_email_label val=\"Help desk\"/>"
                + "<about_link val=\"http://127.0.0.1/about\"/>" + link("a", "http://127.0.0.1/a") + link("b", "http://127.0.0.1/b"));
        SpringboardActivity activity = springboard(new Intent());
        // powered_by_blackboard set to false hides that button.
        assertEquals(View.GONE, activity.findViewById(IdRes.powered_by_blackboard_button).getVisibility());
        activity.findViewById(IdRes.about_button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());

        // The about screen is built from the intent the springboard recorded, so the email, label
        // and link it shows come from that intent's extras.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("Help desk", ((TextView) about.findViewById(IdRes.about_email)).getText().toString());
        // The label is shown as text and the address is kept in the tag. The touch below starts a
        // mailto built from the tag.
        assertEquals("help@127.0.0.1", about.findViewById(IdRes.about_email).getTag());
        assertEquals("http://127.0.0.1/about", ((TextView) about.findViewById(IdRes.about_link)).getText().toString());
        // The expected text is the build_version string formatted with "1.0".
        assertEquals(about.getString(CentralStrings.build_version, "1.0"), ((TextView) about.findViewById(IdRes.build_version)).getText().toString());
        assertEquals(View.VISIBLE, about.findViewById(IdRes.build_time).getVisibility());
        assertEquals(View.VISIBLE, about.findViewById(IdRes.made_with_love).getVisibility());
        about.findViewById(IdRes.about_email).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:help@127.0.0.1"), mail.getData());

        // With no email or link extras those sections are GONE, and the hide_timestamp extra hides
        // the build time.
        AboutActivity bare = Robolectric.buildActivity(AboutActivity.class, new Intent().putExtra("hide_timestamp", true)).setup().get();
        assertEquals(View.GONE, bare.findViewById(IdRes.about_email_section).getVisibility());
        assertEquals(View.GONE, bare.findViewById(IdRes.about_link_section).getVisibility());
        assertEquals(View.GONE, bare.findViewById(IdRes.build_time).getVisibility());
    }

    @Test
    public void optInDialogShowsOnlyWhenDescriptorAsks()
    {
        // show_opt_in_dialog set to true makes the springboard show a dialog during setup.
        school("<show_opt_in_dialog val=\"true\"/>" + link("a", "http://127.0.0.1/a") + link("b", "http://127.0.0.1/b"));
        springboard(new Intent());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void shortcutPickerReturnsTheTappedModule() throws Exception
    {
        school(link("a", "http://127.0.0.1/a") + link("b", "http://127.0.0.1/b"));
        SpringboardShortcutActivity shortcut = Robolectric.buildActivity(SpringboardShortcutActivity.class,
                new Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get();
        // ACTION_CREATE_SHORTCUT makes this activity start the springboard for a result, marked
        // with is_shortcut_request.
        Intent request = shadowOf(shortcut).getNextStartedActivityForResult().intent;
        assertTrue(request.getBooleanExtra("is_shortcut_request", false));

        // Opened with that request, the springboard answers a tap by setting a result and
        // finishing instead of starting the module.
        SpringboardActivity activity = springboard(request);
        idleUntil(() -> firstGrid(activity.getWindow().getDecorView()) != null);
        tap(firstGrid(activity.getWindow().getDecorView()), 0);
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        // The shortcut name is the tapped cell's label; link gives every entry the news_app_label
        // label.
        assertEquals(app.getString(CentralStrings.news_app_label), result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));

        // The springboard's result is fed back by hand. The shortcut activity then returns
        // RESULT_OK, with the tapped cell's intent as EXTRA_SHORTCUT_INTENT.
        shadowOf(shortcut).receiveResult(request, shadowOf(activity).getResultCode(), result);
        assertEquals(Activity.RESULT_OK, shadowOf(shortcut).getResultCode());
        Intent target = shadowOf(shortcut).getResultIntent().getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(Uri.parse("http://127.0.0.1/a"), target.getData());
        assertTrue(shortcut.isFinishing());
    }
}
