/*
 * Displays one ModuleBlock's image with a position label, an HTML caption and left and right
 * chevrons, and lets the host activity toggle those overlays. newInstance packs the block and
 * three flags into the arguments. onCreateView reads them back, starts an optional Glide load into
 * ImageDetailTarget and wires the views. onAttach casts the activity to ImageNavigator, and the
 * chevron listeners reach it through the package-private listener field. showViews and hideViews
 * fade the overlays in and out, and updateChevrons picks which chevrons show from the first and
 * last flags. All three rely on onCreateView having bound the views.
 */
package nz.co.dradevex.sdk.fragments.image;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import nz.co.dradevex.sdk.AnimResources;
import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.animation.HideOnEndListener;
import nz.co.dradevex.sdk.animation.VisibilityOnStartListener;
import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.sdk.fragments.TitledFragment;
import nz.co.dradevex.sdk.interfaces.ImageNavigator;
import nz.co.dradevex.sdk.utils.DimensionUtils;
import nz.co.dradevex.sdk.models.module.ModuleBlock;
import nz.co.dradevex.sdk.views.image.TouchImageView;

/**
 * Shows a single image full screen together with its position text,
 * its caption and the left and right chevrons.
 */
public class ImageDetailFragment extends TitledFragment {
    private static final String TAG = ImageDetailFragment.class.getSimpleName();

    private ModuleBlock block;
    private TextView positionText;
    private TextView captionText;
    /**
     * Package-private so ImageDetailTarget can set the loaded bitmap, or hide the view when
     * loading fails.
     */
    TouchImageView imageView;
    private RelativeLayout captionContainer;
    private ImageView chevronLeft;
    private ImageView chevronRight;

    /**
     * Package-private so ChevronLeftClickListener and ChevronRightClickListener can call
     * showPreviousImage and showNextImage on it.
     */
    ImageNavigator listener;

    /**
     * isFirst and isLast decide which chevrons get navigation listeners, and showViews makes the
     * overlays visible at creation without animation. onCreateView and showViews read these
     * argument keys back.
     */
    public static ImageDetailFragment newInstance(final ModuleBlock block,
                                                  final boolean isFirst, final boolean isLast,
                                                  final boolean showViews) {
        final ImageDetailFragment fragment = new ImageDetailFragment();
        final Bundle args = new Bundle();

        args.putParcelable("image_info_block", block);
        args.putBoolean("is_first_in_list", isFirst);
        args.putBoolean("is_last_in_list", isLast);
        args.putBoolean("show_views_on_startup", showViews);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(Layout.fragment_module_image_detail,
                container, false);

        // Reads back the block parcel stored by newInstance.
        block = getArguments() != null ? (ModuleBlock) getArguments()
                .getParcelable("image_info_block") : null;

        // Appending the block's self link gives each image its own tracked title.
        super.setTitle("fragment_module_image_fullsceen_" + block.getLinks().getSelf());

        imageView = (TouchImageView) view
                .findViewById(ResourceIds.module_image_full_screen_image);

        // only load the image when image loading is enabled
        final String url = block.getLinks().getImages().getHigh();

        // The flag comes from the application-wide component's resource provider. When it is off,
        // no request is made and ImageDetailTarget never touches the image view.
        boolean autoLoadImages = BaseApplication
                .getComponent()
                .getResourceProvider()
                .isImageLoadingEnabled();

        if (autoLoadImages) {
            // The image is delivered as a Bitmap to ImageDetailTarget instead of straight into the
            // view, so a failed load can hide the view.
            Glide.with(getActivity())
                    .load(url)
                    .asBitmap()
                    .into(new ImageDetailTarget(this));
        }

        // Taps on the image go to the host activity, so this cast throws ClassCastException if the
        // activity is not a View.OnClickListener.
        imageView.setOnClickListener((View.OnClickListener) getActivity());

        positionText = (TextView) view
                .findViewById(ResourceIds.module_image_full_screen_position_text);
        positionText.setText(block.getPositionLocale());

        captionContainer = (RelativeLayout) view
                .findViewById(ResourceIds.module_image_full_screen_caption_container);
        captionText = (TextView) view
                .findViewById(ResourceIds.module_image_full_screen_caption);
        // The scrolling movement method lets a long caption scroll inside its fixed-height
        // container.
        captionText.setMovementMethod(new ScrollingMovementMethod());
        // The caption is parsed as HTML, so tags in it are rendered as formatting rather than
        // shown as text.
        captionText.setText(Html.fromHtml(block.getCaption()));

        /*
         * Determine the height of the caption view.
         */
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait gives the caption area 150 dp and landscape 100 dp. The existing layout
            // params are changed in place and set back so the container is laid out again with the
            // new height.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) captionContainer
                    .getLayoutParams();
            params.height = (int) DimensionUtils.dpToPx(getActivity(), 150);

            captionContainer.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) captionContainer
                    .getLayoutParams();
            params.height = (int) DimensionUtils.dpToPx(getActivity(), 100);

