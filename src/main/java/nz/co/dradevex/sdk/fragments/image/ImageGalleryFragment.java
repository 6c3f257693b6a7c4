/*
 * Shows a list of ModuleBlock images in the RecyclerView supplied by GalleryFragment and opens the
 * full-screen viewer when one is tapped. newInstance stores the blocks and a background URL in the
 * arguments. onViewCreated reads the blocks back into the package-private blocks field, and
 * GalleryItemClickListener later passes that field on together with the tapped position.
 * Pull-to-refresh is disabled on the swipe layout.
 */
package nz.co.dradevex.sdk.fragments.image;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

import nz.co.dradevex.sdk.adapter.GalleryAdapter;
import nz.co.dradevex.sdk.fragments.GalleryFragment;
import nz.co.dradevex.sdk.models.module.ModuleBlock;
import nz.co.dradevex.sdk.views.MultiSwipeRefreshLayout;

public class ImageGalleryFragment extends GalleryFragment implements
        SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = ImageGalleryFragment.class.getSimpleName();

    private MultiSwipeRefreshLayout swipeRefresh;

    private GalleryAdapter adapter;

    ArrayList<ModuleBlock> blocks;

    private RecyclerView recyclerView;

    /**
     * The list is stored under the same key that GalleryItemClickListener uses for its intent
     * extra.
     */
    public static ImageGalleryFragment newInstance(
            ArrayList<ModuleBlock> blocks, String blurredBackgroundUrl) {

        ImageGalleryFragment fragment = new ImageGalleryFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("module_block_array_list", blocks);
        bundle.putString(
                "organization_blurred_background_url",
                blurredBackgroundUrl);

        fragment.setArguments(bundle);


        return fragment;
    }


    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {

        // set the title
        super.setTitle("fragment_module_image_gallery");

        super.onViewCreated(v, savedInstanceState);


        // blocks is assigned here, before the click listener is attached, because
        // GalleryItemClickListener reads this field on every tap.
        blocks = getArguments().getParcelableArrayList("module_block_array_list");
        adapter = new GalleryAdapter(getActivity(), blocks);


        recyclerView = getRecyclerView();

        setAdapter(adapter);

        // The layout animation is scheduled after the adapter is set, so the items animate in on
        // the next layout pass.
        recyclerView.scheduleLayoutAnimation();


        adapter.setListener(new GalleryItemClickListener(this));

        swipeRefresh = getSwipeRefreshLayout();
        // Disabling the swipe layout blocks the pull gesture, so swiping never reaches onRefresh.
        swipeRefresh.setEnabled(false);

        getArguments().getString(
                "organization_blurred_background_url");


    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }
}
