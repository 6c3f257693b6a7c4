package nz.co.dradevex.sdk.views;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Builds the indeterminate spinner shown while a request is in flight. The caller shows it, and
 * may set a cancel listener: Back cancels it.
 */
public class ProgressSpinnerDialog {

    /**
     * @param cancelOnTouchOutside whether a tap outside the spinner cancels it as Back does
     */
    public static ProgressDialog createDialog(Context context, boolean cancelOnTouchOutside) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return dialog;
    }
}
