/*
 * Checks the GIF grid that a category tap opens: its title, item count and banner, square cells
 * sized from the stored screen width, the hand-off to sharing, and Up navigation. It also checks
 * that the grid still fills while offline, behind a notice dialog.
 */
package dorlanor.alldaywishes.animatedgif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.RelativeLayout;

import androidx.core.app.NavUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.startapp.sdk.ads.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AllGIFActivtiyTest {

    /** From the launcher: the categories, then a tap on the category at position. */
    static AllGIFActivtiy openCategory(int position) throws Exception {
        MainActivity main = MainActivityTest.openCategories();
        RecyclerView categories = main.findViewById(R.id.category_recycle_view);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
        // position must be one of those visible after setup.
        categories.findViewHolderForAdapterPosition(position).itemView.performClick();
        return (AllGIFActivtiy) AppHost.next(main);
    }

    @Test
    public void hugShowsItsTenGifsInSquareCellsWithTheBannerAndUpGoesBack() throws Exception {
        // Position 5 is Hug in the category order Rose, Propose, Chocolate, Teddy, Promise, Hug,
        // Kiss, Valentine.
        AllGIFActivtiy grid = openCategory(5);
        assertEquals("Hug", grid.getSupportActionBar().getTitle().toString());
        RecyclerView gifs = grid.findViewById(R.id.list_theme_all);
        assertEquals(10, gifs.getAdapter().getItemCount());
        // A positive height shows the grid was laid out, which the holder lookups below depend on.
        assertTrue(gifs.getHeight() > 0);
        RelativeLayout banner = grid.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof Banner);

        // Cells are half the stored width less 13 percent of that half, in integer math; for
        // example, a width of 320 gives half 160, minus 160*13/100 = 20, so 140 pixels.
        int half = PreferenceManager.getDefaultSharedPreferences(grid).getInt("screenWidth", 0) / 2;
        ThemeAllHolderView cell = (ThemeAllHolderView) gifs.findViewHolderForAdapterPosition(2);
        assertEquals(half - half * 13 / 100, cell.rel_cardList.getWidth());
        assertEquals(cell.rel_cardList.getWidth(), cell.rel_cardList.getHeight());
        // Position 2 is the third cell, so its background comes from hug_3.
        assertEquals(R.drawable.hug_3, shadowOf(cell.myGif.getBackground()).getCreatedFromResId());

        cell.itemView.performClick();
        Intent share = shadowOf(grid).getNextStartedActivity();
        assertEquals(ShareGIFActivity.class.getName(), share.getComponent().getClassName());
        // The tapped cell's drawable id goes to ShareGIFActivity as the MY_GIF extra.
        assertEquals(R.drawable.hug_3, share.getIntExtra("MY_GIF", 0));

        // Up goes to the manifest's parent; Robolectric does not carry out navigateUpTo itself.
        assertTrue(shadowOf(grid).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityIntent(grid).getComponent().getClassName());
    }

    @Test
    public void offlineTheGridStillShowsUnderANotice() throws Exception {
        MainActivity main = MainActivityTest.openCategories();
        // Built by hand because an offline category tap shows the no-internet dialog instead of
        // opening the grid; Position 7 is Valentine.
        Intent intent = new Intent(main, AllGIFActivtiy.class).putExtra("Title", "Valentine").putExtra("Position", 7);
        MainActivityTest.goOffline();
        AllGIFActivtiy grid = (AllGIFActivtiy) AppHost.start(intent);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // All 34 Valentine GIFs still show, so the notice does not stop the grid from filling.
        assertEquals(34, ((RecyclerView) grid.findViewById(R.id.list_theme_all)).getAdapter().getItemCount());
    }
}
