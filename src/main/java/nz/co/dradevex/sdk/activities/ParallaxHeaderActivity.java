/*
 * Base activity for a screen with a collapsing image header over a tabbed ViewPager. Subclasses
 * supply the layout, and this class binds the header views, loads the header image with Glide and
 * moves the header, title, tabs, FAB and toolbar as module content scrolls. onCreate sizes the
 * header before deriving fabThreshold from it. layoutFab fills imageFadeRange, which the scroll
 * math reads on every callback. Scroll state carries across callbacks in totalScroll, lastScroll,
 * scrollOffset and headerTranslation. The listeners and runnables in the package reach back into
 * its package-visible fields.
 */
package nz.co.dradevex.sdk.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;

import nz.co.dradevex.sdk.BoolResources;
import nz.co.dradevex.sdk.ColorResourceIds;
import nz.co.dradevex.sdk.IntegerResourceIds;
import nz.co.dradevex.sdk.DimensionResourceIds;
import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.MipmapResourceIds;
import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.adapter.TabPagerAdapter;
import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.sdk.fragments.ScrollCallback;
import nz.co.dradevex.sdk.image.CircleCropTransformation;
import nz.co.dradevex.sdk.models.entity.Entity;
import nz.co.dradevex.sdk.tabs.SlidingTabLayout;
import nz.co.dradevex.sdk.tabs.TabItem;
import nz.co.dradevex.sdk.utils.DimensionUtils;
import nz.co.dradevex.sdk.utils.graphics.BitmapBlur;

/**
 * Receives scroll deltas and scroll-state changes through the ScrollCallback methods
 * onModuleScrolled and onScrollStateChanged.
 */
public abstract class ParallaxHeaderActivity extends FragmentHostActivity implements ScrollCallback {

    private static final String TAG = ParallaxHeaderActivity.class.getSimpleName();

    abstract protected void setUpContent();
    /**
     * The layout passed to setContentView at the start of onCreate; it must contain every id bound
     * there, because the bound views are used without null checks.
     */
    abstract protected int getLayoutResource();

    public RelativeLayout headerContainer;
    public RelativeLayout headerImageContainer;
    public View headerImageClickable;
    public ImageView headerImage;
    /**
     * The last URL passed to loadHeaderImage; loadHeaderImageResource leaves it unchanged.
     */
    public String imageUrl;

    public RelativeLayout tourNav;

    public SlidingTabLayout slidingTabs;

    public View fabContainer;
    private TextView titleText;
    private TextView subtitleText;
    private RelativeLayout tabsShadowContainer;
    private RelativeLayout subtitleContainer;
    private TextView toolbarText;

    /**
     * Set by hideSubtitle and never cleared in this class; while it is true the FAB is never shown
     * or animated, and its grow-in time is left out of getTransitionDuration.
     */
    boolean subtitleHidden;
    private ImageView overflowButton;

    TabPagerAdapter tabsAdapter;
    View titleSpacer;
    /**
     * The view the header reveal animates; animateHeaderReveal centers its circle on this view's
     * bounds.
     */
    View revealView;

    ImageView blurredHeaderImage;

    ViewPager viewPager;
    RelativeLayout tabContainer;
    TextView supertitleText;

    /**
     * Recorded by showHeader, so getTransitionDuration counts the header slide and FAB timings
     * only when they actually run.
     */
    private boolean headerAnimationDisabled;

    LinearLayout titleContainer;

    private Drawable homeIndicator;

    /**
     * Package-visible measures used by the collapse limits and layoutHeader; this class gives them
     * no value of its own.
     */
    int titlePadding;
    int headerSpacing;
    /** The max amount the title container can scroll into the toolbar area */
    private float titleScrollLimit;
    /** Scroll distance after which the header starts collapsing behind the toolbar */
    private float headerCollapseRange;
    /** Final upward translation of the overflow button */
    private float overflowTop;
    /**
     * Subtracted twice in titleScrollLimit and added into the header height and FAB offset.
     */
    int titleSpacerOffset;
    /** Range the image fade should occur within */
    private float imageFadeRange;
    /** Scroll offset past which the FAB is hidden */
    private float fabThreshold;
    /**
     * Filled by updateTitleAdjustments; stays 0 until that runs, and feeds titleScrollLimit.
     */
    private int titleExtraPadding;
    /**
     * Read from a dimension in onCreate before layoutHeader, which adds it to the header height
     * and the title background height.
     */
    int tabTitleExtraPadding = 0;
    /**
     * Filled with titleExtraPadding by updateTitleAdjustments; feeds headerCollapseRange.
     */
    private int tabExtraPadding;

    /**
     * Set by layoutHeader; it is also the scrollOffset forced at module positions past 0, which
     * puts the FAB beyond fabThreshold.
     */
    private int headerHeight;

    /** Scale of the title and supertitle text once they have shrunk to the toolbar text size */
    private double toolbarTextRatio;

    /**
     * pinnedOffset is how far the header and toolbar may be pushed up once the header has
     * collapsed; its default of 0 keeps them in place.
     */
    int headerPadding = 1;
    int tabStripHeight = 1;
    float pinnedOffset = 0.0F;

