/*
 * Drives the exit screen under Robolectric, starting from the launcher's back press. It covers the
 * promoted-app list fetched over HTTP from a local server on port 80, its static cache in
 * TapToStartActivity.AdData, store links, the No and Yes buttons, and the privacy-policy page with
 * its progress and error dialogs. Each test starts with an empty cache. Any server a test started
 * is stopped afterwards, so port 80 is free for the next test.
 */
package dorlanor.alldaywishes.animatedgif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class AdViewExitActivityTest {
    HttpServer server;

    @Before
    public void emptyCache() {
        // The cache is static and outlives a test's activities, so without this a list fetched by
        // one test would show in the next without any request.
        TapToStartActivity.AdData.setArrAdDataExit(new ArrayList<TapToStartActivity.AdData>());
    }

    @After
    public void stopServer() {
        // Tests that never start a server leave this null; stop(0) closes at once without waiting
        // for open exchanges.
        if (server != null) {
            server.stop(0);
        }
    }

    /** Back on the start screen opens the exit screen; then its fetch, if any, is let finish. */
    static AdViewExitActivity openExit(Activity start) throws Exception {
        // The start screen's back press asks for AdViewExitActivity, and AppHost.next builds and
        // sets it up from that intent.
        start.onBackPressed();
        AdViewExitActivity exit = (AdViewExitActivity) AppHost.next(start);
        FutureTask<Void> fetched = new FutureTask<>(() -> null);
        // The serial executor runs tasks one at a time in order, so this no-op finishes only after
        // every task the exit screen queued there before it; 20 seconds bounds a hung request.
        AsyncTask.SERIAL_EXECUTOR.execute(fetched);
        fetched.get(20, TimeUnit.SECONDS);
        // Results posted back to the main thread are applied only when its looper runs, so it is
        // drained before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return exit;
    }

    static RecyclerView apps(AdViewExitActivity exit) {
        return exit.findViewById(R.id.ad_exit_recycle_view);
    }

    @Test
    public void showsSixPromotedAppsAndYesClosesTheApp() throws Exception {
        server = AdServer.start(80);
        Activity start = AppHost.launch();
        AdViewExitActivity exit = openExit(start);
        RecyclerView apps = apps(exit);
        assertEquals(6, apps.getAdapter().getItemCount());
        AdViewHolderView first = (AdViewHolderView) apps.findViewHolderForAdapterPosition(0);
        assertEquals("Birthday Wishes GIF", first.appname.getText().toString());
        // Picasso loads the icons from the stand-in on its own threads and delivers them after a delay.
        for (int i = 0; i < 50 && first.appicon.getDrawable() == null; i++) {
            // Up to 50 rounds of 100 ms of real sleep plus 100 ms of looper time give about five
            // seconds for Picasso's threads to finish and the main thread to deliver the icon.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(first.appicon.getDrawable());
        for (TapToStartActivity.AdData ad : TapToStartActivity.AdData.getArrAdDataExit()) {
            // The cached list must not include this app itself, because the server drops the
            // package named in the request.
            assertFalse(ad.getPackage_name().equals(BuildConfig.APPLICATION_ID));
        }

        first.itemView.performClick();
        Intent store = shadowOf(exit).getNextStartedActivity();
        assertEquals("market://details?id=com.example.birthdaywishes", store.getDataString());

        // Back alone leaves the exit screen open; No closes only the exit screen, and the launcher
        // keeps running.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.btnno).performClick();
        assertTrue(exit.isFinishing());
        assertFalse(start.isFinishing());

        // Opened again, the cached list shows without the server.
        server.stop(0);
        exit = openExit(start);
        assertEquals(6, apps(exit).getAdapter().getItemCount());
        exit.findViewById(R.id.btnyes).performClick();
        // Yes sends ACTION_CLOSE, and the launcher's receiver runs only when the main looper is
        // idled, so the launcher is checked after this.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exit.isFinishing());
        assertTrue(start.isFinishing());
    }

    /** Serves body as the answer to every request. */
    void answer(String body) throws Exception {
        // Binds the same address and port as AdServer, so the two cannot run at once; the tests
        // stop one before starting the other.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The content length is the UTF-8 byte count, not the character count, so it matches
            // what is written.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    /**
     * Builds a reply in the server's JSON shape; for example apps(1, 2) gives success 1 and a data
     * array with App 0 and App 1, packages com.example.app0 and com.example.app1.
     */
    static String apps(int success, int count) {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // The comma goes before every object except the first, so a count of 0 yields an empty
            // array.
            data.append(i == 0 ? "" : ",").append("{\"app_name\":\"App ").append(i)
                    .append("\",\"app_desc\":\"\",\"package_name\":\"com.example.app").append(i)
                    .append("\",\"app_icon\":\"http://ads.example/icon.png\"}");
        }
        return "{\"success\":" + success + ",\"data\":[" + data + "]}";
    }

    @Test
    public void fetchKeepsOnlyWhatASuccessfulAnswerHolds() throws Exception {
        // Server down: the screen still opens with no apps, and No and Yes work.
        Activity start = AppHost.launch();
        AdViewExitActivity exit = openExit(start);
        // An unreachable server leaves the list with no adapter at all rather than an empty one.
        assertNull(apps(exit).getAdapter());
        exit.findViewById(R.id.btnno).performClick();
        assertTrue(exit.isFinishing());

        // Six apps under success 0 are discarded: nothing shows and nothing is cached, so the next
        // open asks the server again.
        answer(apps(0, 6));
        exit = openExit(start);
        assertNull(apps(exit).getAdapter());
        assertTrue(TapToStartActivity.AdData.getArrAdDataExit().isEmpty());
        // Stopped before answer binds port 80 again.
        server.stop(0);

        // Fewer than six: those read before the end stay.
        answer(apps(1, 3));
        exit = openExit(start);
        // Three apps in a successful reply give three rows; the list does not need six.
        assertEquals(3, apps(exit).getAdapter().getItemCount());
        exit.findViewById(R.id.btnyes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Yes still closes the launcher when the list came from this fetch rather than from the
        // cache.
        assertTrue(start.isFinishing());
    }

    @Test
    public void adsByOpensThePrivacyPolicyUnderAProgressDialog() throws Exception {
        AdViewExitActivity exit = openExit(AppHost.launch());
        // The privacy link opens Privacy_Policy_activity, which loads
        // DorlaNor_Const.PRIVACY_POLICY in its WebView.
        exit.findViewById(R.id.txt_exit_privacy).performClick();
        Privacy_Policy_activity policy = (Privacy_Policy_activity) AppHost.next(exit);
        WebView webview = policy.findViewById(R.id.webview);
        assertEquals(DorlaNor_Const.PRIVACY_POLICY, shadowOf(webview).getLastLoadedUrl());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Robolectric's WebView loads nothing, so the client's callbacks are called by hand;
        // onPageFinished is what dismisses the progress dialog.
        shadowOf(webview).getWebViewClient().onPageFinished(webview, DorlaNor_Const.PRIVACY_POLICY);
        assertFalse(progress.isShowing());

        // -2 is WebViewClient.ERROR_HOST_LOOKUP; the description passed in becomes the message of
        // an AlertDialog titled Error.
        shadowOf(webview).getWebViewClient().onReceivedError(webview, -2, "net::ERR_NAME_NOT_RESOLVED", DorlaNor_Const.PRIVACY_POLICY);
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals("Error", shadowOf(error).getTitle().toString());
        assertEquals("net::ERR_NAME_NOT_RESOLVED", shadowOf(error).getMessage().toString());

        // Rotated while still loading, after an error: both dialogs close with the old screen.
        exit.findViewById(R.id.txt_exit_privacy).performClick();
        // Built by hand instead of through AppHost.next so that its ActivityController can
        // recreate it, as a rotation would.
        ActivityController<Privacy_Policy_activity> loading = Robolectric.buildActivity(
                Privacy_Policy_activity.class, shadowOf(exit).getNextStartedActivity()).setup();
        progress = ShadowDialog.getLatestDialog();
        webview = loading.get().findViewById(R.id.webview);
        shadowOf(webview).getWebViewClient().onReceivedError(webview, -2, "net::ERR_NAME_NOT_RESOLVED", DorlaNor_Const.PRIVACY_POLICY);
        error = (AlertDialog) ShadowDialog.getLatestDialog();
        // Recreating destroys the old instance, and both dialogs it showed must be dismissed with
        // it.
        loading.recreate();
        assertFalse(progress.isShowing());
        assertFalse(error.isShowing());
    }
}
