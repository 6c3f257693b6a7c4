/*
 * Sizes cells for the group grid after a successful load: the first and last adapter positions
 * take both columns (span 2), and every other position takes one. The item count is read from the
 * fragment's current adapter.
 */
package nz.co.dradevex.sdk.fragments;

import android.support.v7.widget.GridLayoutManager;

    class AdapterSpanLookup extends GridLayoutManager.SpanSizeLookup {

        final AdapterSetupTask task;

        AdapterSpanLookup(AdapterSetupTask task) {
            this.task = task;
        }

        @Override
        public int getSpanSize(int position) {
            GroupListFragment fragment = task.callback.fragment;
            return (position == 0 || position == fragment.adapter.getItemCount() - 1) ? 2 : 1;
        }

    }
