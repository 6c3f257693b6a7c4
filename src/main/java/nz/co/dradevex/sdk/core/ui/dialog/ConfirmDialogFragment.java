/*
 * Shows an AlertDialog whose title, message, three optional button labels and cancel flag are
 * stored in the fragment arguments, so they survive recreation of the fragment. Clicks pass
 * through the package's three click listener classes to the package-visible listener field, and
 * cancel or dismiss also notify that field and then clear it. The listener is set directly on the
 * field after newInstance; because it is not kept in the arguments, a recreated fragment starts
 * with it null.
 */
package nz.co.dradevex.sdk.core.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.R;
import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.sdk.core.typeface.service.api.Typefaces;
import nz.co.dradevex.sdk.util.TextFormatter;

public class ConfirmDialogFragment extends DialogFragment {

  public static ConfirmDialogFragment newInstance(String title, String message, String positive,
                                                  String negative, String neutral, boolean cancel) {
    ConfirmDialogFragment f = new ConfirmDialogFragment();
    final Bundle bundle = new Bundle();

    // These short keys must match the ones read back in onCreateDialog.
    bundle.putString("MADFT", title);
    bundle.putString("MADFM", message);
    bundle.putString("MADFPOS", positive);
    bundle.putString("MADFNEG", negative);
    bundle.putString("MADFNEU", neutral);
    bundle.putBoolean("MADFIC", cancel);

    f.setArguments(bundle);
    return f;
  }

  ConfirmListener listener;

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder =
        new AlertDialog.Builder(getActivity(), R.style.AlertDialogFragment);
    final Bundle bundle = getArguments();
    final String positiveText = bundle.getString("MADFPOS");
    final String negativeText = bundle.getString("MADFNEG");
    final String neutralText = bundle.getString("MADFNEU");

    // The fragment's cancelable flag defaults to true when the key is missing; it decides whether
    // back press or an outside touch cancels the dialog.
    setCancelable(bundle.getBoolean("MADFIC", true));
    builder.setCancelable(false);
    builder.setTitle(bundle.getString("MADFT"));
    builder.setMessage(bundle.getString("MADFM"));

    // A null or empty label leaves that button out, so passing null hides any of the three
    // buttons.
    if (!TextFormatter.isNullOrEmpty(positiveText)) {
      builder.setPositiveButton(positiveText, new PositiveClickListener(this));
    }

    if (!TextFormatter.isNullOrEmpty(negativeText)) {
      builder.setNegativeButton(negativeText, new NegativeClickListener(this));
    }

    if (!TextFormatter.isNullOrEmpty(neutralText)) {
      builder.setNeutralButton(neutralText, new NeutralClickListener(this));
    }

    return builder.create();
  }

  @Override public void onStart() {
    super.onStart();
    // The views are looked up only after super.onStart(), which shows the dialog and so builds its
    // title and message views.
    final Typefaces typefaces = BaseApplication.getComponent().getTypefaces();
    ((TextView) getDialog().findViewById(ResourceIds.alertTitle)).setTypeface(
        typefaces.getBoldTypeface());
    ((TextView) getDialog().findViewById(android.R.id.message)).setTypeface(
        typefaces.getRegularTypeface());
  }

  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // Both callbacks clear the listener after notifying it, so whichever of onCancel or onDismiss
    // runs first is the only one that reaches it.
    if (listener != null) {
      listener.onDismiss();
    }
    listener = null;
  }

  @Override public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    if (listener != null) {
      listener.onCancel();
    }
    listener = null;
  }

  @Override public void onDestroyView() {
    // For a retained instance the dismiss message is cleared, so destroying the view does not send
    // onDismiss, which would clear the listener.
    if (getDialog() != null && getRetainInstance()) {
      getDialog().setDismissMessage(null);
    }

    super.onDestroyView();
  }
}
