/*
 * Finds the icon, title and card container of one inflated main_adapter row once, so
 * CategoryAdapter can bind them without searching the view tree again.
 */
package dorlanor.alldaywishes.animatedgif;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class CategoryViewHolderView extends RecyclerView.ViewHolder {
    public ImageView img_title_icon;
    public TextView txt_title;
    public RelativeLayout rel_cardList;
    public CategoryViewHolderView(View itemView) {
        super(itemView);
        img_title_icon = itemView.findViewById(R.id.img_title_icon);
        txt_title=itemView.findViewById(R.id.txt_title);
        rel_cardList=itemView.findViewById(R.id.rel_cardList);
    }

}
