/*
 * Span lookup for the no-connection list: positions 0 and 1 and the last position take both
 * columns. For example, with 3 items every position spans 2.
 */
package nz.co.dradevex.sdk.fragments;

import android.support.v7.widget.GridLayoutManager;

    class ReloadSpanLookup extends GridLayoutManager.SpanSizeLookup {

        final ReloadTask task;

        ReloadSpanLookup(ReloadTask task) {
            this.task = task;
        }

        @Override
        public int getSpanSize(int position) {
            GroupListFragment fragment = task.fragment;
            return (position == 0 || position == 1 || position == fragment.adapter.getItemCount() - 1) ? 2 : 1;
        }

    }