    /** Determines whether we should be animating the image header */
    private boolean animateImage;

    /** Set once the enter transition has ended */
    boolean transitionDone;

    /** Total scroll accumulated from the scroll callbacks */
    private int totalScroll = 0;
    /** Total scroll at the previous scroll callback */
    private int lastScroll = 0;
    /** The last module position received */
    private int scrollPosition = 0;
    /** Relative scroll offset from the start of the current position */
    private int scrollOffset = 0;

    private int toolbarHeight;
    /**
     * A value of 1 means the header follows the collapse multiplier. A value of 0 or less is a
     * direct offset left over from scrolling back at a later module, which position 0 keeps
     * applying until a forward scroll resets it to 1.
     */
    private float headerTranslation = 1;

    /** Used for animating the FAB button in and out */
    private boolean fabShown = false;

    ImageView moduleBackground;

    /**
     * Set by hideTabs; updateTitleAdjustments reads it, so hideTabs has to run before the
     * adjustments are computed.
     */
    boolean tabsHidden;

    /**
     * Null until addHomeButton runs; tintHomeIcon skips tinting while it is null.
     */
    private ImageView toolbarHomeIcon;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before any of the findViewById calls below.
        setContentView(getLayoutResource());
        setupToolbar(true, true, "");
        toolbarText = (TextView) toolbar.findViewById(ResourceIds.toolbar_text);

        // The back arrow drawable is kept so tintHomeIndicator can recolor it as the header
        // collapses.
        homeIndicator = getResources().getDrawable(MipmapResourceIds.ic_arrow_back_white_24dp);
        getSupportActionBar().setHomeAsUpIndicator(homeIndicator);

        // A resource value gives the starting setting; setToolbarColorChangeDisabled can override
        // it later.
        toolbarColorChangeDisabled = getResources().getBoolean(BoolResources.disable_toolbar_back_icon_color_change);

        headerContainer = (RelativeLayout) findViewById(ResourceIds.entity_parallax_header_container);
        // The header and the FAB start invisible; showHeader or HeaderShowRunnable reveals them.
        headerContainer.setVisibility(View.INVISIBLE);
        headerImageContainer = (RelativeLayout) findViewById(ResourceIds.entity_parallax_header_image_container);
        headerImageClickable = findViewById(ResourceIds.entity_parallax_header_image_clickable_view);
        headerImage = (ImageView) findViewById(ResourceIds.entity_parallax_header_image);
        blurredHeaderImage = (ImageView) findViewById(ResourceIds.entity_parallax_blurred_header_image);
        viewPager = (ViewPager) findViewById(ResourceIds.entity_parallax_view_pager);
        titleContainer = (LinearLayout) findViewById(ResourceIds.entity_parallax_title_container);
        titleText = (TextView) findViewById(ResourceIds.entity_parallax_title_text);
        supertitleText = (TextView) findViewById(ResourceIds.entity_parallax_supertitle_text);
        subtitleText = (TextView) findViewById(ResourceIds.entity_parallax_subtitle_text);
        subtitleContainer = (RelativeLayout) findViewById(ResourceIds.entity_parallax_subtitle_container);
        titleContainerBackground = findViewById(ResourceIds.entity_parallax_title_container_background);
        slidingTabs = (SlidingTabLayout) findViewById(ResourceIds.entity_parallax_sliding_tabs);
        tourNav = (RelativeLayout) findViewById(ResourceIds.entity_parallax_tour_nav);
        tabContainer = (RelativeLayout) findViewById(ResourceIds.entity_tab_container);
        fabContainer = findViewById(ResourceIds.entity_parallax_fab_button_container);
        fabContainer.setVisibility(View.INVISIBLE);
        fabContainer.setTag("unchecked");
        overflowButton = (ImageView) findViewById(ResourceIds.entity_parallax_overflow_button);
        tabsShadowContainer = (RelativeLayout) findViewById(ResourceIds.entity_parallax_tabs_shadow_container);
        moduleBackground = (ImageView) findViewById(ResourceIds.entity_parallax_module_background);
        titleSpacer = findViewById(ResourceIds.entity_parallax_title_spacer);
        revealView = findViewById(ResourceIds.reveal);

        // Read before layoutHeader because it feeds the header height computed there.
        tabTitleExtraPadding = DimensionUtils.getDimensionPixelSize(ParallaxHeaderActivity.this, DimensionResourceIds.entity_parallax_tab_title_extra_padding);

        // At this point titleContainer has not been laid out, so its getHeight() is still 0 in
        // this first sizing pass.
        layoutHeader();

        // layoutFab uses half of it.
        toolbarHeight = DimensionUtils.getToolbarHeight(this);
        // The ratio of toolbar text size to title text size is the final scale of the title; for
        // example, 20 px over 32 px gives 0.625.
        toolbarTextRatio = ((double)DimensionUtils.getDimensionPixelSize(this, DimensionResourceIds.toolbar_text_size)/(double)DimensionUtils.getDimensionPixelSize(this, DimensionResourceIds.title_text_size));
        // The division is done on integers before widening to float: a headerHeight of 803 gives a
        // threshold of 200.
        fabThreshold = headerHeight / 4;
        slidingTabs.setCustomTabView(Layout.entity_tab_view, android.R.id.text1);
        slidingTabs.setSelectedIndicatorColors(getResources().getColor(ColorResourceIds.entity_tab_strip_color));
        slidingTabs.setDistributeEvenly(true);

