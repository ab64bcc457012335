/*
 * Checks that launching stores the display width under screenWidth and that Start opens the
 * category screen.
 */
package dorlanor.alldaywishes.animatedgif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TapToStartActivityTest {

    @Test
    public void launcherStoresScreenWidthAndStartOpensCategories() throws Exception {
        Activity start = AppHost.launch();
        assertTrue(start instanceof TapToStartActivity);
        // The stored value must equal the display's widthPixels, which the grid halves to size its
        // cells.
        assertEquals(start.getResources().getDisplayMetrics().widthPixels,
                PreferenceManager.getDefaultSharedPreferences(start).getInt("screenWidth", 0));

        start.findViewById(R.id.btn_start).performClick();
        assertTrue(AppHost.next(start) instanceof MainActivity);
    }
}
