/*
 * Starts the school launch screen as the springboard does and checks how it reacts to the MLCS
 * school lookup. setUp answers every request from a local HttpServer that records each request URI
 * and replies with whatever answer holds, so each test sets answer before starting the screen.
 * tearDown stops the server and resets the host, client id, stored school and request manager so
 * no lookup carries over. Outcomes are read from the dialog started for a result, the stored
 * school info, the toast text and the result code.
 */
package com.melnofen.android.learn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.melnofen.android.AppTestBase;
import com.melnofen.android.central.descriptor.AppDescriptorLoader;
import com.melnofen.android.core.util.AppPreferences;
import com.melnofen.android.core.util.ConfigStore;
import com.melnofen.android.core.util.DataRequestManager;
import com.melnofen.android.core.util.HostConfig;
import com.melnofen.android.learn.dialog.DisabledSchoolDialogActivity;
import com.melnofen.android.resources.ResourceIds2;
import com.melnofen.school.config.School;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.HttpHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The learn cell of the springboard: the school lookup on MLCS and what follows from its answer. */
@RunWith(RobolectricTestRunner.class)
public class LaunchSchoolDialogActivityTest extends AppTestBase {

    private HttpServer mlcs;
    /**
     * Written on the server's handler thread and read by the test thread, hence a concurrent list.
     */
    private final List<URI> requests = new CopyOnWriteArrayList<URI>();
    /**
     * volatile so the handler thread sees the value the test set before starting the screen.
     */
    private volatile String answer;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, read back below to set the host.
        mlcs = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mlcs.createContext("/", (HttpExchange exchange) -> {
            requests.add(exchange.getRequestURI());
            // Every test assigns answer before the screen sends its request.
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/xml");
            // The content length is the byte count of the UTF-8 body.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        mlcs.start();
        HostConfig.setActiveMlcsHost(new HttpHost("127.0.0.1", mlcs.getAddress().getPort(), "http"));
        // the shipped school descriptor, as the springboard reads it: <app name="learn" client_id="..."/>
        AppDescriptorLoader.parseDescriptor(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        mlcs.stop(0);
        HostConfig.setActiveMlcsHost(HostConfig.mlcsHost);
        ConfigStore.setValue("learn", "client_id", null);
        LaunchSchoolDialogActivity.setSchoolInfo(null);
        // Clearing queued requests and the cache makes the next test do its own lookup.
        DataRequestManager.getInstance().clearRequests();
        DataRequestManager.getInstance().clearCache();
    }

    /** Starts the screen as the springboard's learn cell does: by class name, with no extras. */
    private Activity startFromSpringboard() throws Exception {
        // Class.forName resolves the screen by its name, as the cell refers to it.
        Intent cell = new Intent(RuntimeEnvironment.getApplication(),
                Class.forName("com.melnofen.android.learn.activity.LaunchSchoolDialogActivity"));
        return Robolectric.buildActivity(LaunchSchoolDialogActivity.class, cell).setup().get();
    }

    private ShadowActivity.IntentForResult nextDialog(Activity screen) throws InterruptedException {
        ShadowActivity shadow = shadowOf(screen);
        // Waits until the screen has started something for a result, then takes it off the queue.
        idleUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        return shadow.getNextStartedActivityForResult();
    }

    @Test
    public void looksUpTheSchoolOnMlcsAndOffersTheDisabledSchoolDialog() throws Exception {
        answer = "<mobileresponse status=\"OK\"><s><name>UTPA</name><id>7</id><client_id>UTPA</client_id></s></mobileresponse>";
        ShadowActivity.IntentForResult next = nextDialog(startFromSpringboard());

        // Exactly one lookup request reached the server.
        assertEquals(1, requests.size());
        URI lookup = requests.get(0);
        assertEquals("/api/b2_registration/match_production", lookup.getPath());
        assertTrue(lookup.getQuery(), lookup.getQuery().contains("client_id=UTPA"));
        assertTrue(lookup.getQuery(), lookup.getQuery().contains("platform=ANDROID"));
        // the school has no Learn server (no b2_url), so it counts as disabled
        assertEquals(DisabledSchoolDialogActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(17585, next.requestCode);
        assertEquals("UTPA", LaunchSchoolDialogActivity.getSchoolInfo().getName());
    }

    @Test
    public void withoutAMatchTheLastSchoolIsTried() throws Exception {
        // A saved last school holding only a name, under the _name key.
        Hashtable<String, Object> last = new Hashtable<String, Object>();
        last.put("_name", "Old U");
        new AppPreferences(RuntimeEnvironment.getApplication()).saveLastSchool(new School(last));
        // An OK answer with no school element counts as no match.
        answer = "<mobileresponse status=\"OK\"></mobileresponse>";
        Activity screen = startFromSpringboard();
        nextDialog(screen);

        // The toast has the last school's name formatted into trying_last_school.
        assertEquals(screen.getString(ResourceIds2.trying_last_school, "Old U"), ShadowToast.getTextOfLatestToast());
        assertEquals("Old U", LaunchSchoolDialogActivity.getSchoolInfo().getName());
    }

    @Test
    public void withoutAMatchOrALastSchoolTheLaunchFails() throws Exception {
        answer = "<mobileresponse status=\"OK\"></mobileresponse>";
        Activity screen = startFromSpringboard();
        // No dialog follows here, so the wait is for the screen to finish itself.
        idleUntil(screen::isFinishing);

        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals(screen.getString(ResourceIds2.launch_school_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedLookupCancels() throws Exception {
        // A status other than OK, with a message as the body.
        answer = "<mobileresponse status=\"NOT_ALLOWED\">unknown client</mobileresponse>";
        Activity screen = startFromSpringboard();
        idleUntil(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals(screen.getString(ResourceIds2.launch_school_failed), ShadowToast.getTextOfLatestToast());
    }
}
