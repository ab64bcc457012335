/*
 * Fills the two-column grid with one cell per drawable id, each sized to a square derived from the
 * screen width stored under "screenWidth". The sizes and a scaled background bitmap are computed
 * once in the constructor; onCreateViewHolder applies the size and onBindViewHolder only sets each
 * cell's drawable.
 */
package dorlanor.alldaywishes.animatedgif;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class AllListAdapter extends RecyclerView.Adapter<ThemeAllHolderView> {
    int[] myGifArray;
    SharedPreferences myPref;
    Context context;
    int img_width, fix_width = 0, fix_w = 0, final_width = 0, img_height = 0;
    Bitmap bit, bit_final;
    Drawable dr;

    public AllListAdapter(Context context, int[] myGifArray) {
        this.myGifArray = myGifArray;
        this.context = context;
        myPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Example with the 480 default: half is 240, 13 percent of that is 31 by integer division,
        // so cells are 209 by 209; the 400/400 factor keeps the height equal to the width.
        img_width = myPref.getInt("screenWidth", 480);
        fix_width = img_width / 2;
        fix_w = fix_width * 13 / 100;
        final_width = fix_width - fix_w;
        img_height = final_width * 400 / 400;
        bit = BitmapFactory.decodeResource(context.getResources(), R.drawable.card_list_bg);
        bit_final = Bitmap.createScaledBitmap(bit, final_width, img_height, true);
        dr = new BitmapDrawable(context.getResources(), bit_final);
    }

    @Override
    public ThemeAllHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_list_item, parent, false);
        ThemeAllHolderView themeAllHolderView = new ThemeAllHolderView(itemView);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(final_width, img_height);
        themeAllHolderView.rel_cardList.setLayoutParams(lp);
        return themeAllHolderView;
    }

    @Override
    public void onBindViewHolder(ThemeAllHolderView holder, int position) {
        // The position indexes myGifArray directly, matching getItemCount's length.
        holder.myGif.setBackgroundResource(myGifArray[position]);
    }

    @Override
    public int getItemCount() {
        return myGifArray.length;
    }
}
