package nz.co.dradevex.sdk.fragments;

import nz.co.dradevex.sdk.adapter.ModuleRecyclerAdapter;

    /**
     * Each successful load builds a fresh adapter over fragment.items instead of notifying the old
     * one. The header height comes from getHeaderHeight.
     */
    class AdapterSetupTask implements Runnable {

        final EntitiesRequestCallback callback;

        AdapterSetupTask(EntitiesRequestCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            callback.fragment.gridLayoutManager.setSpanSizeLookup(new AdapterSpanLookup(this));
            callback.fragment.adapter = new ModuleRecyclerAdapter(callback.fragment.getActivity(),
                    callback.fragment.items, callback.fragment.getHeaderHeight(), false, true, 0);
            callback.fragment.recyclerView.setAdapter(callback.fragment.adapter);
        }

    }
