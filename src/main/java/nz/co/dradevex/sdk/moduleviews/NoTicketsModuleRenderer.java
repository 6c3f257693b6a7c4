/*
 * Shows a fixed no-tickets card. createViewHolder inflates its layout into a NoTicketsViewHolder,
 * which wires the tap that opens the buy-tickets URL. bindView sets the title and the tap prompt
 * from the holder's ResourceProvider and hides the header.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import nz.co.dradevex.sdk.AListItem.BaseModuleItem;
import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.StringResourceIds;
import nz.co.dradevex.sdk.interfaces.ModuleViewFactory;
import nz.co.dradevex.sdk.models.module.Module;

public class NoTicketsModuleRenderer extends BaseModuleRenderer implements ModuleViewFactory {

    private static final String TAG = NoTicketsModuleRenderer.class.getSimpleName();

    @Override
    protected void onAttachContext(Context c) {

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, BaseModuleItem module, List<BaseModuleItem> items) {

        // A non-Module item makes the cast throw ClassCastException.
        Module module_ = (Module) module;

        View view = LayoutInflater.from(context).inflate(Layout.module_no_tickets, parent, false);

        return new NoTicketsViewHolder(this, context, view, module_);

    }

    @Override
    public View bindView(Context context, RecyclerView.ViewHolder holder_, int position, BaseModuleItem module) {

        Module m = (Module) module;

        NoTicketsViewHolder holder = (NoTicketsViewHolder) holder_;

        // Texts are read from holder.strings, not from the module, so every binding shows the same
        // card.
        holder.moduleNameView.setText(holder.strings.getString(StringResourceIds.module_no_tickets_title));

        holder.ticketsText.setText(holder.strings.getString(StringResourceIds.module_no_tickets_tap_here_to_purchase_tickets));

        // The header is hidden every time.
        holder.headerContainer.setVisibility(View.GONE);

        return holder.itemView;
    }
}
