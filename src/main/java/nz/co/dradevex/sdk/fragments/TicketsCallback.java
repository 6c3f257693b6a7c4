/*
 * Turns the ticket list response for TicketsListFragment into list items. The JSON is parsed into
 * Tickets, and the fragment's items are replaced either by the tickets, typed as profile tickets,
 * or by one placeholder module when the list is empty; TicketsAdapterSetter is then posted to show
 * them. Failed requests and failed connections both go to showNoConnectionState.
 */
package nz.co.dradevex.sdk.fragments;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import nz.co.dradevex.sdk.AListItem.BaseModuleItem;
import nz.co.dradevex.sdk.core.auth.session.SessionListener;
import nz.co.dradevex.sdk.models.module.Module;
import nz.co.dradevex.sdk.models.ticket.Tickets;

class TicketsCallback implements SessionListener {

    final TicketsListFragment fragment;

    TicketsCallback(final TicketsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestComplete(final int code, final String message) {

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Date fields in the response are parsed with this pattern, which is why a configured
        // builder is used here instead of a plain Gson.
        gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        Gson gson = gsonBuilder.create();

        final Tickets tickets = gson.fromJson(message, Tickets.class);
        // A response without a tickets list leaves the items and the adapter untouched.
        if (tickets.getTicketsList() != null) {

            if (!this.fragment.items.isEmpty()) {
                this.fragment.items.clear();
            }

            // An empty list becomes a single placeholder module typed as no tickets, instead of an
            // empty screen. setItemsAsTickets is skipped so that type is not overwritten.
            if(!tickets.getTicketsList().isEmpty()) {
                this.fragment.items.addAll(tickets.getTicketsList());

                this.fragment.setItemsAsTickets();
            } else {
                Module noTicketsModule = new Module();
                // The type string is the enum name in lower case, so no_tickets.
                noTicketsModule.setModuleType(BaseModuleItem.ModuleType.NO_TICKETS.name().toLowerCase());

                this.fragment.items.add(noTicketsModule);

            }

            this.fragment.dispatcher.post(new TicketsAdapterSetter(this));
        }

    }

    @Override
    public void onRequestFailed(final int code, final String message) {
        this.fragment.showNoConnectionState();
    }

    @Override
    public void onConnectionFailed() {
        this.fragment.showNoConnectionState();
    }

}
