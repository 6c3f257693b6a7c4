package nz.co.dradevex.sdk.moduleviews;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Opens directions to the module's location, from wherever the user is.
 */
class DistanceClickRunnable implements Runnable {
    final DistanceClickListener parent;

    DistanceClickRunnable(DistanceClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.holder.delegate.onAttachContext(parent.holder.context);

        // The destination is the module's point, e.g. "http://maps.google.com/maps?daddr=-36.85,174.76".
        Uri intentUri = Uri.parse("http://maps.google.com/maps?daddr=" + parent.module.getLatitude() + "," + parent.module.getLongitude());
        Log.d(ModuleLocationDelegate.TAG, intentUri.toString());

        Intent intent = new Intent(Intent.ACTION_VIEW, intentUri);
        parent.holder.context.startActivity(intent);
    }
}
