package nz.co.dradevex.sdk.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the full-screen image gallery. A zoomed TouchImageView page reports that it can
 * still scroll sideways, so the pager lets it pan before it turns the page.
 */
public class ImageModuleFullScreenViewPager extends ViewPager {

    public ImageModuleFullScreenViewPager(Context context) {
        super(context);
    }

    public ImageModuleFullScreenViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
