/*
 * Shows one image in full screen from a URL in the intent, with an optional HTML caption that
 * fades in and out when the image is tapped. onCreate postpones the enter transition. If image
 * loading is disabled it starts the transition at once; otherwise Glide loads the bitmap into an
 * ImageTarget. The caption container is sized by orientation and the position label is hidden.
 * captionShown tracks the toggle state that hideCaption and showCaption change together with the
 * container's visibility.
 */
package nz.co.dradevex.sdk.activities;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import nz.co.dradevex.sdk.AnimResources;
import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.StringResourceIds;
import nz.co.dradevex.sdk.animation.HideOnEndListener;
import nz.co.dradevex.sdk.animation.VisibilityOnStartListener;
import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.sdk.utils.DimensionUtils;
import nz.co.dradevex.sdk.views.image.TouchImageView;

public class SingleImageFullScreenActivity extends FragmentHostActivity implements View.OnClickListener {

    private static final String TAG = SingleImageFullScreenActivity.class.getSimpleName();

    TouchImageView image;
    private TextView positionText;
    private TextView captionText;
    private RelativeLayout captionContainer;
    private boolean captionShown;

    private String imageUrl;
    private String imageCaption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layout.activity_single_image_full_screen);

        // The disabled-loading branch below releases this postponement; otherwise the release has
        // to come from the Glide target path.
        supportPostponeEnterTransition();


        image = (TouchImageView) findViewById(ResourceIds.module_image_full_screen_image);
        if (getIntent() != null) {
            imageUrl = getIntent().getStringExtra("image_url");
            imageCaption = getIntent().getStringExtra("image_caption");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String urlName = getIntent().getStringExtra("shared_element_transition_name");
                if (!TextUtils.isEmpty(urlName)) {
                    // Must equal the transition name of the launching view for the shared-element
                    // animation to match up.
                    ViewCompat.setTransitionName(image, urlName);
                }
            }
        }

        // When settings disable image loading, no request is made and the postponed transition
        // starts at once, as no image target will start it.
        if(!BaseApplication.getComponent().getResourceProvider().isImageLoadingEnabled()) {
            if(imageUrl != null) {
            }
            supportStartPostponedEnterTransition();
        }else{

            // The bitmap is decoded into a custom target that receives this activity, rather than
            // directly into the image view.
            Glide
                    .with(this)
                    .load(imageUrl)
                    .asBitmap()
                    .into(new ImageTarget(this));

         }
        image.setOnClickListener(this);

        positionText = (TextView) findViewById(ResourceIds.module_image_full_screen_position_text);
        // The default text is set, but the label is hidden at the end of onCreate, so it never
        // shows on this screen.
        positionText.setText(getResources().getString(StringResourceIds.module_image_full_screen_single_default_position));
        captionContainer = (RelativeLayout) findViewById(ResourceIds.module_image_full_screen_caption_container);


        captionText = (TextView) findViewById(ResourceIds.module_image_full_screen_caption);
        // Lets a caption longer than its box scroll inside the text view.
        captionText.setMovementMethod(new ScrollingMovementMethod());
        if (!TextUtils.isEmpty(imageCaption)) {
            // The caption is rendered as HTML, so tags such as <b> show as formatting;
            // captionShown starts true to match the visible container.
            captionShown = true;
            captionText.setText(Html.fromHtml(imageCaption));

        } else {
            // Only the text view is hidden; captionShown stays false, so the first tap calls
            // showCaption, which does nothing while the container is still visible.
            captionText.setVisibility(View.GONE);
        }


        // The container height is fixed once, from the orientation at creation: 150dp in portrait
        // and 100dp otherwise, e.g. 300px and 200px at density 2.0.
        if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)captionContainer.getLayoutParams();
            params.height =  (int)DimensionUtils.dpToPx(this,150);
            captionContainer.setLayoutParams(params);
        }else{
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)captionContainer.getLayoutParams();
            params.height = (int) DimensionUtils.dpToPx(this,100);
            captionContainer.setLayoutParams(params);
        }

        positionText.setVisibility(View.GONE);


    }

    @Override
    public void onClick(View view) {

        toggleCaption();
    }

    private void toggleCaption() {

        if (captionShown) {
            hideCaption();
        } else {
            showCaption();
        }
    }

    /**
     * Acts only on a visible container, and sets captionShown to false at once rather than when
     * the fade ends. A second tap during the fade calls showCaption, which does nothing until the
     * container is GONE.
     */
    public void hideCaption() {
        Animation anim = AnimationUtils.loadAnimation(SingleImageFullScreenActivity.this,
                AnimResources.module_image_full_screen_views_fade_out);
        anim.setAnimationListener(new HideOnEndListener(captionContainer));
        if (captionContainer.getVisibility() == View.VISIBLE) {
            captionShown = false;
            captionContainer.startAnimation(anim);


        }

    }

    /**
     * Acts only when the container is GONE, and sets captionShown to true right after starting the
     * fade-in.
     */
    public void showCaption() {
        Animation anim = AnimationUtils.loadAnimation(SingleImageFullScreenActivity.this,
                AnimResources.module_image_full_screen_views_fade_in);
        anim.setAnimationListener(new VisibilityOnStartListener(captionContainer));
        if (captionContainer.getVisibility() == View.GONE) {
            captionContainer.startAnimation(anim);
            captionShown = true;
        }
    }

    /**
     * Specifies the animation to be performed just before the activity is finished
     */
    @Override
    public void onBackPressed() {
        // The pending transition is set after super.onBackPressed so it applies to this finish;
        // both API branches use nothing for the incoming side and fade_out for this screen.
        super.onBackPressed();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            overridePendingTransition(AnimResources.nothing, android.R.anim.fade_out);
        } else {
            overridePendingTransition(AnimResources.nothing, android.R.anim.fade_out);
        }
    }



}
