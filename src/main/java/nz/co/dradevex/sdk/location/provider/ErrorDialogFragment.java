/*
 * Wraps a ready-made Dialog in a support DialogFragment. setDialog must be called before the
 * fragment is shown, because onCreateDialog returns the stored dialog as it is.
 */
package nz.co.dradevex.sdk.location.provider;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class ErrorDialogFragment extends DialogFragment {
    private Dialog dialog;
    public void setDialog(Dialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return dialog;
    }

}
