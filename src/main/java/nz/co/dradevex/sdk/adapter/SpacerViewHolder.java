/*
 * Holder for the header and footer spacer views; it adds no behaviour of its own.
 */
package nz.co.dradevex.sdk.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class SpacerViewHolder extends RecyclerView.ViewHolder {
    public SpacerViewHolder(View itemView) {
        super(itemView);
    }
}
