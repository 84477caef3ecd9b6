package com.melnofen.android.courses;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melnofen.android.ContentServerTestBase;
import com.melnofen.android.core.util.ConfigStore;

import org.junit.After;
import org.junit.Before;

import java.util.function.Predicate;

/** The content-server stand-in, the courses and directory settings and stores reset, and the list screens read. */
public abstract class ScreenTestBase extends ContentServerTestBase {
    @Before
    public void resetSettings() {
        ConfigStore.setValue("maps", "name", null);
        ConfigStore.setValue("directory", "name", null);
        ConfigStore.setValue("directory", "load_and_filter", "false");
    }

    @After
    public void resetStores() throws Exception {
        // the stores are singletons that keep the first test's context
        setStatic(com.melnofen.android.courses.data.CourseStore.class, "instance", null);
        setStatic(com.melnofen.android.directory.dao.DirectoryDao.class, "__instance", null);
    }

    protected static Fragment content(FragmentActivity activity, int containerId) {
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    /** Waits for the container to show a fragment of the type that passes the test. */
    protected static <T extends Fragment> T await(FragmentActivity activity, int containerId, Class<T> type, Predicate<T> ready) {
        idleUntil(() -> type.isInstance(content(activity, containerId)) && content(activity, containerId).getView() != null
                && ready.test(type.cast(content(activity, containerId))));
        assertTrue("showing " + content(activity, containerId), type.isInstance(content(activity, containerId)));
        return type.cast(content(activity, containerId));
    }

    protected static ListView list(Fragment f) {
        return (ListView) f.getView().findViewById(android.R.id.list);
    }

    protected static boolean hasRows(Fragment f) {
        return list(f).getAdapter() != null && list(f).getAdapter().getCount() > 0;
    }

    /** The text of a row's view, or null when it is hidden. */
    protected static String rowText(Fragment f, int position, int viewId) {
        ListView list = list(f);
        TextView v = (TextView) list.getAdapter().getView(position, null, list).findViewById(viewId);
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : null;
    }

    /** The text of a row whose view is a TextView, such as a section header. */
    protected static String rowText(Fragment f, int position) {
        ListView list = list(f);
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    protected static void tapRow(Fragment f, int position) {
        ListView list = list(f);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    protected static String shownText(Fragment f, int viewId) {
        TextView v = (TextView) f.getView().findViewById(viewId);
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : null;
    }
}
