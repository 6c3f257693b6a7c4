/*
 * Runs on the Handler after a story tap and starts EntityActivity with the tapped entity. A scene
 * transition is used only on Lollipop and later, and only once the card image has loaded. It is
 * built from the image view plus whatever pairs DimensionUtils.buildTransitionPairs returns. In
 * every other case the activity starts with no options.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;

import nz.co.dradevex.sdk.activities.EntityActivity;
import nz.co.dradevex.sdk.activities.FragmentHostActivity;
import nz.co.dradevex.sdk.utils.DimensionUtils;

class StoryLaunchRunnable implements Runnable {

    final StoryClickListener clickListener;

    StoryLaunchRunnable(StoryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {

        final Intent entityIntent = new Intent(clickListener.context, EntityActivity.class);
        entityIntent.putExtra("entity", clickListener.entity);

        // the shared element transition is only used once the image has been loaded
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && clickListener.holder.imageLoaded) {

            // The image's transition name was set in bindView as
            // entity_image_transition_<position>_<name>.
            final Pair pair = new Pair<>(clickListener.holder.imageView, clickListener.holder.imageView.getTransitionName());

            final Pair[] pairs = DimensionUtils.buildTransitionPairs(clickListener.context,
                    pair);

            final ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation((FragmentHostActivity)clickListener.context, pairs);

            // The transition name is sent as an extra as well as inside the options bundle.
            entityIntent.putExtra("shared_element_transition_name", clickListener.holder.imageView.getTransitionName());
            clickListener.context.startActivity(entityIntent, options.toBundle());

        } else {

            // Taken before Lollipop, or while imageLoaded is still false.
            clickListener.context.startActivity(entityIntent);

        }
    }

}
