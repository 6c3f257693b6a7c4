package nz.co.dradevex.thebroad.homemenu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import nz.co.dradevex.thebroad.features.home.ui.HomeMenuItem;
import nz.co.dradevex.thebroadapp.R;

/**
 * Holder for footer rows. Clicks on the whole container go to the adapter's listener.
 */
public class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final HomeMenuAdapter adapter;

    // Store references to components in the layout
    TextView footerText;
    private View container;

    public FooterViewHolder(HomeMenuAdapter adapter, View itemView, Context context) {

        super(itemView);

        // store a reference to the caller adapter
        this.adapter = adapter;

        // Find all views ids
        container = itemView.findViewById(R.id.adapter_home_menu_item_footer_container);
        // The whole container is clickable, not only the text.
        container.setOnClickListener(this);
        footerText = (TextView) itemView.findViewById(R.id.adapter_home_menu_item_footer_text);

    }

    @Override
    public void onClick(View v) {

        // With no listener set, clicks are ignored. The item and position are read at click time
        // through getAdapterPosition(), not captured at bind.
        if (adapter.listener != null) {
            HomeMenuItem item = adapter.getItem(getAdapterPosition());
            adapter.listener.onItemClick(v, item, getAdapterPosition());
        }
    }
}
