package nz.co.dradevex.sdk.moduleviews;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Opens the module's location in a maps app, as the map and address taps beside it do.
 */
class DistanceClickRunnable implements Runnable {
    final DistanceClickListener parent;

    DistanceClickRunnable(DistanceClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.holder.delegate.onAttachContext(parent.holder.context);

        // The module's point, e.g. "geo:-36.85,174.76?q=-36.85,174.76".
        Uri intentUri = Uri.parse("geo:" + parent.module.getLatitude() + "," + parent.module.getLongitude() + "?q=" + parent.module.getLatitude() + "," + parent.module.getLongitude());
        Log.d(ModuleLocationDelegate.TAG, intentUri.toString());

        Intent intent = new Intent(Intent.ACTION_VIEW, intentUri);
        parent.holder.context.startActivity(intent);
    }
}
