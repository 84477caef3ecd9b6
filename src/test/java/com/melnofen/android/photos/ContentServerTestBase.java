package com.melnofen.android.photos;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.android.core.util.HostConfig;
import com.melnofen.android.core.util.ImageRequestManager;
import com.melnofen.stubs.ContentServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.apache.http.HttpHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Runs the content-server stand-in on a data folder that each test writes, and resets the shared request state. */
public abstract class ContentServerTestBase
{
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    protected ContentServer server;
    protected String base;

    @Before
    public void startServer() throws Exception
    {
        server = new ContentServer(data.getRoot());
        int port = server.start();
        base = "http://127.0.0.1:" + port + "/api/TEST/";
        HostConfig.setCurrentViewHost(new HttpHost("127.0.0.1", port, "http"));
        DataCallUtil.setSessionKey("");
        // the request managers are app-wide singletons: each test starts with fresh ones
        for (Class<?> manager : new Class<?>[] {DataRequestManager.class, ImageRequestManager.class})
        {
            java.lang.reflect.Field instance = manager.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @After
    public void stopServer()
    {
        server.stop();
        HostConfig.setCurrentViewHost(HostConfig.viewHost);
    }

    /** Writes a document of the data folder, in the app's response envelope. */
    protected void write(String path, String body) throws Exception
    {
        write(path, ("<mobileresponse status=\"OK\">" + body + "</mobileresponse>").getBytes(StandardCharsets.UTF_8));
    }

    protected void write(String path, byte[] bytes) throws Exception
    {
        File f = new File(data.getRoot(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), bytes);
    }

    /** Starts an activity and lays out its window, as a device shows it. */
    protected static <T extends android.app.Activity> ActivityController<T> start(Class<T> type, Intent intent)
    {
        return Robolectric.buildActivity(type, intent).setup().visible();
    }

    /** Lets pending requests finish when nothing visible is to change. */
    protected static void settle()
    {
        idleUntil(() -> false, 25);
    }

    protected static void idleUntil(BooleanSupplier condition)
    {
        idleUntil(condition, 300);
    }

    private static void idleUntil(BooleanSupplier condition, int rounds)
    {
        for (int i = 0; i < rounds && !condition.getAsBoolean(); i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            try
            {
                Thread.sleep(20);
            }
            catch (InterruptedException e)
            {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
