/*
 * Holds the no-tickets card's text view and a ResourceProvider, and makes the whole container a
 * tap target for buying tickets.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.sdk.core.resources.api.ResourceProvider;
import nz.co.dradevex.sdk.core.ui.holder.ItemHeaderViewHolder;
import nz.co.dradevex.sdk.models.module.Module;

public class NoTicketsViewHolder extends ItemHeaderViewHolder {

    private View container;

    final NoTicketsModuleRenderer renderer;

    TextView ticketsText;

    ResourceProvider strings;

    public NoTicketsViewHolder(NoTicketsModuleRenderer renderer, Context context, View view, Module module) {
        super(view, module);

        this.renderer = renderer;

        ticketsText = (TextView) view.findViewById(ResourceIds.module_no_tickets_text);

        container = view.findViewById(ResourceIds.module_no_tickets_container);

        // The ResourceProvider comes from BaseApplication's component through getResourceProvider.
        strings = BaseApplication.getComponent().getResourceProvider();

        // A tap goes to NoTicketsClickListener, which posts a BuyTicketsRunnable after
        // ClickDelay.millis. The runnable reads the URL from strings and starts the browser intent
        // with the context given here.
        container.setOnClickListener(new NoTicketsClickListener(this, renderer, context));

    }
}
