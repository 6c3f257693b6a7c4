/*
 * Opens a geo: view intent for the module's coordinates when the map image is tapped, with no
 * delay or click guard.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import nz.co.dradevex.sdk.models.module.Module;

class MapClickListener implements View.OnClickListener {

    final LocationViewHolder holder;
    final ModuleLocationDelegate delegate;
    final Module module;

    MapClickListener(LocationViewHolder holder, ModuleLocationDelegate delegate, Module module) {
        this.holder = holder;
        this.delegate = delegate;
        this.module = module;
    }

    public void onClick(View addressView) {
        holder.delegate.onAttachContext(holder.context);

        // The query repeats the coordinates and adds the parent's name as a label. For latitude
        // -36.8, longitude 174.7 and parent "Museum" this gives geo:-36.8,174.7?q=-36.8,174.7
        // (Museum).
        Uri intentUri = Uri.parse("geo:" + module.getLatitude() + "," + module.getLongitude() + "?q=" + module.getLatitude() + "," + module.getLongitude() + " (" + module.getParent().getName() + ")");
        String intentUrl = intentUri.toString();
        Log.d(ModuleLocationDelegate.TAG, intentUrl);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(intentUrl));
        holder.context.startActivity(intent);
    }
}