        // Registers a ParallaxLayoutListener as a global layout listener on the title container's
        // view tree.
        addLayoutListener();
    }

    /**
     * Removes the tab row from layout and records that for updateTitleAdjustments; the tab shadow
     * is hidden only when the boolean resource says so.
     */
    public void hideTabs() {
        tabContainer.setVisibility(View.GONE);
        tabsHidden = true;
        if(getResources().getBoolean(BoolResources.hide_tab_shadow_drawable_when_only_one_tab)){
            tabsShadowContainer.setVisibility(View.INVISIBLE);
        }
    }

    public void setModuleBackground(int resId) {
        moduleBackground.setImageDrawable(getResources().getDrawable(resId));
    }

    public void setTitleTypeface(Typeface titleTypeface) {
        titleText.setTypeface(titleTypeface);
    }

    /**
     * Takes a color resource id, whereas setSupertitleColor takes the color value itself.
     */
    public void setTabIndicatorColor(int color) {
        slidingTabs.setSelectedIndicatorColors(getResources().getColor(color));
    }

    /**
     * Replaces the kept drawable as well, so later tinting applies to the new indicator.
     */
    public void setHomeIndicatorResource(int resId) {
        homeIndicator = getResources().getDrawable(resId);
        getSupportActionBar().setHomeAsUpIndicator(homeIndicator);
    }

    public void setSupertitleColor(int color) {
        supertitleText.setTextColor(color);
    }

    public void onTransitionEnd() {
        transitionDone = true;
    }

    public void setHeaderTitle(String title) {
        titleText.setText(title);
    }

    /**
     * With animation on, HeaderShowRunnable slides the header in after a delay. With animation
     * off, the views appear at once and no animation runs.
     */
    public void showHeader(boolean animationDisabled) {
        headerAnimationDisabled = animationDisabled;
        if (animationDisabled == false) {
            // Twice the shared element transition: a 300 ms transition gives a 600 ms delay, the
            // same term getTransitionDuration counts.
            int delayTime = getResources().getInteger(IntegerResourceIds.shared_element_transition_duration) * 2;
            final Handler handler = new Handler();
            handler.postDelayed(new HeaderShowRunnable(this), delayTime);
        } else { // No transition - make views visible
            headerContainer.setVisibility(View.VISIBLE);
            if (!subtitleHidden) {
                fabContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean toolbarColorChangeDisabled = false;

    /**
     * When true, tintHomeIndicator leaves the indicator's color as it is.
     */
    public void setToolbarColorChangeDisabled(boolean toolbarColorChangeDisabled) {
        this.toolbarColorChangeDisabled = toolbarColorChangeDisabled;
    }

    public void setSupertitle(String text) {
        supertitleText.setText(text);
        supertitleText.setVisibility(View.VISIBLE);
    }

    /**
     * Null or empty text hides the subtitle, which also keeps the FAB hidden and its animations
     * off.
     */
    public void setSubtitle(String text) {
        if (!TextUtils.isEmpty(text)) {
            subtitleText.setText(text);
        } else {
            hideSubtitle();
        }
    }

    public void hideSubtitle() {
        // INVISIBLE rather than GONE keeps the subtitle's space, so the header measurements do not
        // change.
        subtitleContainer.setVisibility(View.INVISIBLE);
        subtitleHidden = true;
    }

    /**
     * Loads a drawable resource without Glide's default animation; HeaderLoadListener puts the
     * result into headerImage itself, starts the postponed enter transition and queues the reveal.
     */
    public void loadHeaderImageResource(int resId) {
        DrawableTypeRequest<Integer> loadHeaderImage = Glide.with(this).load(Integer.valueOf(resId));
        loadHeaderImage.dontAnimate();
        loadHeaderImage.listener(new HeaderLoadListener(this)).into(headerImage);
    }

    public void loadHeaderImage(String url, boolean stayHidden, boolean forceBackground, boolean fitCenter) {
        imageUrl = url;
        // stayHidden is stored as animateImage, which adds 350 ms to getTransitionDuration, and is
        // also passed to ImageLoadListener.
        this.animateImage = stayHidden;
        DrawableTypeRequest<String> loadHeaderImage = Glide.with(this).load(url);
        // DiskCacheStrategy.ALL caches both the source image and the transformed result.
        loadHeaderImage.diskCacheStrategy(DiskCacheStrategy.ALL);
        if(fitCenter){
            headerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            blurredHeaderImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // forceBackground repoints headerImage and blurredHeaderImage at the circular views, so
        // later loads and the blur target those views, and it crops the image to a circle.
        if (forceBackground) {
            headerImage.setVisibility(View.GONE);
            blurredHeaderImage.setVisibility(View.GONE);
            headerImage = (ImageView) findViewById(ResourceIds.entity_parallax_header_image_circular);
            blurredHeaderImage = (ImageView) findViewById(ResourceIds.entity_parallax_blurred_header_image_circular);
            loadHeaderImage.transform(new BitmapTransformation[]{new CircleCropTransformation(this)});
        } else {
            // Only the non-circular path turns off Glide's default animation.
            loadHeaderImage.dontAnimate();
        }
        // into() comes after the branch above, so it targets whichever header view was chosen
        // there.
        loadHeaderImage.listener(new ImageLoadListener(this, stayHidden, forceBackground)).into(headerImage);
    }

    /**
     * Hands a bitmap of the loaded header to BitmapBlur, with BitmapLoadCallback as the receiver
     * of the result.
     */
    void applyBlurredHeader(Bitmap bitmap) {
        BitmapBlur.blur(this, bitmap, new BitmapLoadCallback(this), 20);
    }

    public void setupTabs(FragmentManager fm, Context applicationContext, ArrayList<TabItem> tabs, Entity entity, int startingPosition) {
        // ViewPager ignores setCurrentItem without an adapter, so the adapter is set first; the
        // page change listener goes on the tab layout, not on the pager.
        tabsAdapter = new TabPagerAdapter(fm, applicationContext, tabs, entity, startingPosition);
        viewPager.setAdapter(tabsAdapter);
        viewPager.setCurrentItem(startingPosition, true);
        slidingTabs.setViewPager(viewPager);
        slidingTabs.setOnPageChangeListener(new PageChangeListener(this));
    }

    /** Moves the header, title and tabs according to the scroll of the current module. */
    @Override
    public void onModuleScrolled(int position, int y, int x, int dy) {
        // totalScroll is updated before the direction checks, so lastScroll > totalScroll later
        // means dy was negative (scrolling back) and lastScroll < totalScroll means dy was
        // positive.
        totalScroll += dy;
        scrollPosition = position;
        // Both limits are recomputed on every call, so changes from updateTitleAdjustments take
        // effect on the next scroll.
        titleScrollLimit = headerPadding + headerSpacing + tabStripHeight + titlePadding - (titleSpacerOffset * 2) + titleExtraPadding;
        headerCollapseRange = headerPadding + tabTitleExtraPadding + headerSpacing + tabStripHeight + titlePadding + tabExtraPadding;
        // The overflow button rises as far as the image fade point that layoutFab sets.
        overflowTop = imageFadeRange;
        if (position == 0) {
            // scrollOffset accumulates only while the first module is current; it can go negative
            // on overscroll until onScrollStateChanged clamps it at idle.
            scrollOffset += dy; // Add the scrolled difference

            // Implementing the lock behaviour
            float titleCoordinate = Math.min(scrollOffset, titleScrollLimit);
            // Each coordinate stops at its own limit: with titleScrollLimit 120,
            // headerCollapseRange 300 and scrollOffset 200, the title coordinate is 120 while the
            // header coordinate keeps following at 200.
            float headerCoordinate = Math.min(scrollOffset, headerCollapseRange);

            // The cast truncates the coordinate, so tinting steps in whole pixels.
            tintHomeIndicator((int) headerCoordinate);
            tintHomeIcon((int) headerCoordinate);

            fadeBlurredHeader(headerCoordinate);

            // During scrolling
            if (scrollOffset >= 0) {
                // Title and supertitle shrink from their full size to the toolbar text size
                double scale = interpolate(scrollOffset, fabThreshold, headerCollapseRange, 1.0, toolbarTextRatio);

                int halfTitleHeight = titleText.getHeight() / 2;

                ViewHelper.setScaleX(titleText, (float) scale);
                ViewHelper.setScaleY(titleText, (float) scale);
                ViewHelper.setScaleX(supertitleText, (float) scale);
                ViewHelper.setScaleY(supertitleText, (float) scale);

                // Subtitle alpha animation
                double ratio = interpolate(scrollOffset, fabThreshold, titleScrollLimit, 1.0, 0.0);
                ViewHelper.setAlpha(subtitleContainer, (float) ratio);
                ViewHelper.setAlpha(supertitleText, (float) ratio);
                // End subtitle alpha animation

                // Title container movement animation
                double movementMultiplier = interpolate(scrollOffset, fabThreshold, headerCollapseRange, 1.0, (titleScrollLimit/headerCollapseRange));
                // The multiplier drops from 1 to titleScrollLimit/headerCollapseRange, so at full
                // collapse the title rises exactly titleScrollLimit while the bar rises
                // headerCollapseRange.
                titleContainer.setTranslationY((float) (movementMultiplier * -headerCoordinate));
                // End title container movement animation

                // Overflow button movement animation
                double overflowMovementMultiplier = interpolate(scrollOffset, fabThreshold, headerCollapseRange, 1.0, (overflowTop/headerCollapseRange));
                // In the same way, at full collapse the overflow button ends up overflowTop above
                // its rest position.
                overflowButton.setTranslationY((float) (overflowMovementMultiplier * -headerCoordinate));
                // End overflow button movement animation

                titleContainerBackground.setTranslationY(-headerCoordinate);
                // These views move one-for-one with the header coordinate, so they stay together
                // as the header collapses.
                tabContainer.setTranslationY(-headerCoordinate);
                fabContainer.setTranslationY(-headerCoordinate);
                tabsShadowContainer.setTranslationY(-headerCoordinate);

                // The header image moves at half the scroll speed for the parallax effect
                headerImageContainer.setTranslationY(-titleCoordinate * 0.5f);
                headerImageClickable.setTranslationY(-titleCoordinate * 0.5f);

                // Hide the header image when it's no longer visible
                if (titleCoordinate == 0 || titleCoordinate < imageFadeRange) {
                    headerImageContainer.setVisibility(View.VISIBLE);
                    headerImageClickable.setVisibility(View.VISIBLE);
                } else {
                    headerImageContainer.setVisibility(View.GONE);
                    headerImageClickable.setVisibility(View.GONE);
                }

                // Elevation stays 0 while the first module scrolls; scrolling back at a later
                // module raises it to the resource value.
                setToolbarElevation(0);

                // Header translation once the scroll has passed the collapse range
                double multiplier = interpolate(scrollOffset, headerCollapseRange, pinnedOffset + headerCollapseRange, 0.0, pinnedOffset);
                // Any forward scroll returns the header to multiplier mode.
                if (lastScroll < totalScroll) {
                    headerTranslation = 1;
                }
                if (headerTranslation <= 0) {
                    // The header follows the scroll directly: a translation of -100 with dy -30
                    // gives -70.
                    headerTranslation -= dy;
                    // If the translation is greater then 0 then we have over scrolled
                    if (headerTranslation > 0) {
                        headerTranslation = 0;
                    }
                    headerContainer.setTranslationY(headerTranslation);
                    toolbar.setTranslationY(headerTranslation);
                } else {
                    // The multiplier grows from 0 to pinnedOffset across offsets
                    // headerCollapseRange to headerCollapseRange + pinnedOffset; with pinnedOffset
                    // 150 and a range of 400, an offset of 475 moves the header and toolbar up 75.
                    headerContainer.setTranslationY(-(float)multiplier);
                    toolbar.setTranslationY(-(float)multiplier);
                }
            } else { // Reset animated variables

                // Negative offset (overscroll at the top) resets only the translations; toolbar
                // translation, scales, alphas and visibility keep their last values.
                titleContainer.setTranslationY(0);
                overflowButton.setTranslationY(0);
                titleContainerBackground.setTranslationY(0);
                tabContainer.setTranslationY(0);
                headerImageContainer.setTranslationY(0);
                headerImageClickable.setTranslationY(0);
                headerContainer.setTranslationY(0);
                fabContainer.setTranslationY(0);
                tabsShadowContainer.setTranslationY(0);
            }
        } else { // Past the first module: keep everything collapsed

            // Forcing the offset to headerHeight keeps the FAB beyond fabThreshold and makes
            // getScrollOffset report a collapsed header.
            scrollOffset = headerHeight;
            // Most views take the end translations of the first-module animation, while the header
            // image is offset by half of headerPadding.
            titleContainer.setTranslationY(-titleScrollLimit);
            overflowButton.setTranslationY(-overflowTop);
            titleContainerBackground.setTranslationY(-headerCollapseRange);
            tabContainer.setTranslationY(-headerCollapseRange);
            headerImageContainer.setTranslationY(-(headerPadding * 0.5f));
            headerImageClickable.setTranslationY(-(headerPadding * 0.5f));
            fabContainer.setTranslationY(-headerCollapseRange);
            tabsShadowContainer.setTranslationY(-headerCollapseRange);
            if (lastScroll > totalScroll) { // moving back
                // dy is negative here, so f rises toward 0: a translation of -150 with dy -40
                // gives -110; a value that would reach 0 or above is clamped to 0, fully showing
                // the header and toolbar.
                float f = headerContainer.getTranslationY() - dy;
                if (f < 0) {
                    headerContainer.setTranslationY(f);
                    toolbar.setTranslationY(f);
                    // Stored so that returning to position 0 keeps the header where this reverse
                    // scroll left it.
                    headerTranslation = f;
                } else {
                    f = 0;
                    headerContainer.setTranslationY(f);
                    toolbar.setTranslationY(f);
                    headerTranslation = f;
                }
                setToolbarElevation(getResources().getInteger(IntegerResourceIds.toolbar_elevation));
            } else {
                // A dy of 0 changes nothing; a positive dy pushes the header and toolbar up.
                if (lastScroll != totalScroll) {
                    // Resetting to 1 ends the carried-over offset for the next position-0 scroll.
                    headerTranslation = 1;
                    float f = headerContainer.getTranslationY() - dy;
                    // Any f outside the open range (-pinnedOffset, 0) is set to -pinnedOffset:
                    // with pinnedOffset 150, a translation of -120 and dy 50, f is -170 and
                    // becomes -150.
                    if (f < 0 && f > -pinnedOffset) {
                        headerContainer.setTranslationY(f);
                        toolbar.setTranslationY(f);
                    } else if (f > -pinnedOffset) {
                        f = -pinnedOffset;
                        headerContainer.setTranslationY(f);
                        toolbar.setTranslationY(f);
                    } else {
                        f = -pinnedOffset;
                        headerContainer.setTranslationY(f);
                        toolbar.setTranslationY(f);
                    }
                }
            }
        }

        // Adjust showing or hiding FAB
        if (scrollOffset <= fabThreshold) { // We have to get below threshold
            // fabShown makes the FAB animate only when the offset crosses the threshold, so
            // repeated callbacks on one side do not restart the animation.
            if (!fabShown && !subtitleHidden) {
                fabShown = true;
                animateFabIn(fabContainer);
            }
        } else { // Hide FAB
            if (fabShown && !subtitleHidden) {
                fabShown = false;
                animateFabOut(fabContainer);
            }
        }
        // Saved last, so the next call can compare it with the updated totalScroll to tell the
        // scroll direction.
        lastScroll = totalScroll;
    }

    /**
     * Linear ramp from a at start to b at end, held at a before start and at b after end; current
     * 150 between 100 and 300 with a 1.0 and b 0.5 gives 0.75*1.0 + 0.25*0.5 = 0.875.
     */
    private double interpolate(float current, float start, float end, double a, double b) {
        /* Making sure we don't do anything if we are before the cue point */
        if (current < start) {
            return a;
        } else if (current > end) { /* Making sure we stay at the end point if scroll has travelled
        * further then the end cue point */
            return b;
        } else {
            return (1.0F - (current - start) / (end - start)) * a + (current - start) / (end - start) * b;
        }
    }

    /** Sets the elevation of the toolbar and the views that move with it */
    private void setToolbarElevation(int elevation) {
        // The check is strictly greater than LOLLIPOP, so API 21 itself takes the ViewCompat
        // branch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(elevation);
            overflowButton.setElevation(elevation);
            tabContainer.setElevation(elevation);
            titleContainerBackground.setElevation(elevation);
            titleContainer.setElevation(elevation);
        } else {
            ViewCompat.setElevation(toolbar, elevation);
            ViewCompat.setElevation(overflowButton, elevation);
            ViewCompat.setElevation(tabContainer, elevation);
            ViewCompat.setElevation(titleContainerBackground, elevation);
            ViewCompat.setElevation(titleContainer, elevation);
        }
    }

    @Override
    public void onScrollStateChanged(int newState) {
        // Only the change to idle broadcasts, so modules get the final position once per drag or
        // fling and not on every frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Clears any overscroll left in scrollOffset before it is broadcast.
            if (scrollOffset < 0) scrollOffset = 0;
            broadcastScrollPosition();
        }
    }

    /** Broadcasts the current scroll position and offset to the modules */
    private void broadcastScrollPosition() {
        Intent scrollToPositionIntent = new Intent("lesson_to_module_broadcast");
        scrollToPositionIntent.putExtra("key_lesson_broadcast_type", "broadcast_lesson_update_module_scroll_position");
        scrollToPositionIntent.putExtra("key_scroll_position", getScrollPosition());
        scrollToPositionIntent.putExtra("key_offset_position", getScrollOffset());
        // LocalBroadcastManager delivers only to receivers registered in this app's process for
        // this action.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(scrollToPositionIntent);
    }

    /**
     * @return Last module position scrolled to.
     */
    public int getScrollPosition() {
        return scrollPosition;
    }

    /**
     * @return The scroll offset relative from the last position scrolled to.
     */
    public int getScrollOffset() {
        // Clamped at 0 because scrollOffset can be negative during overscroll.
        return Math.max(scrollOffset, 0);
    }

    void animateHeaderReveal(boolean isDark) {
        // Fades headerImage from 0 to 1 over 1000 ms; only the pre-21 branch starts it, since API
        // 21 and above use the circular reveal with FadeInAnimatorListener.
        ObjectAnimator fadeAnimation = ObjectAnimator.ofFloat(headerImage, "alpha", 0, 1).setDuration(1000);
        // Lollipop and above use a circular reveal
        if (Build.VERSION.SDK_INT >= 21) {
            // Get the center for the clipping circle
            int centerX = (revealView.getLeft() + revealView.getRight()) / 2;
            // The center of revealView in its parent: left 0 and right 1080 give an x of 540.
            int centerY = (revealView.getTop() + revealView.getBottom()) / 2;

            // Get the final radius for the clipping circle
            int finalRadius = Math.max(revealView.getWidth(), revealView.getHeight());

            // create the animator for this view (the start radius is zero)
            Animator circularReveal = ViewAnimationUtils.createCircularReveal(revealView, centerX, centerY, 0, finalRadius);

            circularReveal.addListener(new FadeInAnimatorListener(
                    ParallaxHeaderActivity.this));

            //make the view visible and start the animation
            revealView.setVisibility(View.VISIBLE);
            circularReveal.start();
        } else {
            // When isDark is true, the white reveal view is shown at once alongside the fade.
            // Otherwise RevealAnimationListener applies the white background only when the fade
            // ends.
            if(isDark){
                revealView.setBackgroundColor(BaseApplication.getComponent().getColorResolver().getColor(ColorResourceIds.white));
                revealView.setVisibility(View.VISIBLE);
                headerImage.setVisibility(View.VISIBLE);
                fadeAnimation.start();
            }
            else {
                headerImage.setVisibility(View.VISIBLE);
                fadeAnimation.addListener(new RevealAnimationListener(ParallaxHeaderActivity.this));
                fadeAnimation.start();
            }
        }
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    /** Requires different padding depending on whether one or two lines is present in the title or
     * tabs that are underneath are hidden */
    final void updateTitleAdjustments() {
        // If there is only one tab
        if(tabsHidden){
            // getLineCount is 0 before the title has a layout, which falls through to the one-line
            // values; titles of three or more lines also use the one-line values.
            if(titleText.getLineCount() == 2){
                titleExtraPadding = DimensionUtils.getDimensionPixelSize(ParallaxHeaderActivity.this, DimensionResourceIds.entity_parallax_title_extra_adjustments_2_line_tab_hidden);
                tabExtraPadding = DimensionUtils.getDimensionPixelSize(ParallaxHeaderActivity.this, DimensionResourceIds.entity_parallax_tab_extra_adjustments_2_line_tab_hidden);
            } else {
                titleExtraPadding = DimensionUtils.getDimensionPixelSize(ParallaxHeaderActivity.this, DimensionResourceIds.entity_parallax_title_extra_adjustments_tab_hidden);
                tabExtraPadding = DimensionUtils.getDimensionPixelSize(ParallaxHeaderActivity.this, DimensionResourceIds.entity_parallax_tab_extra_adjustments_tab_hidden);
            }
        } else if ( titleText.getLineCount() == 2 ) {
            titleExtraPadding = DimensionUtils.getDimensionPixelSize(ParallaxHeaderActivity.this, DimensionResourceIds.entity_parallax_title_extra_adjustments_2_line);
            tabExtraPadding = DimensionUtils.getDimensionPixelSize(ParallaxHeaderActivity.this, DimensionResourceIds.entity_parallax_tab_extra_adjustments_2_line);
        } else { // If there is 1 line
            titleExtraPadding = DimensionUtils.getDimensionPixelSize(ParallaxHeaderActivity.this, DimensionResourceIds.entity_parallax_title_extra_adjustments);
            tabExtraPadding = DimensionUtils.getDimensionPixelSize(ParallaxHeaderActivity.this, DimensionResourceIds.entity_parallax_tab_extra_adjustments);
        }
    }


    /**
     * Sets the elevation and a clipping outline provider on the view (Lollipop and above only)
     *
     * @param view      The view to elevate
     * @param elevation The elevation to apply
     */
    public void setViewElevation(View view, int elevation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setElevation(elevation);
            // ClipOutlineProvider supplies the outline that setClipToOutline clips the view to.
            view.setOutlineProvider(new ClipOutlineProvider(this));
            view.setClipToOutline(true);
        }
    }

    /** Sizes the header to the screen height or to the title, image and tabs it contains */
    final void layoutHeader() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;

        if (DimensionUtils.getDimensionPixelSize(this, DimensionResourceIds.header_size) > height) {
            RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) headerContainer.getLayoutParams();
            // When the header dimension is taller than the screen, the header becomes the screen
            // height minus 100 px: a 1920 px display gives 1820.
            headerHeight = height - 100;
            headerParams.height = headerHeight;
        } else {
            RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) headerContainer.getLayoutParams();
            // getHeight is 0 until titleContainer has been laid out, so the header height depends
            // on when this runs.
            int titleContainerHeight = titleContainer.getHeight();
            int titleGap = tabStripHeight + titlePadding + titleSpacerOffset;
            RelativeLayout.LayoutParams titleContainerBackgroundParams = (RelativeLayout.LayoutParams) titleContainerBackground.getLayoutParams();
            // The title background spans the tab strip, title padding, spacer offset and tab title
            // padding.
            titleContainerBackgroundParams.height = titleGap + tabTitleExtraPadding;
            headerHeight = DimensionUtils.getDimensionPixelSize(this, DimensionResourceIds.image_header_size) +
                    titleContainerHeight +
                    titlePadding +
                    DimensionUtils.getDimensionPixelSize(this, DimensionResourceIds.entity_tabs_shadow_container_size) +
                    titleSpacerOffset + tabTitleExtraPadding;
            headerParams.height = headerHeight;

            RelativeLayout.LayoutParams tabsShadowParams = (RelativeLayout.LayoutParams) tabsShadowContainer.getLayoutParams();
            // The tab shadow is pinned to the header bottom only in this branch.
            tabsShadowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
    }

    /**
     * Reads headerHeight and toolbarHeight, so it has to run after layoutHeader and onCreate. It
     * sets imageFadeRange, which onModuleScrolled and fadeBlurredHeader divide and compare
     * against.
     */
    final void layoutFab() {
        int halfToolbarHeight = toolbarHeight / 2;
        int offsetFab = headerHeight - tabStripHeight - titlePadding - halfToolbarHeight - titleSpacerOffset - DimensionUtils.getDimensionPixelSize(ParallaxHeaderActivity.this, DimensionResourceIds.entity_tabs_shadow_container_size) - tabTitleExtraPadding;
        // Determine which point in Y axis fade should begin
        imageFadeRange = offsetFab + halfToolbarHeight;

        // Layout fab container
        RelativeLayout.LayoutParams fabParams = (RelativeLayout.LayoutParams) fabContainer.getLayoutParams();
        // Set margins
        fabParams.setMargins(0 , offsetFab , DimensionUtils.getDimensionPixelSize(this, DimensionResourceIds.overflow_right_margin), 0);
        // Elevation and outline clipping apply only on Lollipop and above, as setViewElevation
        // checks.
        setViewElevation(fabContainer, getResources().getInteger(IntegerResourceIds.fab_elevation));
        fabContainer.setOnClickListener(new FabClickListener(this));
    }

    private void addLayoutListener() {
        titleContainer.getViewTreeObserver().
                addOnGlobalLayoutListener(new ParallaxLayoutListener(this));
    }

    private void animateFabIn(View fabContainer) {
        // Cancelling first stops a running fade-out, so the two scale animations do not fight;
        // visibility is untouched and only the scale moves, over 200 ms.
        ViewPropertyAnimator.animate(fabContainer).cancel();
        ViewPropertyAnimator.animate(fabContainer).scaleX(1f).scaleY(1f).setDuration(200L).start();
    }

    private void animateFabOut(View fabContainer) {
        ViewPropertyAnimator.animate(fabContainer).cancel();
        ViewPropertyAnimator.animate(fabContainer).scaleX(0f).scaleY(0f).setDuration(200L).start();
    }

    /**
     * The gray level falls linearly from 255 at coordinate 0 to 77 at headerCollapseRange: 0 gives
     * 178 + 77 = 255 (white), and half the range gives 89 + 77 = 166; onModuleScrolled caps the
     * coordinate at the range.
     */
    public void tintHomeIndicator(int coordinate) {
        if (!toolbarColorChangeDisabled) {
            if (coordinate < 0) coordinate = 0;
            int c = (int) (178 * (1 - (coordinate / headerCollapseRange)));
            int tinted = c + 77;
            homeIndicator.setColorFilter(Color.argb(255, tinted, tinted, tinted), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Uses the same gray ramp as tintHomeIndicator, applied to the home button that addHomeButton
     * creates.
     */
    public void tintHomeIcon(int coordinate) {
        if (!homeTintDisabled) {
            if (toolbarHomeIcon != null) {
                if (coordinate < 0) coordinate = 0;
                int c = (int) (178 * (1 - (coordinate / headerCollapseRange)));
                int tinted = c + 77;
                toolbarHomeIcon.setColorFilter(Color.argb(255, tinted, tinted, tinted), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /** Fades the blurred header in as the header rises. */
    public void fadeBlurredHeader(float coordinate) {
        // Alpha reaches 1 when the coordinate is half of imageFadeRange: with a range of 400, a
        // coordinate of 100 gives 0.5.
        if (coordinate < 0) coordinate = 0;
        float elevationActivationPoint = imageFadeRange/2;
        float a = coordinate / elevationActivationPoint;
        blurredHeaderImage.setAlpha(a);
    }

    private boolean homeTintDisabled = false;

    /**
     * Sums the animation times that run: with animation on, a shown subtitle and animateImage set,
     * the result is 2×transition + slide + FAB growth + 350 ms.
     */
    public int getTransitionDuration() {
        int headerReveal = 0;
        int fabGrowth = 0;
        int headerTransition = 0;
        int headerSlide = 0;
        if (headerAnimationDisabled == false) {
            headerTransition = getResources().getInteger(IntegerResourceIds.shared_element_transition_duration) * 2;
            headerSlide = getResources().getInteger(IntegerResourceIds.entity_header_container_slide_in_left_duration);
            if (!subtitleHidden) {
                fabGrowth = getResources().getInteger(IntegerResourceIds.fab_button_grow_in_duration);
            }
        }
        int imageFade = 0;
        if (animateImage) {
            imageFade = 350;
        }
        return headerTransition + headerSlide + fabGrowth + headerReveal + imageFade;
    }

    private View titleContainerBackground;

    /**
     * Adds a home button used to navigate between modules programmatically.
     */
    public void addHomeButton() {
        RelativeLayout buttonContainer = (RelativeLayout) findViewById(ResourceIds.toolbar_container);
        // Inflating with a null root drops the XML root's layout params, so explicit params are
        // built below.
        RelativeLayout buttonLayout = (RelativeLayout) getLayoutInflater().inflate(Layout.toolbar_item_home, null);
        // Kept so tintHomeIcon can recolor it during scroll.
        toolbarHomeIcon = (ImageView) buttonLayout.findViewById(ResourceIds.toolbar_item_home_icon);
        buttonLayout.setOnClickListener(new HomeClickListener(this));
        // The button is a square whose side is the toolbar height, placed at the right of the
        // toolbar container.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DimensionUtils.getToolbarHeight(this), DimensionUtils.getToolbarHeight(this));
        // Any nonzero value turns on a rule such as ALIGN_PARENT_RIGHT that takes no anchor view.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
        buttonContainer.addView(buttonLayout, params);
    }
}
