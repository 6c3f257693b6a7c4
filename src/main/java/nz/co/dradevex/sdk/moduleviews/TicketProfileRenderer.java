/*
 * Renders one purchased ticket as a profile row with date, name and quantity. createViewHolder
 * inflates the row into a TicketProfileViewHolder. bindView fills the texts, falling back to
 * defaults from the holder's ResourceProvider, and replaces the row's click listener so a tap
 * opens the ticket just bound.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Date;
import java.util.List;

import nz.co.dradevex.sdk.AListItem.BaseModuleItem;
import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.StringResourceIds;
import nz.co.dradevex.sdk.util.TextFormatter;
import nz.co.dradevex.sdk.interfaces.ModuleViewFactory;
import nz.co.dradevex.sdk.models.ticket.TicketUserInfo;

public class TicketProfileRenderer extends BaseModuleRenderer implements ModuleViewFactory {

    private static final String TAG = TicketProfileRenderer.class.getSimpleName();

    @Override
    protected void onAttachContext(Context c) {

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, BaseModuleItem module, List<BaseModuleItem> items) {

        // Items given to this renderer must be TicketUserInfo, or the cast throws
        // ClassCastException.
        TicketUserInfo ticket = (TicketUserInfo) module;

        View view = LayoutInflater.from(context).inflate(Layout.module_profile_tickets, parent, false);

        return new TicketProfileViewHolder(this, view, ticket, context);

    }

    @Override
    public View bindView(Context context, RecyclerView.ViewHolder holder_, int position, BaseModuleItem module) {

        TicketUserInfo ticket = (TicketUserInfo) module;

        TicketProfileViewHolder holder = (TicketProfileViewHolder) holder_;
        // A tap opens the ticket bound here, also when the holder was made for another.
        holder.root.setOnClickListener(new TicketClickListener(holder, this, context, ticket));

        Date date = null;

        // General-admission tickets use their own date instance. Other tickets use the event's
        // start date, and the date stays null when event details are missing.
        if (ticket.isGeneralAdmission()) {
            date = ticket.getDateInstance();
        } else {
            if (ticket.getEventDetails() != null) {
                date = ticket.getEventDetails().getStartDate();
            }
        }

        // A null date from either path shows the default no-date string instead.
        if(date != null) {
            String formattedDate = TextFormatter.formatTimestamp(date);
            holder.dateText.setText(formattedDate);
        }else{

            holder.dateText.setText(holder.strings.getString(StringResourceIds.module_profile_tickets_no_date_default));

        }

        // Without ticket info, the name falls back to the default no-name string.
        if (ticket.getTicketInfo() != null) {
            holder.nameText.setText(ticket.getTicketInfo().getName());
        } else {
            holder.nameText.setText(holder.strings.getString(StringResourceIds.module_profile_tickets_no_name_default));
        }

        // A purchase count of 3 shows as x3.
        holder.quantityText.setText("x" + ticket.getPurchaseCount());

        return holder.itemView;
    }
}
