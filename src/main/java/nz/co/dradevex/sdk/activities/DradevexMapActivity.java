/*
 * Shows an indoor map with a panel that slides up to preview the point of interest picked by
 * marker tap or search, plus a gesture prompt that fades in after a delay and fades out on the
 * first camera move or search. onMapReady inflates poiView and gesturePrompt and builds
 * slideAnimator, so it must run before the click, search, camera and new-intent callbacks that use
 * them. Preview state is kept in previewShowing and currentPoi: starting slideAnimator brings the
 * panel in, reversing it takes the panel out, and a switch between two POIs while showing
 * cross-fades instead. While resumed the activity is registered on the dispatcher, and onEvent
 * then adds each requested fragment screen over the content unless one with that tag already
 * exists.
 */
package nz.co.dradevex.sdk.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Map;

import nz.co.dradevex.sdk.AnimResources;
import nz.co.dradevex.sdk.animation.HideOnEndAnimatorListener;
import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.sdk.view.dispatch.api.Dispatcher;
import nz.co.dradevex.sdk.view.dispatch.api.Subscriber;
import nz.co.dradevex.sdk.view.fragment.FragmentScreen;
import nz.co.dradevex.sdk.core.auth.session.SessionManager;
import nz.co.dradevex.sdk.core.network.model.RequestBuilder;
import nz.co.dradevex.sdk.util.TextFormatter;
import nz.co.dradevex.sdk.utils.DimensionUtils;
import nz.co.dradevex.sdk.views.ProgressSpinnerDialog;
import nz.co.rallavo.building.TricePointOfInterest;
import nz.co.rallavo.location.CameraPosition;
import nz.co.rallavo.location.TriceIndoorMap;
import nz.co.rallavo.location.TriceMarker;
import nz.co.rallavo.location.activity.TriceMapActivity;

public class DradevexMapActivity extends TriceMapActivity implements Subscriber, TriceIndoorMap.OnCameraChangeListener {

    /**
     * Tag for every Log.d call in this activity.
     */
    final static String logTag = DradevexMapActivity.class.getSimpleName();
    //poi info container

    private boolean previewShowing = false;

    //poi displayed on poiview
    private TricePointOfInterest currentPoi;
    //last interacted poi
    @SuppressWarnings("FieldCanBeLocal")
    TricePointOfInterest selectedPoi;
    //layout height
    private int previewHeight;

    /**
     * Built in onMapReady and null before it; it animates an int from -previewHeight to 0, the
     * same range as the panel's starting bottom margin, and start/reverse slide the panel in and
     * out.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private ValueAnimator slideAnimator;
    /**
     * Rebuilt on each switch to a different POI while the preview shows, fading the name from 0 to
     * 1 over 300 ms; package-visible, so code outside this class can reach it.
     */
    ObjectAnimator nameFadeIn;
    ObjectAnimator imageFadeOut;
    private ObjectAnimator nameFadeOut;

    /**
     * Inflated in onMapReady and added to mapHost; its click listener is swapped by bindStoryClick
     * per POI.
     */
    RelativeLayout poiView;
    TextView poiStoryName;
    ImageView poiImage;
    private ImageView chevron;
    private RelativeLayout poiContainer;
    private RelativeLayout poiImageContainer;
    /**
     * Parent layout for both the preview panel and the gesture prompt; looked up in onCreate but
     * first used in onMapReady.
     */
    private RelativeLayout mapHost;
    private BaseApplication app;
    private Dispatcher eventBus;

    //gesture prompt
    RelativeLayout gesturePrompt;
    /**
     * Once true the prompt is never faded out again, so the first camera change or search
     * dismisses it and later ones do nothing.
     */
    private boolean gesturePromptDismissed;

    /**
     * Floor to show, where -1 means none was requested and the map's own floor is kept.
     */
    private int floor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.getComponent().getScreenTracker().trackScreen("MapScreen");
        eventBus = BaseApplication.getComponent().getDispatcher();

        // A missing "floor" extra gives -1, which onMapReady treats as no floor change.
        if (getIntent() != null) floor = getIntent().getIntExtra("floor", -1);

