/*
 * Opens EntityActivity for the entity embedded in a link block, reading context, block and holder
 * from the EntityRowClickListener that posted it. On Lollipop and later it adds a shared-element
 * transition on the row image. Earlier versions start the activity plainly.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;

import nz.co.dradevex.sdk.activities.EntityActivity;
import nz.co.dradevex.sdk.activities.FragmentHostActivity;
import nz.co.dradevex.sdk.utils.DimensionUtils;

class EntityLaunchRunnable implements Runnable {
    final EntityRowClickListener parent;

    EntityLaunchRunnable(EntityRowClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Intent intent = new Intent(parent.context, EntityActivity.class);
        intent.putExtra("entity", parent.block.getEmbed().getEntity());

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Pair imagePair = new Pair(parent.holder.image, parent.holder.image.getTransitionName());
            Pair[]pairs = DimensionUtils.buildTransitionPairs(parent.context, imagePair);

            // The cast needs the listener's context to be a FragmentHostActivity; any other
            // context throws ClassCastException here.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((FragmentHostActivity) parent.context, pairs);
            // bindView sets this name, for example entity_image_transition3_1 for list position 3,
            // row 1.
            intent.putExtra("shared_element_transition_name", parent.holder.image.getTransitionName());
            parent.holder.context.startActivity(intent, options.toBundle());
        }
        else {
            parent.context.startActivity(intent);
        }
    }
}
