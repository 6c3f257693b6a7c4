/*
 * Hosts an image gallery fragment built from module blocks and a blurred background URL passed in
 * the intent, and titles the toolbar with the module name when one is given. On a fresh start
 * onCreate adds a new fragment; on recreation the fragment manager restores its own copy and
 * galleryFragment stays null in this instance. onPostCreate then makes this activity the
 * fragment's swipe-refresh listener, but only when the field is set.
 */
package nz.co.dradevex.sdk.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import java.util.ArrayList;

import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.StringResourceIds;
import nz.co.dradevex.sdk.fragments.GalleryFragment;
import nz.co.dradevex.sdk.fragments.image.ImageGalleryFragment;
import nz.co.dradevex.sdk.models.module.ModuleBlock;

public class GalleryActivity extends FragmentHostActivity implements SwipeRefreshLayout.OnRefreshListener{

    private GalleryFragment galleryFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(Layout.activity_module_gallery);

        // The app name is the fallback title until a module name from the intent replaces it.
        setupToolbar(true, true, getResources().getString(StringResourceIds.app_name));

        // Without an intent the fragment gets a null block list and an empty background URL.
        ArrayList<ModuleBlock> blockArrayList = null;
        String blurredBackgroundUrl = "";
        if (getIntent() != null) {

            // need access to the blocks
            blockArrayList = getIntent().getParcelableArrayListExtra(
                    "module_block_array_list");
            blurredBackgroundUrl = getIntent().getStringExtra(
                    "organization_blurred_background_url");

            String moduleNameString = getIntent().getStringExtra("module_name");
            if(!TextUtils.isEmpty(moduleNameString)){
                setToolbarTitle(moduleNameString);
            }
        }

        if (savedInstanceState == null) {
            galleryFragment = ImageGalleryFragment.newInstance(
                    blockArrayList, blurredBackgroundUrl);

            // Adding on restore as well would put a second fragment into the same container, next
            // to the one the manager brings back.
            getSupportFragmentManager().beginTransaction().add(ResourceIds.activity_module_gallery_fragment_content, galleryFragment).commit();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // onPostCreate runs after onStart, by which point the add transaction committed in
        // onCreate has been executed.
        super.onPostCreate(savedInstanceState);

        // the fragment is only created here when there is no saved state
        if (galleryFragment != null) {
            // This activity becomes the refresh listener; the onRefresh() override below is empty.
            galleryFragment.getSwipeRefreshLayout().setOnRefreshListener(this);
        }
    }

    @Override
    public void onRefresh() {
    }

}
