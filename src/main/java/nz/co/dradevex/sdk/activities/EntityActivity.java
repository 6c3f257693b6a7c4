/*
 * Displays one entity, read as a parcelable from the launching intent, under a parallax header
 * with tabs. onCreate reads option flags and theme extras, then fills the header title,
 * supertitle, subtitle and image from the entity. It then calls broadcastScrollPosition, which
 * stores the tab list and starting index built by TabListBuilder in fields; setUpContent passes
 * whatever those fields hold to setupTabs. The toolbar home arrow and the back key both go through
 * onBackPressed, which hides the floating button container before the default back handling.
 */
package nz.co.dradevex.sdk.activities;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;

import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.models.entity.Entity;
import nz.co.dradevex.sdk.tabs.TabItem;
import nz.co.dradevex.sdk.tabs.TabListBuilder;

public class EntityActivity extends ParallaxHeaderActivity {

    private static final String TAG = EntityActivity.class.getSimpleName();


    private ArrayList<TabItem> tabs;
    public Entity entity;
    private boolean tourOverride;

    private int initialTabIndex = 0;

    private boolean collectionOverride;
    private boolean disableHeaderAnimation; // Used for determining if the header animates on load.
    private boolean headerCircularReveal; // Used for determining if the header circular reveal animates on load.



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Holds back the enter transition until a later supportStartPostponedEnterTransition call
        // releases it.
        supportPostponeEnterTransition();

        if (getIntent() != null) {

            // Each boolean extra defaults to false when absent, so a bare intent gets the plain
            // behaviour.
            tourOverride = getIntent().getBooleanExtra("tour_override", false);
            collectionOverride = getIntent().getBooleanExtra("collection_override", false);
            disableHeaderAnimation = getIntent().getBooleanExtra("disable_header_animation", false);
            headerCircularReveal = getIntent().getBooleanExtra("header_circular_reveal", false);
            entity = getIntent().getParcelableExtra("entity");


            if (entity != null) {
                // Builds the analytics screen name from three entity parts joined by underscores,
                // e.g. type "event", uid 42 and name "Jazz" give "event_42_Jazz".
                setScreenName(entity.getType() + "_" + entity.getUid()+ "_"+ entity.getName());
            }
            // Transition names only matter from API 21, where shared-element transitions exist;
            // the name must equal the one set on the launching view for the header image to
            // animate across.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String urlName = getIntent().getStringExtra("shared_element_transition_name");
                if (!TextUtils.isEmpty(urlName)) {
                    ViewCompat.setTransitionName(headerImage, urlName);
                }
            }
            // -1 marks an absent theme extra, so a value is applied only when the caller supplied
            // one; the extra is read a second time to pass it on.
            if (getIntent().getIntExtra("entity_theme_tab_strip", -1) != -1) {
                setTabIndicatorColor(getIntent().getIntExtra("entity_theme_tab_strip", -1));
            }

            if (getIntent().getIntExtra("entity_theme_toolbar_back_icon", -1) != -1) {
                setHomeIndicatorResource(getIntent().getIntExtra("entity_theme_toolbar_back_icon", -1));
            }

            // The font name is looked up under the assets "fonts/" folder, e.g. "Serif.ttf" loads
            // "fonts/Serif.ttf".
            if (!TextUtils.isEmpty(getIntent().getStringExtra("entity_theme_title_font"))) {
                String fileName = getIntent().getStringExtra("entity_theme_title_font");
                setTitleTypeface(Typeface.createFromAsset(getAssets(),"fonts/" + fileName));
            }

            if (getIntent().getIntExtra("entity_theme_background_image", -1) != -1) {
                setModuleBackground(getIntent().getIntExtra("entity_theme_background_image", -1));
            }


        }

        setHeaderTitle(entity.getName());

        // Supertitle rule: if attributes and their other groups exist, the artist is used only
        // when non-empty, and an empty artist leaves no supertitle. Only when either object is
        // missing does the name "Architecture" get the fixed gallery supertitle.
        if (entity.getAttributes()!=null && entity.getAttributes().getOtherGroups()!=null) {
            if (!TextUtils.isEmpty(entity.getAttributes().getOtherGroups().getArtist())) {
                setSupertitle(entity.getAttributes().getOtherGroups().getArtist());
            }
        } else{

            if (entity.getName().equals("Architecture")) {
                setSupertitle("Example Gallery");
            }
        }

        setSubtitle(entity.getLikeCountLocale());


        // Loads the low-resolution cover, using the circular-reveal flag read from the intent
        // above.
        loadHeaderImage(entity.getLowCover(), headerCircularReveal, false, entity.shouldPreserveOriginalImage());
        // Builds the tab list and initial tab index here, before the header is shown.
        broadcastScrollPosition();
        showHeader(disableHeaderAnimation);

        // feature flag 8 makes the header image clickable
        if ((entity.getFeatureFlag() & 8) > 0) {
            // Reached only when bit 8 is set: a flag of 12 gives 12 & 8 = 8, while a flag of 7
            // gives 0 and leaves the overlay untouched.
            headerImageClickable.setVisibility(View.VISIBLE);
            headerImageClickable.setOnClickListener(new EntityImageClickListener(EntityActivity.this));
        }

        addHomeButton();
    }


    @Override
    protected void setUpContent() {
        setupTabs(getSupportFragmentManager(), EntityActivity.this,
                tabs, entity, initialTabIndex);
    }

    @Override
    protected int getLayoutResource() {
        return Layout.activity_entity;
    }

    /**
     * Uses the current entity and override flags, so it must run after they are read from the
     * intent; each call replaces tabs and initialTabIndex.
     */
    public void broadcastScrollPosition() {

        TabListBuilder tabListBuilder;
        tabListBuilder = new TabListBuilder(EntityActivity.this, entity, tourOverride, collectionOverride);

        tabs = tabListBuilder.buildTabs();
        // The builder decides which tab opens first; without this call the index stays 0.
        initialTabIndex = tabListBuilder.getSelectedIndex();
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;

        switch (item.getItemId()) {
            // The home arrow is routed through onBackPressed so it gets the same indicator and
            // floating-button handling as the back key.
            case android.R.id.home:
                onBackPressed();
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;

    }

    @Override
    public void onBackPressed() {

        // With no fragment back stack, back leaves the activity, so the tab indicator is made
        // transparent first on API 21 and later.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                slidingTabs.setSelectedIndicatorColors(getResources().getColor(android.R.color.transparent));
            }
        }

        // The floating button container is hidden on every back press, whether a fragment is
        // popped or the activity closes.
        fabContainer.setVisibility(View.GONE);

        super.onBackPressed();
    }

}
