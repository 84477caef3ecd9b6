import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnofen.android.core.util.HostConfig;
import com.melnofen.stubs.ContentServer;
import com.melnofen.stubs.LearnServer;
import com.melnofen.stubs.MlcsServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.apache.http.HttpHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone would: the content-server stand-in on the data folder given by
 * -Dcampus.data (a temp folder without it), the MLCS stand-in on its mlcs/ folder and the Learn
 * stand-in on its learn/ folder (port -Dcampus.learnPort, a free one without it), the app
 * pointed at them, then the manifest's launcher
 * activity through the real Application. Prints each screen's visible text and writes a PNG of it
 * under target/screens/. Run: mvn -q test -Dtest=StartApp [-Dcampus.data=/path] [-Dcampus.learnPort=n]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp
{
    @Test
    public void start() throws Exception
    {
        String dir = System.getProperty("campus.data");
        File data = dir != null ? new File(dir) : Files.createTempDirectory("campus-data").toFile();
        ContentServer server = new ContentServer(data);
        int port = server.start();
        MlcsServer mlcs = new MlcsServer(new File(data, "mlcs"));
        int mlcsPort = mlcs.start();
        LearnServer learn = new LearnServer(new File(data, "learn"));
        System.out.println("Learn stand-in: http://127.0.0.1:" + learn.start(Integer.getInteger("campus.learnPort", 0)) + "/");
        try
        {
            HostConfig.setCurrentViewHost(new HttpHost("127.0.0.1", port, "http"));
            HostConfig.setActiveMlcsHost(new HttpHost("127.0.0.1", mlcsPort, "http"));
            Context app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // follow the screens the app opens by itself (one module, campus choice), as a phone would
            for (int screen = 1; intent != null && screen <= 3; screen++)
            {
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
                for (int i = 0; i < 70; i++)
                {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                show(activity, screen);
                Intent next = shadowOf(activity).getNextStartedActivity();
                intent = next != null && next.getComponent() != null ? next : null;
            }
        }
        finally
        {
            server.stop();
            mlcs.stop();
            learn.stop();
        }
    }

    private static void show(Activity activity, int screen) throws Exception
    {
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("== screen " + screen + ": " + activity.getClass().getSimpleName() + "\n" + text);
        File target = new File(StartApp.class.getResource("/StartApp.class").toURI()).getParentFile().getParentFile();
        File out = new File(target, "screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(out))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   -> " + out.getAbsolutePath());
    }

    private static void collect(View view, StringBuilder text)
    {
        if (!view.isShown())
        {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
        {
            text.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
