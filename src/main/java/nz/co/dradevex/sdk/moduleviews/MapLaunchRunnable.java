/*
 * Delayed form of MapClickListener's tap handling, posted by AddressClickListener. It calls the
 * delegate's onAttachContext, builds the same geo: URI from the listener's module and starts an
 * ACTION_VIEW intent from the holder's context.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

class MapLaunchRunnable implements Runnable {
    final AddressClickListener parent;

    MapLaunchRunnable(AddressClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.holder.delegate.onAttachContext(parent.holder.context);

        // getParent() must return non-null to supply the label.
        Uri intentUri = Uri.parse("geo:" + parent.module.getLatitude() + "," + parent.module.getLongitude() + "?q=" + parent.module.getLatitude() + "," + parent.module.getLongitude() + " (" + parent.module.getParent().getName() + ")");
        String intentUrl = intentUri.toString();
        Log.d(ModuleLocationDelegate.TAG, intentUrl);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(intentUrl));
        parent.holder.context.startActivity(intent);
    }
}
