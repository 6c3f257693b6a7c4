/*
 * Forwards a neutral-button click to the fragment's listener, read at click time; nothing happens
 * when it is null.
 */
package nz.co.dradevex.sdk.core.ui.dialog;

import android.content.DialogInterface;

/**
 * Neutral click listener.
 */

class NeutralClickListener implements DialogInterface.OnClickListener {
  final ConfirmDialogFragment fragment;

  NeutralClickListener(ConfirmDialogFragment fragment) {
    this.fragment = fragment;
  }
  @Override public void onClick(DialogInterface dialog, int whichButton) {
    if (fragment.listener != null) {
      fragment.listener.onNeutral();
    }

  }
}
