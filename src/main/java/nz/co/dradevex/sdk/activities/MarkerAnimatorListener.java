/*
 * When a marker animation ends, this listener switches the point-of-interest panel to the given
 * point. It clears the old image, loads the point's "story_image" custom data value with Glide and
 * sets its name. It then plays the image fade backwards and starts the name fade-in.
 */
package nz.co.dradevex.sdk.activities;

import android.animation.Animator;

import com.bumptech.glide.Glide;

import nz.co.rallavo.building.TricePointOfInterest;

class MarkerAnimatorListener implements Animator.AnimatorListener {

    final DradevexMapActivity activity;
    final TricePointOfInterest interest;

    MarkerAnimatorListener(DradevexMapActivity activity, TricePointOfInterest interest) {
        this.activity = activity;
        this.interest = interest;
    }

    @Override public void onAnimationStart(Animator animation) {
    }

    @Override public void onAnimationEnd(Animator animation) {
        //reset the image
        activity.poiImage.setImageBitmap(null);

        //load the new image
        Glide.with(activity)
                .load(interest.getCustomData().getCustomDataByKey("story_image"))
                .into(activity.poiImage);

        //set the new title
        activity.poiStoryName.setText(interest.getName());

        //reverse the image fade then start the name fade in
        activity.imageFadeOut.reverse();
        // reverse plays the activity's imageFadeOut animator backwards, so the newly loaded image
        // fades back in.
        activity.nameFadeIn.start();
    }

    @Override public void onAnimationCancel(Animator animation) {
    }

    @Override public void onAnimationRepeat(Animator animation) {
    }
}
