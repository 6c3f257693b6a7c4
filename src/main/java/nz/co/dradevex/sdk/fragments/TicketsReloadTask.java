/*
 * Runnable posted when a tickets load fails. It shows the no-connection state, then rebuilds the
 * adapter over any items left from an earlier load, with a zero top offset.
 */
package nz.co.dradevex.sdk.fragments;

import nz.co.dradevex.sdk.adapter.ModuleRecyclerAdapter;

class TicketsReloadTask implements Runnable {

    final TicketsListFragment fragment;

    TicketsReloadTask(final TicketsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.showNoConnection();
        this.fragment.adapter =
                new ModuleRecyclerAdapter(this.fragment.getActivity(),
                        this.fragment.items,
                        this.fragment.getHeaderHeight(), true, false, 0);
        this.fragment.recyclerView.setAdapter(this.fragment.adapter);
    }

}
