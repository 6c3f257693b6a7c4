package nz.co.dradevex.sdk.core.ui.dialog;

/**
 * Told of the button tapped in a ConfirmDialogFragment and of its dismissal or cancellation.
 */
public interface ConfirmListener {
  void onPositive();

  void onNegative();

  void onNeutral();

  void onDismiss();

  void onCancel();
}
