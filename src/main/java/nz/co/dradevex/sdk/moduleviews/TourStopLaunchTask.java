/*
 * A Runnable, posted after a tap on a tour-stop row, that opens TourStopActivity. It passes the
 * tapped entity, every stop and the row's bound position. From API 21 on it adds a shared-element
 * transition from the row's image.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;

import java.util.ArrayList;

import nz.co.dradevex.sdk.activities.FragmentHostActivity;
import nz.co.dradevex.sdk.activities.TourStopActivity;
import nz.co.dradevex.sdk.utils.DimensionUtils;

class TourStopLaunchTask implements Runnable {
    final TourStoryClickListener clickListener;

    TourStopLaunchTask(TourStoryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        Intent intent = new Intent(clickListener.context, TourStopActivity.class);
        intent.putExtra("entity", clickListener.entity);
        // putParcelableArrayListExtra takes an ArrayList of Parcelable, so the stops are copied
        // into one. This compiles only because Entity is Parcelable.
        intent.putParcelableArrayListExtra("all_tour_stops", new ArrayList<Parcelable>(clickListener.holder.entities));
        // position is the value the last bindView wrote, so it matches the row as it is now shown.
        intent.putExtra("current_tour_pos", clickListener.holder.position);

        // Transition names and scene transitions exist only from Lollipop (API 21). Older devices
        // get a plain start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Pair<View, String> p1 = new Pair(clickListener.holder.imageView, clickListener.holder.imageView.getTransitionName());
            Pair[] allPairs = DimensionUtils.buildTransitionPairs(clickListener.context, p1);
            // The context is cast to FragmentHostActivity. Any other context throws
            // ClassCastException on this path.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((FragmentHostActivity) clickListener.context, allPairs);
            intent.putExtra("shared_element_transition_name", clickListener.holder.imageView.getTransitionName());
            clickListener.context.startActivity(intent, options.toBundle());
        } else {
            clickListener.context.startActivity(intent);
        }
    }
}
