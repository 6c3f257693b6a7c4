/*
 * Back-key handler for the provider's error dialog. On back it dismisses the dialog and clears the
 * provider's field, so a later failure can show a new one. Other keys are left unconsumed.
 */
package nz.co.dradevex.sdk.location.provider;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ErrorDialogKeyListener implements DialogInterface.OnKeyListener {

    final GoogleLocationProvider provider;

    ErrorDialogKeyListener(GoogleLocationProvider provider) {
        this.provider = provider;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean consumed = false;
        // Returning true stops the dialog's own back handling, so the dismissal here is the only
        // one.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            provider.errorDialog.dismiss();
            provider.errorDialog = null;
            consumed = true;
        }
        return consumed;
    }
}
