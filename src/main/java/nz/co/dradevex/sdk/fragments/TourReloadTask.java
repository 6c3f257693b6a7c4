/*
 * Runnable posted when a tour load fails. It shows the no-connection state, then rebuilds the
 * adapter over the remaining items, keeping the fragment's topPadding.
 */
package nz.co.dradevex.sdk.fragments;

import nz.co.dradevex.sdk.adapter.ModuleRecyclerAdapter;

class TourReloadTask implements Runnable {

  final TourListFragment fragment;

  TourReloadTask(final TourListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
    this.fragment.showNoConnection();
    this.fragment.adapter =
        new ModuleRecyclerAdapter(this.fragment.getActivity(), this.fragment.items,
            this.fragment.getHeaderHeight(), true, false, this.fragment.topPadding);
    this.fragment.recyclerView.setAdapter(this.fragment.adapter);
  }

}
