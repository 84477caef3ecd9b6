package com.melnofen.android.events;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.android.core.util.HostConfig;
import com.melnofen.android.events.favorites.FavoritesStore;
import com.melnofen.android.events.navigation.EventDateUtil;
import com.melnofen.android.events.navigation.EventRequests;
import com.melnofen.calendar.parse.CalendarHandler;
import com.melnofen.stubs.ContentServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.apache.http.HttpHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** The content-server stand-in on a data folder the test writes, and the events statics reset. */
public abstract class EventsTestBase
{
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    protected ContentServer server;

    @Before
    public void startServer() throws Exception
    {
        DataCallUtil.setSessionKey("");
        DataRequestManager.getInstance().clearRequests();
        DataRequestManager.getInstance().clearCache();
        EventDateUtil.rangeStart = null;
        EventDateUtil.rangeEnd = null;
        EventDateUtil.setNow(null);
        EventRequests.sortedItems.clear();
        CalendarHandler.categoryOrder.clear();
        setStatic(FavoritesStore.class, "instance", null);
        setStatic(com.melnofen.android.events.calendar.MapEventsFragment.class, "cachedConfiguration", null);
        server = new ContentServer(data.getRoot());
        HostConfig.setCurrentViewHost(new HttpHost("127.0.0.1", server.start(), "http"));
    }

    @After
    public void stopServer()
    {
        server.stop();
        HostConfig.setCurrentViewHost(HostConfig.viewHost);
    }

    protected static void setStatic(Class<?> c, String name, Object value) throws Exception
    {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Stores the answer to /api/<meduid>/<path>, wrapped in an OK response. */
    protected void serve(String path, String items) throws Exception
    {
        File f = new File(data.getRoot(), path + ".xml");
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), ("<mobileresponse status=\"OK\">" + items + "</mobileresponse>").getBytes(StandardCharsets.UTF_8));
    }

    /** An EVEvent element; start/end as "yyyy-MM-dd HH:mm:ss". */
    protected static String event(String id, String title, String start, String end, String allDay, String categoryId, String categoryName)
    {
        return "<EVEvent><id>" + id + "</id><title>" + title + "</title><start_date>" + start + "</start_date><end_date>" + end
            + "</end_date><location_address>Hall " + id + "</location_address><allday>" + allDay + "</allday>"
            + "<EVCategory><id>" + categoryId + "</id><name>" + categoryName + "</name></EVCategory></EVEvent>";
    }

    /** The day that many days from today, as yyyy-MM-dd. */
    protected static String day(int offset)
    {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException
    {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
