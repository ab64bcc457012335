/*
 * Checks the category screen reached from the launcher: the eight names and icons, a tap that
 * hands Title and Position to the GIF grid, and the back row. It also covers the no-internet
 * dialog and the interstitial and native ads that DorlaNor_Const.isActive_Flag switches on and
 * off. goOffline removes the network the app sees for the rest of a test. restoreAds sets the
 * static flag back so that a test which clears it does not silence ads in later tests.
 */
package dorlanor.alldaywishes.animatedgif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Launches the app, taps Start and starts the MainActivity that the tap asked for; the grid
     * and share tests reuse this path.
     */
    static MainActivity openCategories() throws Exception {
        Activity start = AppHost.launch();
        start.findViewById(R.id.btn_start).performClick();
        return (MainActivity) AppHost.next(start);
    }

    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network and both the mobile and Wi-Fi entries makes either kind of
        // ConnectivityManager query report no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
    }

    @After
    public void restoreAds() {
        // The flag is static and outlives the test, and @After runs even when an assertion fails
        // first, so the reset always happens.
        DorlaNor_Const.isActive_Flag = true;
    }

    @Test
    public void showsTheEightCategoriesWithIconsAndTapOpensTheGrid() throws Exception {
        MainActivity main = openCategories();
        assertEquals("Animated GIF Wishes", ((TextView) main.findViewById(R.id.txt_title)).getText().toString());
        RecyclerView categories = main.findViewById(R.id.category_recycle_view);
        String[] names = {"Rose", "Propose", "Chocolate", "Teddy", "Promise", "Hug", "Kiss", "Valentine"};
        assertEquals(names.length, categories.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            CategoryViewHolderView holder = (CategoryViewHolderView) categories.findViewHolderForAdapterPosition(i);
            assertEquals(names[i], holder.txt_title.getText().toString());
            // imgCat holds the icon ids in the same order as the names, so index i checks a row's
            // title and its icon together.
            assertEquals(main.imgCat[i], shadowOf(holder.img_title_icon.getDrawable()).getCreatedFromResId());
        }

        categories.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent grid = shadowOf(main).getNextStartedActivity();
        assertEquals(AllGIFActivtiy.class.getName(), grid.getComponent().getClassName());
        assertEquals("Hug", grid.getStringExtra("Title"));
        // The grid reads the category title and its position from these extras.
        assertEquals(5, grid.getIntExtra("Position", -1));

        main.findViewById(R.id.lin_back).performClick();
        // The back row finishes the screen rather than starting another.
        assertTrue(main.isFinishing());
    }

    @Test
    public void offlineTapShowsTheNoInternetDialogThatTryAgainCloses() throws Exception {
        MainActivity main = openCategories();
        goOffline();
        RecyclerView categories = main.findViewById(R.id.category_recycle_view);
        categories.findViewHolderForAdapterPosition(5).itemView.performClick();
        // Offline, the tap starts nothing; a dialog shows instead, and Try again dismisses it.
        assertNull(shadowOf(main).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_try_again).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void adsShowWhileTheFlagIsSet() throws Exception {
        MainActivity main = openCategories();
        // The interstitial reports itself with this toast, shown on opening the screen.
        assertEquals("Interstitial ad", ShadowToast.getTextOfLatestToast());
        LinearLayout nativeAd = main.findViewById(R.id.nativeAdLayout);
        // The native ad fills the layout with an image and a title line, and the trailing blank
        // lines are part of the expected text.
        assertEquals(2, nativeAd.getChildCount());
        assertTrue(nativeAd.getChildAt(0) instanceof ImageView);
        assertEquals("Title: Sample native ad 1\n\n", ((TextView) nativeAd.getChildAt(1)).getText().toString());

        DorlaNor_Const.isActive_Flag = false;
        // Clears the toast from the first open so that it cannot satisfy the null check after the
        // second open.
        ShadowToast.reset();
        main = openCategories();
        assertNull(ShadowToast.getLatestToast());
        // With the flag off, a fresh open shows no toast and adds nothing to the native ad layout.
        assertEquals(0, ((LinearLayout) main.findViewById(R.id.nativeAdLayout)).getChildCount());
    }

    @Test
    public void nativeAdFailureShowsTheErrorLine() throws Exception {
        // Going offline before the screen opens makes the native ad fail, and its place shows one
        // error line.
        goOffline();
        MainActivity main = openCategories();
        LinearLayout nativeAd = main.findViewById(R.id.nativeAdLayout);
        assertEquals("Error while loading Native Ad", ((TextView) nativeAd.getChildAt(0)).getText().toString());
    }
}
