package nz.co.dradevex.thebroad.homemenu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import nz.co.dradevex.thebroad.features.home.ui.HomeMenuItem;
import nz.co.dradevex.thebroadapp.R;

public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final HomeMenuAdapter adapter;

    // Store references to components in the layout
    TextView titleText;

    /**
     * Every holder created here overwrites the adapter's shared context field with the one passed
     * in.
     */
    public ItemViewHolder(HomeMenuAdapter adapter, View itemView, Context context) {

        super(itemView);

        // store a reference to the caller adapter
        this.adapter = adapter;

        // store the reference to the parent context
        this.adapter.context = context;

        // Find all views ids
        titleText = (TextView) itemView.findViewById(R.id.adapter_home_menu_item_text);
        // Only the title text receives clicks, unlike footer rows, where the whole container does.
        titleText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Without a listener the click does nothing. The item and position are read at click time
        // through getAdapterPosition().
        if (adapter.listener != null) {
            HomeMenuItem item = adapter.getItem(getAdapterPosition());
            adapter.listener.onItemClick(v, item, getAdapterPosition());
        }
    }
}
