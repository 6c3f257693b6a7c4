/*
 * Runnable that ModuleListCallback posts once the items list is filled. It builds a new
 * ModuleRecyclerAdapter over the fragment's items and header height, then attaches it to the
 * recycler view.
 */
package nz.co.dradevex.sdk.fragments;

import nz.co.dradevex.sdk.adapter.ModuleRecyclerAdapter;

class ModuleListAdapterSetter implements Runnable {

  final ModuleListCallback callback;

  ModuleListAdapterSetter(final ModuleListCallback callback) {
    this.callback = callback;
  }

  @Override public void run() {
    this.callback.fragment.adapter =
        new ModuleRecyclerAdapter(this.callback.fragment.getActivity(), this.callback.fragment.items,
            this.callback.fragment.getHeaderHeight(), true, false, 0);
    this.callback.fragment.recyclerView.setAdapter(this.callback.fragment.adapter);
  }

}
