/*
 * Holds one gallery grid cell's square image and container, and forwards taps on the container to
 * the adapter's listener together with this holder's adapter position.
 */
package nz.co.dradevex.sdk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.views.image.SquareImageView;

public class GalleryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final GalleryAdapter adapter;

    public Context context;
    public SquareImageView image;
    public RelativeLayout container;

    public GalleryViewHolder(GalleryAdapter adapter, View inflatedView, Context context) {

        super(inflatedView);

        this.adapter = adapter;
        this.context = context;
        image = (SquareImageView) inflatedView.findViewById(ResourceIds.module_gallery_image);
        container = (RelativeLayout) inflatedView.findViewById(ResourceIds.module_gallery_grid_view_container);
        // Clicks are registered on the container, so the whole cell, not only the image, triggers
        // the listener.
        container.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {

        // The listener is read at click time, so one set after this holder was created still
        // receives clicks, and a null listener ignores them.
        if (adapter.listener != null) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is removed
            // or awaiting layout, and that value is passed on as is.
            adapter.listener.onItemClick(view, getAdapterPosition());
        }

    }

}
