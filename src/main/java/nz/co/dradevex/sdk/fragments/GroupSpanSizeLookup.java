/*
 * The group grid's first span lookup: the first and last positions span both columns and the rest
 * take one, using the current adapter's count.
 */
package nz.co.dradevex.sdk.fragments;

import android.support.v7.widget.GridLayoutManager;

    class GroupSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        final GroupListFragment fragment;

        GroupSpanSizeLookup(GroupListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getSpanSize(int position) {
            return (position == 0 || position == fragment.adapter.getItemCount() - 1) ? 2 : 1;
        }

    }
