/*
 * Runnable that TicketsCallback posts once items hold either the tickets or the single no-tickets
 * placeholder. It wraps them in a new ModuleRecyclerAdapter, passing zero in the slot where tour
 * lists pass top padding, and attaches it.
 */
package nz.co.dradevex.sdk.fragments;

import nz.co.dradevex.sdk.adapter.ModuleRecyclerAdapter;

class TicketsAdapterSetter implements Runnable {

    final TicketsCallback callback;

    TicketsAdapterSetter(final TicketsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.fragment.adapter =
                new ModuleRecyclerAdapter(this.callback.fragment.getActivity(),
                        this.callback.fragment.items,
                        this.callback.fragment.getHeaderHeight(), true, false,
                        0);
        this.callback.fragment.recyclerView
                .setAdapter(this.callback.fragment.adapter);
    }

}
