/*
 * View holder for a ticket profile row that finds its name, date and quantity TextViews and its
 * clickable root, and gets the ResourceProvider that bindView uses for fallback texts.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.sdk.core.resources.api.ResourceProvider;
import nz.co.dradevex.sdk.core.ui.holder.ItemHeaderViewHolder;
import nz.co.dradevex.sdk.models.ticket.TicketUserInfo;

public class TicketProfileViewHolder extends ItemHeaderViewHolder {

    final TicketProfileRenderer renderer;

    TextView nameText;

    TextView dateText;

    TextView quantityText;

    /**
     * Supplies the default no-date and no-name strings when a ticket lacks them.
     */
    ResourceProvider strings;

    RelativeLayout root;

    /**
     * The whole root row is clickable. Its listener keeps the ticket passed here, until bindView
     * replaces it with one for the ticket it binds.
     */
    public TicketProfileViewHolder(TicketProfileRenderer renderer, View view, TicketUserInfo module, Context context) {
        super(view, module);

        this.renderer = renderer;

        nameText = (TextView) view.findViewById(ResourceIds.module_profile_tickets_ticket_name);

        dateText = (TextView) view.findViewById(ResourceIds.module_profile_tickets_ticket_date);

        quantityText = (TextView) view.findViewById(ResourceIds.module_profile_tickets_ticket_quantity);

        // The root must be a RelativeLayout in the layout, or the cast throws ClassCastException.
        root = (RelativeLayout) view.findViewById(ResourceIds.module_profile_tickets_root);

        strings = BaseApplication.getComponent().getResourceProvider();

        // A tap passes through ClickGuard, then posts a ViewTicketRunnable after ClickDelay.millis
        // to open the ticket.
        root.setOnClickListener(new TicketClickListener(this, renderer, context, module));

    }
}
