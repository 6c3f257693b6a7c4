/*
 * Main-thread handler for failed group loads. It replaces items with one no-connection module and
 * switches to ReloadSpanLookup. It builds a new adapter only when an activity exists; otherwise it
 * sets the existing adapter again.
 */
package nz.co.dradevex.sdk.fragments;

import nz.co.dradevex.sdk.adapter.ModuleRecyclerAdapter;

    class ReloadTask implements Runnable {

        final GroupListFragment fragment;

        ReloadTask(GroupListFragment fragment) {
            this.fragment = fragment;
        }

        @Override public void run() {
            fragment.showNoConnection();
            fragment.gridLayoutManager.setSpanSizeLookup(new ReloadSpanLookup(this));
            if (fragment.getActivity() != null) {
                fragment.adapter = new ModuleRecyclerAdapter(fragment.getActivity(), fragment.items,
                        fragment.getHeaderHeight(), false, true, 0);
            }
            fragment.recyclerView.setAdapter(fragment.adapter);
        }

    }
