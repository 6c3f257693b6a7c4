/*
 * Runnable posted when a module load fails. It shows the no-connection state, then rebuilds the
 * adapter over whatever items the fragment still holds, which may be the previous list or none.
 */
package nz.co.dradevex.sdk.fragments;

import nz.co.dradevex.sdk.adapter.ModuleRecyclerAdapter;

class ModuleListReloadTask implements Runnable {

  final ModuleListFragment fragment;

  ModuleListReloadTask(final ModuleListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
    this.fragment.showNoConnection();
    this.fragment.adapter =
        new ModuleRecyclerAdapter(this.fragment.getActivity(), this.fragment.items,
            this.fragment.getHeaderHeight(), true, false, 0);
    this.fragment.recyclerView.setAdapter(this.fragment.adapter);
  }

}
