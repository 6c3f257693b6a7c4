/*
 * When the flip animation ends, this listener swaps the FAB icon between the checked and unchecked
 * like drawables and flips the container's tag to match. The tag therefore records which icon is
 * showing, and the next flip picks the other one. The activity is reached through the click
 * listener that created this listener.
 */
package nz.co.dradevex.sdk.activities;

import android.animation.Animator;
import android.widget.ImageView;

import nz.co.dradevex.sdk.MipmapResourceIds;
import nz.co.dradevex.sdk.ResourceIds;

class FabAnimatorListener implements Animator.AnimatorListener {

    final FabClickListener parent;

    FabAnimatorListener(FabClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The container tag must already be set before the first flip. Any value other than
        // "unchecked", including "checked", takes the else branch.
        if (parent.activity.fabContainer.getTag().equals("unchecked")) {
            ((ImageView) parent.activity.findViewById(ResourceIds.entity_parallax_fab_icon)).setImageDrawable(
                    parent.activity.getResources().getDrawable(
                            MipmapResourceIds.ic_entity_like_checked));
            parent.activity.fabContainer.setTag("checked");
        } else {
            ((ImageView) parent.activity.findViewById(ResourceIds.entity_parallax_fab_icon)).setImageDrawable(
                    parent.activity.getResources().getDrawable(
                            MipmapResourceIds.ic_entity_like_unchecked));
            parent.activity.fabContainer.setTag("unchecked");
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
