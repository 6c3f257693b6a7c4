/*
 * Forwards a negative-button click to the fragment's listener, read at click time; nothing happens
 * when it is null.
 */
package nz.co.dradevex.sdk.core.ui.dialog;

import android.content.DialogInterface;

/**
 * Negative click listener.
 */
class NegativeClickListener implements DialogInterface.OnClickListener {
  final ConfirmDialogFragment fragment;

  NegativeClickListener(ConfirmDialogFragment fragment) {
    this.fragment = fragment;
  }
  @Override public void onClick(DialogInterface dialog, int whichButton) {
    if (fragment.listener != null) {
      fragment.listener.onNegative();
    }
  }
}
