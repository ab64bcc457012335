package dorlanor.alldaywishes.animatedgif;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adserver.AdServer;

/**
 * The host's part under Robolectric: it creates Picasso's content provider, which Robolectric does
 * not, and starts the launcher that the manifest names. Run alone, with the house-ads stand-in
 * started, by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    public static Activity launch() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class, BuildConfig.APPLICATION_ID + ".com.squareup.picasso");
        return start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID));
    }

    /** Starts the activity that {@code from} last asked for, as the system would. */
    public static Activity next(Activity from) throws Exception {
        return start(shadowOf(from).getNextStartedActivity());
    }

    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        HttpServer server = AdServer.start(80);
        try {
            Activity activity = launch();
            System.out.println("Started " + activity.getClass().getName() + ": "
                    + ((TextView) activity.findViewById(R.id.btn_start)).getText());
        } finally {
            server.stop(0);
        }
    }
}
