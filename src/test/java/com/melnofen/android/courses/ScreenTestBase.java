package com.melnofen.android.courses;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melnofen.android.core.util.ConfigStore;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.android.core.util.HostConfig;
import com.melnofen.stubs.ContentServer;

import org.apache.http.HttpHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** The content-server stand-in on a data folder each test writes, and the shared state reset. */
public abstract class ScreenTestBase {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        server = new ContentServer(data.getRoot());
        HostConfig.setCurrentViewHost(new HttpHost("127.0.0.1", server.start(), "http"));
        DataCallUtil.setSessionKey("");
        DataRequestManager.getInstance().clearCache();
        DataRequestManager.getInstance().clearRequests();
        ConfigStore.setValue("maps", "name", null);
        ConfigStore.setValue("directory", "name", null);
        ConfigStore.setValue("directory", "load_and_filter", "false");
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        HostConfig.setCurrentViewHost(HostConfig.viewHost);
        // the stores are singletons that keep the first test's context
        reset(com.melnofen.android.courses.data.CourseStore.class, "instance");
        reset(com.melnofen.android.directory.dao.DirectoryDao.class, "__instance");
    }

    private static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Writes a document of the data folder in the response envelope. */
    protected void write(String path, String body) throws Exception {
        File f = new File(data.getRoot(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), ("<mobileresponse status=\"OK\">" + body + "</mobileresponse>").getBytes(StandardCharsets.UTF_8));
    }

    protected static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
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
