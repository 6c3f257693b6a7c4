/*
 * A one-shot layout listener that records a bound item view's height into the adapter's
 * itemHeights under its item index. If the footer was waiting for a height, it asks the adapter to
 * rebind everything.
 */
package nz.co.dradevex.sdk.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

class HeightRecorder implements ViewTreeObserver.OnGlobalLayoutListener {
    final View itemView;
    final int position;
    final ModuleRecyclerAdapter adapter;

    HeightRecorder(ModuleRecyclerAdapter adapter, View itemView, int position) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.position = position;
    }

    @Override
    public void onGlobalLayout() {
        // Capture the view height
        int height = this.itemView.getHeight();
        Log.d(ModuleRecyclerAdapter.TAG, "View height is: " + height);


        // A later bind of the same position overwrites the earlier height.
        if (adapter.itemHeights.get(position) != null) {
            adapter.itemHeights.remove(Integer.valueOf(position));
            adapter.itemHeights.put(position, height);
        } else {
            adapter.itemHeights.put(position, height);
        }

        // Runs after the height is stored, so the rebind that follows sizes the footer with this
        // height included.
        if (adapter.pendingFooterLayout) {
            // The flag is cleared before notifyDataSetChanged(), so one pending footer request leads to one call.
            adapter.pendingFooterLayout = false;
            adapter.notifyDataSetChanged();
        }

        // Remove the global observer
        ViewTreeObserver viewTreeObserver = itemView.getViewTreeObserver();
        // Removing the listener makes it fire once; otherwise every later layout pass would
        // overwrite the height again.
        viewTreeObserver.removeOnGlobalLayoutListener(this);
    }
}
