package com.melnofen.android;

import android.app.Activity;
import android.content.Intent;

import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.HostConfig;
import com.melnofen.stubs.ContentServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.http.HttpHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Runs the content-server stand-in on a data folder that each test writes, and resets the shared request state. */
public abstract class ContentServerTestBase extends AppTestBase
{
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private ContentServer server;
    private int port;

    @Before
    public void startServer() throws Exception
    {
        server = new ContentServer(data.getRoot());
        port = server.start();
        HostConfig.setCurrentViewHost(new HttpHost("127.0.0.1", port, "http"));
        DataCallUtil.setSessionKey("");
        freshRequestManagers();
    }

    @After
    public void stopServer()
    {
        server.stop();
        HostConfig.setCurrentViewHost(HostConfig.viewHost);
    }

    protected String url(String path)
    {
        return "http://127.0.0.1:" + port + "/api/UTPA/" + path;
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

    /** Stores the answer to /api/<meduid>/<path> (path may carry "/name=value"), wrapped in an OK response. */
    protected void serve(String path, String items) throws Exception
    {
        write(path + ".xml", items);
    }

    /** Starts an activity and lays out its window, as a device shows it. */
    protected static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent)
    {
        return Robolectric.buildActivity(type, intent).setup().visible();
    }

    /** Lets pending requests finish when nothing visible is to change. */
    protected static void settle()
    {
        idleUntil(() -> false, 25);
    }
}
