package nz.co.dradevex.thebroad.homemenu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nz.co.dradevex.thebroad.features.home.ui.HomeMenuItem;
import nz.co.dradevex.thebroad.features.home.ui.HomeTab;
import nz.co.dradevex.thebroadapp.R;

/**
 * Each item is shown as a plain row or as a footer row, depending on its HomeTab type.
 */
public class HomeMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = HomeMenuAdapter.class.getSimpleName();
    Context context;
    HomeMenuItemClickListener listener;

    private List<String> labels;
    private final List<String> menuTitles;
    private List<HomeMenuItem> items;

    public HomeMenuAdapter(Context context, List<HomeMenuItem> items) {
        // Constructor
        this.context = context;
        // The caller's list is kept by reference. Item count, view type and binding all read it
        // directly.
        this.items = items;

        labels = new ArrayList<>();

        menuTitles = new ArrayList<String>(
                Arrays.asList(
                        context.getResources().getString(R.string.home_menu_maps),
                        context.getResources().getString(R.string.home_menu_my_broad)
                ));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout based upon the view type
        // Return a holder instance based on the viewType.
        RecyclerView.ViewHolder viewHolder = null;
        View itemView;

        // View type 1 is a normal row and 0 is a footer, matching getItemViewType. Any other type
        // returns a null holder.
        if (viewType == 1) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_menu_item, parent, false);
            viewHolder = new ItemViewHolder(this, itemView, context);
        } else if (viewType == 0) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_menu_item_footer, parent, false);
            viewHolder = new FooterViewHolder(this, itemView, context);
        }

        return viewHolder;
    }

    // allows clicks events to be caught
    public void setListener(HomeMenuItemClickListener listener) {
        this.listener = listener;
    }

    // returns the item from the list based on the position
    HomeMenuItem getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Called by the RecyclerView to display the data at the specified position
        // This method should update the contents of the itemView to reflect the item at the given position.

        if(holder instanceof ItemViewHolder) {

            ItemViewHolder vh = (ItemViewHolder) holder;

            HomeMenuItem item = getItem(position);
            vh.titleText.setText(item.getTitle());

        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder vh = (FooterViewHolder) holder;

            // Footer rows read the same items list at the same position. There is no separate
            // footer data and no index offset.
            HomeMenuItem item = getItem(position);
            vh.footerText.setText(item.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        // Return the total number of items
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Footer items map to type 0 and all other types to 1. onCreateViewHolder handles only
        // these two values.
        return items.get(position).getTab() == HomeTab.Footer ? 0 : 1;
    }
}
