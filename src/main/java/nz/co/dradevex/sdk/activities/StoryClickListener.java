/*
 * On click, loads the story whose uid is stored under "story_uid" in the selected point of
 * interest's custom data. selectedPoi must be set before any click.
 */
package nz.co.dradevex.sdk.activities;

import android.view.View;

class StoryClickListener implements View.OnClickListener {

    final DradevexMapActivity activity;

    StoryClickListener(DradevexMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadStory(activity.selectedPoi.getCustomData().getCustomDataByKey("story_uid"));
    }
}
