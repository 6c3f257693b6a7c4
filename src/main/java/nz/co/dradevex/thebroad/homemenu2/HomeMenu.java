/*
 * Controls the home screen's overlay menu. A button toggles it open and closed, using a circular
 * reveal centered on the button on Lollipop and later and a plain visibility change before that.
 * The constructor finds the views from the root and tags the button closed. It then waits for the
 * first sized layout to blur the container into the blurred background view, and installs the
 * toggle listener. The button's tag string is the state the toggle listener reads, while the open
 * field is what isOpen reports. closeMenu and the listener update both together.
 */
package nz.co.dradevex.thebroad.homemenu2;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import nz.co.dradevex.sdk.utils.graphics.BitmapBlur;
import nz.co.dradevex.thebroadapp.R;

public class HomeMenu {
    private void setupClickListener() {
        menuButton.setOnClickListener(new HomeMenuToggleListener(this));
    }

    final void revealMenu() {
        // get the center for the clipping circle
        final int cx = (menuButton.getLeft() + menuButton.getRight()) / 2;
        final int cy = (menuButton.getTop() + menuButton.getBottom()) / 2;
        // get the final radius for the clipping circle
        final int finalRadius = Math.max(menuRoot.getWidth(), menuRoot.getHeight());
        // create the animator for this view (the start radius is zero)

        final Animator animator =
                ViewAnimationUtils.createCircularReveal(menuRoot, cx, cy, 0,
                        finalRadius);
        // make the view visible and start the animation
        menuRoot.setVisibility(View.VISIBLE);

        // Visibility is set before start so the growing clip is drawn from the first frame.
        animator.start();
    }

    private void hideMenu() {
        final int cx = (menuButton.getLeft() + menuButton.getRight()) / 2;
        final int cy = (menuButton.getTop() + menuButton.getBottom()) / 2;
        // get the initial radius for the clipping circle
        final int initialRadius = menuRoot.getWidth();
        // create the animation (the final radius is zero)
        Animator animator =
                ViewAnimationUtils.createCircularReveal(menuRoot, cx, cy, initialRadius, 0);


        // make the view invisible when the animation is done
        animator.addListener(new HomeMenuCloseListener(this));
        // menuRoot stays visible while the circle shrinks. HomeMenuCloseListener makes it
        // invisible and shows the logo when the animation ends.
        animator.start();
    }

    public boolean isOpen() {
        return open;
    }

    public void closeMenu() {
        // The flag and tag change before the animation runs, so a click during the shrink reads
        // closed and opens the menu again.
        open = false;
        menuButton.setTag("menu_state_closed");
        menuButton.setImageDrawable(context.getResources().getDrawable(R.drawable.home_menu_open_selector));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            hideMenu();
        }
        else {
            // The older path hides with GONE, while the animated path ends with INVISIBLE.
            menuRoot.setVisibility(View.GONE);
            logo.setVisibility(View.VISIBLE);
        }
    }

    private final static String TAG = HomeMenu.class.getSimpleName();
    final RelativeLayout menuContainer;
    private final RelativeLayout rootView;
    Context context;
    private ImageView background;
    ImageView blurredBackground, menuButton;
    ImageView logo;
    RelativeLayout menuRoot;
    /**
     * Set by HomeMenuToggleListener when opening and cleared by closeMenu, and read through
     * isOpen.
     */
    boolean open;

    public HomeMenu(RelativeLayout rootView) {
        this.rootView = rootView;
        this.menuContainer = (RelativeLayout) rootView.findViewById(R.id.activity_home_menu_container);
        this.context = rootView.getContext();
        this.menuButton = (ImageView) rootView.findViewById(R.id.activity_home_menu_open);
        this.menuButton.setTag("menu_state_closed");
        this.logo = (ImageView) rootView.findViewById(R.id.activity_home_broad_logo);
        this.menuRoot = (RelativeLayout) rootView.findViewById(R.id.home_menu_root);
        this.background = (ImageView) rootView.findViewById(R.id.activity_home_background);
        this.blurredBackground = (ImageView) rootView.findViewById(R.id.activity_home_background_blurred);
        // The blur needs the container's real size, so it waits for a layout pass.
        // HomeMenuLayoutListener removes itself after the first pass with a nonzero size.
        this.menuContainer.getViewTreeObserver().addOnGlobalLayoutListener(new HomeMenuLayoutListener(this));
        this.setupClickListener();
    }

    final void blurMenuBackground() {
        Bitmap bg = BitmapBlur.createBitmap(this.menuContainer);
        // The container's bitmap is blurred with radius 15, and the result goes to
        // HomeMenuBlurCallback.
        BitmapBlur.blur(context, bg, new HomeMenuBlurCallback(this), 15);
    }

}
