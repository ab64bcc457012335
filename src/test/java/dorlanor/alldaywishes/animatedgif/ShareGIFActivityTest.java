/*
 * Follows a GIF from a tapped grid cell to ShareGIFActivity and on through its share button, for
 * two categories. It checks that the drawable shown and the bytes behind the shared URI both match
 * the tapped resource.
 */
package dorlanor.alldaywishes.animatedgif;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareGIFActivityTest {

    @Test
    public void showsTheTappedGifAndSharesItsBytesAsImageGif() throws Exception {
        // Each case is a category position, a cell position and the expected drawable: Kiss (6),
        // cell 2, gives kiss_3; Teddy (3), cell 0, gives teddy_1.
        int[][] cases = {{6, 2, R.drawable.kiss_3}, {3, 0, R.drawable.teddy_1}};
        for (int[] c : cases) {
            AllGIFActivtiy grid = AllGIFActivtiyTest.openCategory(c[0]);
            RecyclerView gifs = grid.findViewById(R.id.list_theme_all);
            gifs.findViewHolderForAdapterPosition(c[1]).itemView.performClick();
            ShareGIFActivity share = (ShareGIFActivity) AppHost.next(grid);
            ImageView gif = share.findViewById(R.id.img_gif);
            assertEquals(c[2], shadowOf(gif.getDrawable()).getCreatedFromResId());

            share.findViewById(R.id.btn_share).performClick();
            Intent chooser = shadowOf(share).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser wraps the ACTION_SEND intent in its EXTRA_INTENT extra.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("image/gif", send.getType());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // Reading the shared android.resource URI back through the ContentResolver must yield
            // exactly the raw resource bytes, so receivers get the GIF file itself.
            try (InputStream shared = share.getContentResolver().openInputStream(stream);
                 InputStream expected = share.getResources().openRawResource(c[2])) {
                assertArrayEquals(expected.readAllBytes(), shared.readAllBytes());
            }
        }
    }
}
