/*
 * Delayed first load for the group list: it shows a progress dialog and does not reload the header
 * image.
 */
package nz.co.dradevex.sdk.fragments;

    class RefreshTask implements Runnable {

        final GroupListFragment fragment;

        RefreshTask(GroupListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.loadEntities(true, false);
        }

    }
