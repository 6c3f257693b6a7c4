/*
 * Cancel handler for the starting tab's loading dialog in loadEntities; cancelling it finishes the
 * hosting activity.
 */
package nz.co.dradevex.sdk.fragments;

import android.content.DialogInterface;

    class FinishOnCancelListener implements DialogInterface.OnCancelListener {

        final EntityTabFragment fragment;

        FinishOnCancelListener(EntityTabFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            fragment.getActivity().finish();
        }

    }
