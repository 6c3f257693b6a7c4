/*
 * Fullscreen host for a VideoPlayerFragment. onCreate drops the title and sets the fullscreen flag
 * before setting the content view, and onPostCreate builds the fragment's arguments from the
 * intent (video blocks, start index, media type) and adds it to the content area on first creation
 * only.
 */
package nz.co.dradevex.sdk.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;

import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.fragments.MediaType;
import nz.co.dradevex.sdk.fragments.VideoPlayerFragment;
import nz.co.dradevex.sdk.models.module.ModuleBlock;

public class VideoPlayerActivity extends FragmentHostActivity {

    /**
     * Set only on first creation; after a recreate the restored fragment keeps its own copy in its
     * arguments.
     */
    private ArrayList<ModuleBlock> videoBlocks;
    private VideoPlayerFragment videoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView, hence its place ahead of it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(Layout.activity_video_player);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The fragment is added only when there is an intent; with none the content area stays
        // empty. A recreated activity (e.g. after rotation) keeps the fragment restored with it.
        if (getIntent() != null && savedInstanceState == null) {
            videoBlocks = getIntent().getParcelableArrayListExtra("video_blocks");
            // With no "current" extra playback starts at the first block, index 0.
            int currentVideoIndex = getIntent().getIntExtra("current", 0);
            videoFragment = new VideoPlayerFragment();
            Bundle args = new Bundle();
            args.putParcelableArrayList("video_blocks", videoBlocks);
            args.putInt("current", currentVideoIndex);
            // The type travels as an enum ordinal, so the fragment has to map the int back by
            // MediaType's declaration order.
            args.putInt("type", MediaType.VIDEO.ordinal());
            videoFragment.setArguments(args);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(ResourceIds.content, videoFragment);
            transaction.commit();
        }
    }
}
