/*
 * Plays one YouTube video full screen inside a YouTubePlayerSupportFragment. onCreate reads the
 * link from the "url" extra, reduces it to a bare video id and starts initializing the fragment
 * with this activity as its listener. The player then reports back through
 * onInitializationSuccess, which loads the id saved earlier, or through onInitializationFailure,
 * which only logs. videoId must therefore be set before initialize is called.
 */
package nz.co.dradevex.sdk.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.OnInitializedListener;
import com.google.android.youtube.player.YouTubePlayer.PlayerStyle;
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.ResourceIds;

public class YoutubeActivity extends FragmentHostActivity implements OnInitializedListener {

    private static final String TAG = YoutubeActivity.class.getSimpleName();

    /**
     * Kept once initialization succeeds; nothing else here reads it.
     */
    private YouTubePlayer player;
    private String videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature and fullscreen flag are set before setContentView, since window
        // features must be requested before the content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(Layout.activity_youtube);
        super.setScreenName("activity_youtube");

        if (this.getIntent() != null) {
            videoId = this.getIntent().getStringExtra("url");

            // Playlist links: the video id is taken from the "v=" parameter (a short link: after
            // its last '/') up to the next '&' or '?', whether it comes before or after "list"
            if (videoId.contains("list")) {
                // Example: "v=abc&list=x" and "list=x&v=abc" both give "abc", and so does
                // "http://youtu.be/abc?list=x".
                int equalityPoint = videoId.contains("youtu.be/") ? videoId.lastIndexOf('/')
                        : videoId.indexOf("v=") + 1;

                // The position is the '=' of "v=" or the last '/', so +1 starts right after it:
                // for "v=abc&list=x", equalityPoint is 1, substring(2) gives "abc&list=x", and
                // splitting gives "abc".
                videoId = videoId.substring(equalityPoint + 1).split("[&?]")[0];
            } else if (videoId.contains("http://youtu.be")) {
                int slashPoint = videoId.lastIndexOf('/');
                videoId = videoId.substring(slashPoint + 1, videoId.length());
            } else {
                int splitPoint = videoId.indexOf("=");

                videoId = videoId.substring(splitPoint + 1, videoId.length());
            }
        }

        // A recreated activity (e.g. after rotation) takes the fragment restored with it rather than
        // adding a second player.
        YouTubePlayerSupportFragment fragment = savedInstanceState == null ? YouTubePlayerSupportFragment.newInstance()
                : (YouTubePlayerSupportFragment) getSupportFragmentManager().findFragmentById(ResourceIds.content);
        // Initialization finishes later, in onInitializationSuccess or onInitializationFailure on
        // this activity.
        fragment.initialize("YOUR_YOUTUBE_API_KEY", this);

        FragmentManager fm = getSupportFragmentManager();
        // The fragment is added only on a fresh start, because a restored fragment is already
        // attached to the content container.
        if (savedInstanceState == null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(ResourceIds.content, fragment);
            ft.commit();
        }

    }

    @Override
    public void onInitializationFailure(Provider provider,
            YouTubeInitializationResult result) {
        // Nothing is shown to the user on failure, so the screen stays empty.
        Log.d(TAG, "Youtube init failure");
    }

    @Override
    public void onInitializationSuccess(Provider provider, YouTubePlayer player,
            boolean wasRestored) {

        this.player = player;
        this.player.setPlayerStyle(PlayerStyle.DEFAULT);

        this.player.addFullscreenControlFlag(8);

        // A restored player resumes its own video and position, and loading again would restart
        // playback at 0 ms.
        if (!wasRestored) {
            this.player.loadVideo(videoId, 0);
        }

    }
}
