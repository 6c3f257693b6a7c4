/*
 * Runnable that TourCallback posts once items are filled and typed. It builds a new
 * ModuleRecyclerAdapter over them, passing the fragment's topPadding so tour story pages get their
 * negative top offset, and attaches it.
 */
package nz.co.dradevex.sdk.fragments;

import nz.co.dradevex.sdk.adapter.ModuleRecyclerAdapter;

/*package*/class TourAdapterSetter implements Runnable {

  final TourCallback callback;

  TourAdapterSetter(final TourCallback callback) {
    this.callback = callback;
  }

  @Override public void run() {
    this.callback.fragment.adapter =
        new ModuleRecyclerAdapter(callback.fragment.getActivity(), this.callback.fragment.items,
            callback.fragment.getHeaderHeight(), true, false, callback.fragment.topPadding);
    this.callback.fragment.recyclerView.setAdapter(callback.fragment.adapter);
  }

}
