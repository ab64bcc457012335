/*
 * Caches a GIF grid cell's two views, found once: myGif, whose background carries the GIF, and
 * rel_cardList, the card the grid sizes square.
 */
package dorlanor.alldaywishes.animatedgif;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public class ThemeAllHolderView extends RecyclerView.ViewHolder {
    public ImageView myGif;
    public RelativeLayout rel_cardList;

    public ThemeAllHolderView(View itemView) {
        super(itemView);
        myGif = itemView.findViewById(R.id.myGif);
        rel_cardList = itemView.findViewById(R.id.rel_cardList);
    }

}
