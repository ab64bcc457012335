/*
 * Caches one promoted-app row's icon and name views, looked up once when the holder is built, so
 * the adapter can fill them on each rebind without searching the layout again.
 */
package dorlanor.alldaywishes.animatedgif;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class AdViewHolderView extends RecyclerView.ViewHolder {
    public ImageView appicon;
    public TextView appname;

    public AdViewHolderView(View itemView) {
        super(itemView);
        appicon = itemView.findViewById(R.id.appicon);
        appname = itemView.findViewById(R.id.appname);
    }

}
