/*
 * Cancel handler for the dialog opened by showProgress; cancelling that dialog finishes the
 * hosting activity.
 */
package nz.co.dradevex.sdk.fragments;

import android.content.DialogInterface;

    class ExitOnCancelListener implements DialogInterface.OnCancelListener {

        final EntityTabFragment fragment;

        ExitOnCancelListener(EntityTabFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            fragment.getActivity().finish();
        }

    }
