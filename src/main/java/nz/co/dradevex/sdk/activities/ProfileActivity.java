/*
 * Shows the signed-in user's profile under a parallax header with one tickets tab, and sends
 * signed-out users to sign-in instead. onCreate checks the session first; a signed-out user gets
 * SignInActivity, and this activity returns early. Otherwise onCreate fills the header from the
 * session and calls broadcastScrollPosition, which puts a logout button in the toolbar.
 * setUpContent builds a single TabItem whose URL comes from the ticketing config. The home arrow
 * goes through onBackPressed.
 */
package nz.co.dradevex.sdk.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import nz.co.dradevex.sdk.ColorResourceIds;
import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.MipmapResourceIds;
import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.StringResourceIds;
import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.sdk.core.session.provider.api.UserSession;
import nz.co.dradevex.sdk.core.ticketing.provider.api.TicketingConfig;
import nz.co.dradevex.sdk.features.signin.ui.SignInActivity;
import nz.co.dradevex.sdk.utils.DimensionUtils;
import nz.co.dradevex.sdk.tabs.TabItem;

public class ProfileActivity extends ParallaxHeaderActivity {

    private static final String TAG = ProfileActivity.class.getSimpleName();
    private UserSession profile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setScreenName("ProfileScreen");

        // The session comes from the application component and is also read for the header text
        // and image below.
        profile = BaseApplication.getComponent().getUserSession();

        // finish() only schedules closing, so the setup below is skipped for this instance.
        if (!profile.isSignedIn()) {
            startActivity(new Intent(ProfileActivity.this, SignInActivity.class));

            finish();
            return;
        }

        hideSubtitle();

        // The first and last names are joined with one space.
        setHeaderTitle(profile.getFirstName() + " " + profile.getLastName());

        setSupertitleColor(BaseApplication.getComponent().getColorResolver().getColor(ColorResourceIds.activity_profile_super_text));
        setSupertitle(BaseApplication.getComponent().getResourceProvider().getString(StringResourceIds.activity_profile_super_title_text));
        setHomeIndicatorResource(MipmapResourceIds.ic_arrow_back_black_24dp);
        // Keeps the toolbar colour fixed while the header scrolls.
        setToolbarColorChangeDisabled(true);

        loadHeaderImage(profile.getProfileImageUrl(), true, true, false);
        showHeader(false);

        broadcastScrollPosition();



    }

    @Override
    protected int getLayoutResource() {
        return Layout.activity_profile;
    }

    @Override
    protected void setUpContent() {

        // The profile has a single tickets tab; setupTabs gets no entity and starts on index 0.
        ArrayList<TabItem> tabs = new ArrayList<>();

        TicketingConfig ticketingConfig = BaseApplication.getComponent().getTicketingConfig();
        tabs.add(new TabItem(getResources().getString(StringResourceIds.tab_name_tickets),
                ticketingConfig.getTicketsUrl()));

        setupTabs(getSupportFragmentManager(), ProfileActivity.this,
                tabs, null ,0);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;

        switch (item.getItemId()) {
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

    /**
     * Inflating with a null root drops the layout params from the item layout, so the explicit
     * params below give the logout view its size: a square one toolbar height on each side.
     */
    private void broadcastScrollPosition() {
        RelativeLayout toolbarContainer = (RelativeLayout) findViewById(ResourceIds.toolbar_container);

        RelativeLayout logoutView = (RelativeLayout) getLayoutInflater()
                .inflate(Layout.toolbar_item_logout, null);
        logoutView.setOnClickListener(new LogoutClickListener(this));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                DimensionUtils.getToolbarHeight(ProfileActivity.this),DimensionUtils.getToolbarHeight(ProfileActivity.this));
        // ALIGN_PARENT_RIGHT is a yes/no rule, so any non-zero value such as 1 turns it on and
        // pins the button to the right edge.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);

        toolbarContainer.addView(logoutView,layoutParams);

    }

}
