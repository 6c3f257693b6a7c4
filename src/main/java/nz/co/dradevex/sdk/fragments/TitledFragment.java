/*
 * Base fragment that holds a title string set through setTitle; VideoPlayerFragment calls setTitle
 * with a name built from its current video.
 */
package nz.co.dradevex.sdk.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

/**
 * Fragment that holds a title.
 */
public class TitledFragment extends Fragment {


    /**
     * Stays null until setTitle runs.
     */
    private String title = null;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            TextUtils.isEmpty(title);
        } catch (Exception e) {
            // Errors are ignored.
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