        app = (BaseApplication) getApplicationContext();
        mapHost = (RelativeLayout) findViewById(nz.co.dradevex.sdk.ResourceIds.map_host);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        Log.d(logTag, "onCameraChange");
        // The prompt only counts as dismissable once the delayed fade-in has made it VISIBLE; a
        // camera move during the first 2000 ms leaves the flag false, so it can still be dismissed
        // later.
        if (gesturePrompt.getVisibility() == View.VISIBLE && !gesturePromptDismissed) {
            gesturePromptDismissed = true;
            fadeOutGesturePrompt();
        }
    }

    @Override
    public void onMapClick(int x, int y) {
        super.onMapClick(x, y);
        // A tap anywhere on the map hides a showing preview; cancel stops any slide in progress
        // before reverse plays the panel back down to -previewHeight.
        if (previewShowing) {
            previewShowing = false;
            slideAnimator.cancel();
            slideAnimator.reverse();
        }
    }

    @Override
    public void onPointOfInterestedSearched(TricePointOfInterest pointOfInterest) {
        super.onPointOfInterestedSearched(pointOfInterest);
        if (gesturePrompt.getVisibility() == View.VISIBLE && !gesturePromptDismissed) {
            gesturePromptDismissed = true;
            fadeOutGesturePrompt();
        }
        if (pointOfInterest != null) {
            Log.d(logTag, "onPointOfInterestedSearched" + pointOfInterest.getName());
            // The custom data is cast to a raw Map; only a POI with a non-null "story_uid" opens
            // the preview, any other result is logged and the preview is left as it is.
            Map dataHash = (Map) pointOfInterest.getCustomData().getCustomData();
            if (dataHash.get("story_uid") != null) {
                selectedPoi = pointOfInterest;
                showStoryPreview(pointOfInterest);
            } else {
                Log.d(logTag, "onPointOfInterestedSearched poi data null");
            }
        } else if (previewShowing) {
            // A null search result hides a showing preview; a hidden one is left where it is.
            previewShowing = false;
            slideAnimator.cancel();
            slideAnimator.reverse();
        }
    }

    @Override
    public void onMarkerClick(TriceMarker triceMarker, TricePointOfInterest pointOfInterest) {
        // Unlike search, a marker tap opens the preview even without a story uid; bindStoryClick
        // then turns the panel's tap off.
        Log.d(logTag, "onMarkerClick" + pointOfInterest.getName());
        selectedPoi = pointOfInterest;
        showStoryPreview(pointOfInterest);
    }

    /**
     * Two cases: with the panel hidden it fills the panel for the POI and slides it up; with it
     * showing and a different POI it rebinds the tap and cross-fades, and the same POI again does
     * nothing.
     */
    private void showStoryPreview(TricePointOfInterest pointOfInterest) {
        //if preview not displayed
        if (!previewShowing) {
            Log.d(logTag, "showStoryPreview preview not showing");
            //set current poi
            currentPoi = pointOfInterest;
            //load into glide
            Glide.with(this)
                    .load(pointOfInterest.getCustomData().getCustomDataByKey("story_image"))
                    .into(poiImage);

            //add story opening click listener on container
            //bind story click
            bindStoryClick(pointOfInterest);

            // The name is set before the slide starts, so the panel arrives already filled.
            poiStoryName.setText(pointOfInterest.getName());

            // The flag is set before the animation starts, so a map tap during the slide sees the
            // preview as showing and reverses it.
            previewShowing = true;
            slideAnimator.cancel();
            slideAnimator.start();
        }
        //if already showing
        else {
            Log.d(logTag, "showStoryPreview preview is showing");
            // Compared by reference: only the very same POI object counts as already displayed.
            if (currentPoi != pointOfInterest) {
                bindStoryClick(pointOfInterest);
                Log.d(logTag, "showStoryPreview data not null");
                currentPoi = pointOfInterest;
                //do cross fade on image and name
                imageFadeOut = ObjectAnimator.ofFloat(poiImageContainer, "alpha", 1, 0);
                imageFadeOut.setDuration(300);
                nameFadeOut = ObjectAnimator.ofFloat(poiStoryName, "alpha", 1, 0);
                nameFadeOut.setDuration(300);
                nameFadeIn = ObjectAnimator.ofFloat(poiStoryName, "alpha", 0, 1);
                nameFadeIn.setDuration(300);
                // Image container and name fade from 1 to 0 together over 300 ms;
                // MarkerAnimatorListener is handed the new POI to act on when the set ends.
                AnimatorSet markerSwitchAnimation = new AnimatorSet();
                markerSwitchAnimation.addListener(new MarkerAnimatorListener(this, pointOfInterest));
                markerSwitchAnimation.playTogether(imageFadeOut, nameFadeOut);
                markerSwitchAnimation.start();

            } else {
                Log.d(logTag, "already displaying poi");
            }
        }
    }

    //if story uid is null, disable on click listener
    private void bindStoryClick(TricePointOfInterest pointOfInterest) {
        // An empty or null "story_uid" makes the panel inert: no click listener, no ripple
        // background and an INVISIBLE chevron that still keeps its space in the layout.
        Map customData = (Map) pointOfInterest.getCustomData().getCustomData();
        String storyUid = (String) customData.get("story_uid");
        if (TextFormatter.isNullOrEmpty(storyUid)) {
            poiView.setOnClickListener(null);
            // Resource id 0 clears the ripple background set for a POI that had a story.
            poiContainer.setBackgroundResource(0);
            chevron.setVisibility(View.INVISIBLE);
        } else {
            chevron.setVisibility(View.VISIBLE);
            poiContainer.setBackgroundResource(nz.co.dradevex.sdk.DrawableResourceIds.ripple_selector);
            poiView.setOnClickListener(new StoryClickListener(this));
        }
    }

    @Override
    public void onMapReady() {
        // All preview and prompt views are created here rather than in onCreate, and every later
        // callback assumes this has run.
        super.onMapReady();
        //disable the built-in map button
        getTriceMap().getUiSettings().setMyLocationButtonEnabled(false);
        //set to current floor
        getTriceMap().setOnCameraChangeListener(this);
        // -1 means no floor came with the intent, so the map's current floor is kept.
        if (floor != -1) {
            getTriceMap().setCurrentFloor(floor);
        }
        //create poi view
        //get dimensions
        previewHeight = DimensionUtils.getDimensionPixelSize(this, nz.co.dradevex.sdk.DimensionResourceIds.fragment_dradevex_map_poi_view_height);
        int margin = (int) DimensionUtils.dpToPx(this, 8);
        LayoutInflater inflater = getLayoutInflater();
        //inflate poi view
        poiView = (RelativeLayout) inflater.inflate(nz.co.dradevex.sdk.Layout.fragment_dradevex_map_poi_view, null);
        //set as a member variable
        poiContainer = (RelativeLayout) poiView.findViewById(nz.co.dradevex.sdk.ResourceIds.fragment_dradevex_map_poi_view_container);
        poiImageContainer = (RelativeLayout) poiView.findViewById(nz.co.dradevex.sdk.ResourceIds.fragment_dradevex_map_poi_view_image_container);
        poiImage = (ImageView) poiView.findViewById(nz.co.dradevex.sdk.ResourceIds.fragment_dradevex_map_poi_view_image);
        poiStoryName = (TextView) poiView.findViewById(nz.co.dradevex.sdk.ResourceIds.fragment_dradevex_map_poi_view_story_name);
        chevron = (ImageView) poiView.findViewById(nz.co.dradevex.sdk.ResourceIds.fragment_dradevex_map_poi_view_chevron);
        // When the boolean resource is set, FIT_CENTER shows the whole POI image inside the frame
        // instead of the layout's own scale type.
        boolean preserveImage = BaseApplication.getComponent().getContext().getResources().getBoolean(nz.co.dradevex.sdk.BoolResources.preserve_point_of_interest_images);
        if (preserveImage) {
            poiImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        //set layout rules
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, previewHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        // A bottom margin equal to minus the panel height parks it just below the host's bottom
        // edge; e.g. height 200 px gives margin -200, hidden, and the slide brings it to 0, fully
        // shown.
        params.setMargins(0, 0, 0, -previewHeight);
        mapHost.addView(poiView, params);

        //inflate gesture prompt
        gesturePrompt = (RelativeLayout) inflater.inflate(nz.co.dradevex.sdk.Layout.mapping_gesture_prompt, null);
        // Starts GONE so it stays out of sight until GesturePromptFadeInRunnable runs 2000 ms
        // later.
        gesturePrompt.setVisibility(View.GONE);
        //set layout
        RelativeLayout.LayoutParams gesturePromptParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        gesturePromptParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
        //add into view
        showGesturePrompt();
        // The prompt is added after the delayed fade-in is posted; the 2000 ms delay leaves time
        // for it to be in the view tree by then.
        mapHost.addView(gesturePrompt, gesturePromptParams);


        //set up animator for summary view slide
        slideAnimator = ValueAnimator.ofInt(-previewHeight, 0);
        // Each animated value from -previewHeight to 0 goes to MapMarginAnimatorListener, over 500
        // ms per slide.
        slideAnimator.addUpdateListener(new MapMarginAnimatorListener(this));
        slideAnimator.setDuration(500);

    }

    /**
     * Shows a spinner dialog and fetches the story entity in the background; the dialog and this
     * activity are both handed to EntityFetchCallback, which handles the response.
     */
    void loadStory(String rawStoryUid) {
        ProgressDialog progressDialog = ProgressSpinnerDialog.createDialog(this, false);
        progressDialog.show();
        // The uid is used exactly as given, with no trimming or escaping.
        String storyUid = rawStoryUid;
        final SessionManager sessionManager = BaseApplication.getComponent().getSessionManager();
        // The request URL is getBaseUrl() followed by entity/story/<uid>, e.g. uid "abc" ends
        // in "entity/story/abc".
        sessionManager.executeAsync(RequestBuilder.newRequest().setUrl(sessionManager.getBaseUrl() + "entity/" + "story" + "/" + storyUid), new EntityFetchCallback(this, progressDialog));
    }

    //on resume
    @Override
    protected void onResume() {
        super.onResume();
        // Registration spans onResume to onPause, so onEvent is only delivered while the activity
        // is in the foreground.
        registerEventBus();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterEventBus();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent hides any preview at once: the reverse is ended straight away, before 500 ms
        // is set again for later slides.
        previewShowing = false;
        slideAnimator.cancel();
        slideAnimator.setDuration(1);
        slideAnimator.reverse();
        slideAnimator.end();
        slideAnimator.setDuration(500);
        // A new intent without a "floor" extra sets floor to -1 and leaves the map floor as is;
        // with no intent at all the old floor is applied again.
        if (intent != null) floor = intent.getIntExtra("floor", -1);
        Log.d(logTag, "floor int is" + floor);
        if (floor != -1) getTriceMap().setCurrentFloor(floor);
    }

    //gesture prompt stuff
    private void showGesturePrompt() {
        // The fade-in runnable runs 2000 ms after onMapReady calls this, on the looper of the
        // calling thread.
        final Handler handler = new Handler();
        handler.postDelayed(new GesturePromptFadeInRunnable(this), 2000L);
    }

    private void fadeOutGesturePrompt() {
        // Fades the prompt from 1 to 0 over 500 ms; HideOnEndAnimatorListener is given the prompt
        // to act on once the fade ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(gesturePrompt, "alpha", 1, 0);
        animator.addListener(new HideOnEndAnimatorListener(gesturePrompt));
        animator.setDuration(500L);
        animator.start();
    }


    //register/unregister
    public void registerEventBus() {
        eventBus.register(this);
    }

    public void unregisterEventBus() {
        eventBus.unregister(this);
    }

    /**
     * The screen's name is the fragment tag, so a repeat event for a screen that is still added
     * does nothing and never stacks a duplicate.
     */
    public void onEvent(FragmentScreen fragmentScreen) {
        String tag = fragmentScreen.getName();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        if (null == fm.findFragmentByTag(tag)) {
            Fragment fragment = fragmentScreen.createFragment();
            switch (fragmentScreen.getTransition()) {
                case Grow:
                    // Grow uses the same grow-in/grow-out pair for both the forward and the
                    // back-stack pop transitions.
                    transaction.setCustomAnimations(
                            AnimResources.splash_modal_grow_in,
                            AnimResources.splash_modal_grow_out,
                            AnimResources.splash_modal_grow_in,
                            AnimResources.splash_modal_grow_out);
                    break;
                default:
                    // Other transitions set only an enter/exit pair, so a pop runs with no custom
                    // animation.
                    transaction.setCustomAnimations(nz.co.dradevex.sdk.AnimResources.fragment_content_enter, nz.co.dradevex.sdk.AnimResources.nothing);
                    break;
            }
            transaction.add(android.R.id.content, fragment, tag);
            // Added on the back stack, so the back button removes the fragment and returns to the
            // map.
            transaction.addToBackStack(null);

            transaction.commit();
            // Executing at once puts the new fragment in the manager straight away, so an event
            // right after finds the tag and is skipped.
            fm.executePendingTransactions();
        }
    }
}
