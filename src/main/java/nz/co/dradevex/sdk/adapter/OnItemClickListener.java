/*
 * Callback for a click on a list item, given its view and position.
 */
package nz.co.dradevex.sdk.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int pos);
}