            captionContainer.setLayoutParams(params);
        }

        chevronLeft = (ImageView) view
                .findViewById(ResourceIds.module_image_full_screen_chevron_left);
        chevronRight = (ImageView) view
                .findViewById(ResourceIds.module_image_full_screen_chevron_right);

        // Without this flag the overlays keep the visibility the inflated layout gives them until
        // showViews is called.
        if (getArguments().getBoolean("show_views_on_startup")) {
            // show the views right away, without the fade in animation
            captionContainer.setVisibility(View.VISIBLE);
            positionText.setVisibility(View.VISIBLE);
            updateChevrons(getArguments().getBoolean("is_first_in_list"),
                    getArguments().getBoolean("is_last_in_list"), false);
        }

        return view;
    }

    /**
     * Each chevron that is not at the end of the list is made visible and given a navigation
     * listener. With fadeIn, a fade whose listener shows it as the animation starts does this;
     * without fadeIn, any running animation is cleared and it is shown at once. A chevron at the
     * end only loses its click listener, and its visibility is left as it was. Example: for the
     * first image (isFirst true, isLast false) only the right chevron is shown and clickable.
     */
    public void updateChevrons(final boolean isFirst, final boolean isLast,
                               final boolean fadeIn) {
        if (!isFirst) {
            if (fadeIn) {
                final Animation fade = AnimationUtils.loadAnimation(getActivity(),
                        AnimResources.module_image_full_screen_views_fade_in);
                fade.setAnimationListener(new VisibilityOnStartListener(
                        chevronLeft));
                chevronLeft.startAnimation(fade);
            } else {
                // Clearing first stops any fade still running on the chevron before it is shown
                // directly.
                chevronLeft.clearAnimation();
                chevronLeft.setVisibility(View.VISIBLE);
            }
            chevronLeft.setOnClickListener(new ChevronLeftClickListener(this));
        } else {
            // Removing the listener keeps a chevron at the end of the list from navigating, even
            // if it is still on screen.
            chevronLeft.setOnClickListener(null);
        }

        if (!isLast) {
            if (fadeIn) {
                final Animation fade = AnimationUtils.loadAnimation(getActivity(),
                        AnimResources.module_image_full_screen_views_fade_in);
                fade.setAnimationListener(new VisibilityOnStartListener(
                        chevronRight));
                chevronRight.startAnimation(fade);
            } else {
                chevronRight.clearAnimation();
                chevronRight.setVisibility(View.VISIBLE);
            }
            chevronRight.setOnClickListener(new ChevronRightClickListener(this));
        } else {
            chevronRight.setOnClickListener(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * onAttach runs before onCreateView, so listener is set before any chevron receives a click
     * listener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement ImageNavigator; the chevron click listeners call it
            // through this field.
            listener = (ImageNavigator) activity;
        } catch (ClassCastException e) {
            // Rethrows with the activity's description so the crash names the host that lacks the
            // interface.
            throw new ClassCastException(activity.toString()
                    + " must implement IImageModuleFullScreenInterface");
        }
    }

    /**
     * Fades out each overlay that is currently VISIBLE, and HideOnEndListener hides the view when
     * its fade ends. Overlays that are not VISIBLE are skipped, so no fade plays on a view that is
     * already hidden.
     */
    public void hideViews() {
        final Animation fadeText = AnimationUtils.loadAnimation(getActivity(),
                AnimResources.module_image_full_screen_views_fade_out);
        fadeText.setAnimationListener(new HideOnEndListener(positionText));
        if (positionText.getVisibility() == View.VISIBLE) {
            positionText.startAnimation(fadeText);
        }

        final Animation fadeCaption = AnimationUtils.loadAnimation(getActivity(),
                AnimResources.module_image_full_screen_views_fade_out);
        fadeCaption.setAnimationListener(new HideOnEndListener(captionContainer));
        if (captionContainer.getVisibility() == View.VISIBLE) {
            captionContainer.startAnimation(fadeCaption);
        }

        if (chevronLeft.getVisibility() == View.VISIBLE) {
            final Animation fadeChevLeft = AnimationUtils.loadAnimation(getActivity(),
                    AnimResources.module_image_full_screen_views_fade_out);
            fadeChevLeft.setAnimationListener(new HideOnEndListener(chevronLeft));
            chevronLeft.startAnimation(fadeChevLeft);
        }

        if (chevronRight.getVisibility() == View.VISIBLE) {
            final Animation fadeChevRight = AnimationUtils.loadAnimation(getActivity(),
                    AnimResources.module_image_full_screen_views_fade_out);
            fadeChevRight.setAnimationListener(new HideOnEndListener(chevronRight));
            chevronRight.startAnimation(fadeChevRight);
        }
    }

    /**
     * With fadeIn, the position text and caption fade in only if they are GONE, and
     * VisibilityOnStartListener makes each one visible as its fade starts. Without fadeIn, any
     * running animation is cleared and both are shown at once. The chevrons then follow with the
     * same fadeIn choice.
     */
    public void showViews(final boolean fadeIn) {
        if (fadeIn) {
            final Animation fade = AnimationUtils.loadAnimation(getActivity(),
                    AnimResources.module_image_full_screen_views_fade_in);
            fade.setAnimationListener(new VisibilityOnStartListener(positionText));
            // Only GONE starts the fade; a view that is INVISIBLE or already VISIBLE is left as it
            // is.
            if (positionText.getVisibility() == View.GONE) {
                positionText.startAnimation(fade);
            }

            final Animation fadeCap = AnimationUtils.loadAnimation(getActivity(),
                    AnimResources.module_image_full_screen_views_fade_in);
            fadeCap.setAnimationListener(new VisibilityOnStartListener(captionContainer));
            if (captionContainer.getVisibility() == View.GONE) {
                captionContainer.startAnimation(fadeCap);
            }
        } else {
            positionText.clearAnimation();
            positionText.setVisibility(View.VISIBLE);
            captionContainer.clearAnimation();
            captionContainer.setVisibility(View.VISIBLE);
        }

        // The flags come from the newInstance arguments, so the chevrons always match this image's
        // place in the list.
        updateChevrons(getArguments().getBoolean("is_first_in_list"),
                getArguments().getBoolean("is_last_in_list"), fadeIn);
    }

}
