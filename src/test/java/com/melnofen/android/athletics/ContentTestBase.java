package com.melnofen.android.athletics;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import android.content.Intent;

import com.melnofen.android.central.activity.SpringboardActionBean;
import com.melnofen.android.central.descriptor.AppDescriptorHolder;
import com.melnofen.android.core.util.DataCallUtil;
import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.android.core.util.HostConfig;
import com.melnofen.stubs.ContentServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.apache.http.HttpHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

/** Points the app at a content-server stand-in on a data folder the test writes, and resets request state. */
public abstract class ContentTestBase
{
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    protected Application app;
    protected ContentServer server;

    @Before
    public void startServer() throws IOException
    {
        app = RuntimeEnvironment.getApplication();
        DataCallUtil.setSessionKey("");
        DataRequestManager.getInstance().clearRequests();
        DataRequestManager.getInstance().clearCache();
        server = new ContentServer(data.getRoot());
        HostConfig.setCurrentViewHost(new HttpHost("127.0.0.1", server.start(), "http"));
    }

    @After
    public void stopServer()
    {
        server.stop();
        HostConfig.setCurrentViewHost(HostConfig.viewHost);
    }

    /** Stores the answer to /api/<meduid>/<path> (path may carry "/name=value"), wrapped in an OK response. */
    protected void serve(String path, String items) throws IOException
    {
        File f = new File(data.getRoot(), path + ".xml");
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), ("<mobileresponse status=\"OK\">" + items + "</mobileresponse>").getBytes(StandardCharsets.UTF_8));
    }

    /** The intent of the springboard cell (from the shipped school.xml) that opens the given screen. */
    protected Intent springboardIntent(Class<?> screen)
    {
        for (Object bean : AppDescriptorHolder.getInstance(app).getCurrentCampusBeans())
        {
            Intent intent = ((SpringboardActionBean) bean).getIntent();
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName()))
            {
                return intent;
            }
        }
        throw new AssertionError("no springboard cell opens " + screen.getName());
    }

    /** Runs the main looper until the condition holds (requests run on background threads). */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException
    {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
