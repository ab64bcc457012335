/*
 * Feeds the category grid. Each row inflates main_adapter, gets the title at its position in
 * array_list, and gets the drawable id at the same index of imgCat. The row count comes from the
 * title list alone.
 */
package dorlanor.alldaywishes.animatedgif;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolderView> {
    Context context;
    private ArrayList<String> array_list=new ArrayList<>();
    int[] imgCat;

    /**
     * The no-argument form leaves context and imgCat null and array_list empty, so getItemCount
     * returns 0 and binding never runs.
     */
    public CategoryAdapter(){}

    public CategoryAdapter(Context context, ArrayList<String> array_list, int[] imgCat) {
        this.context=context;
        this.array_list=array_list;
        this.imgCat=imgCat;
    }

    @Override
    public CategoryViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_adapter, parent, false);
        return new CategoryViewHolderView(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolderView holder, final int position) {
        holder.txt_title.setText(array_list.get(position));
        // imgCat needs at least as many entries as array_list, or binding a later position throws.
        holder.img_title_icon.setImageResource(imgCat[position]);
    }

    @Override
    public int getItemCount() {
        return array_list.size();
    }
}
