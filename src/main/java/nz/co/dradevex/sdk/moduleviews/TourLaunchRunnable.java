/*
 * Runs on the Handler after a tour tap and starts EntityActivity with the tapped entity. On
 * Lollipop and later it always uses a scene transition, built from the card's image view plus the
 * pairs from DimensionUtils.buildTransitionPairs. Unlike the story launch, it does not wait for
 * the image to load.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;

import nz.co.dradevex.sdk.activities.EntityActivity;
import nz.co.dradevex.sdk.activities.FragmentHostActivity;
import nz.co.dradevex.sdk.utils.DimensionUtils;

class TourLaunchRunnable implements Runnable {

    final TourClickListener clickListener;

    TourLaunchRunnable(TourClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {

        final Intent entityIntent = new Intent(clickListener.context, EntityActivity.class);
        entityIntent.putExtra("entity", clickListener.entity);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // The image's transition name was set in TourModuleRenderer.bindView.
            final Pair pair = new Pair<>(clickListener.holder.imageView, clickListener.holder.imageView.getTransitionName());
            final Pair[] pairs = DimensionUtils.buildTransitionPairs(clickListener.context, pair);
            final ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation((FragmentHostActivity)clickListener.context, pairs);

            // The transition name is sent as an extra as well as inside the options bundle.
            entityIntent.putExtra("shared_element_transition_name", clickListener.holder.imageView.getTransitionName());

            clickListener.context.startActivity(entityIntent, options.toBundle());
        }
        else
        {
            clickListener.context.startActivity(entityIntent);
        }

    }

}
