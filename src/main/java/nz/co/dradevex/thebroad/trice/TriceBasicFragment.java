/*
 * Card fragment that shows a name and an image from its arguments; a tap fetches an entity and
 * opens it, and a swipe removes the fragment. It must be built through newInstance, because
 * onCreateView and the click listener read the arguments bundle. A tap calls loadEntity, which
 * shows a progress dialog and sends an asynchronous request. Its callback parses the entity and
 * posts a runnable that opens the entity screen, removes this fragment and closes the dialog.
 */
package nz.co.dradevex.thebroad.trice;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.sdk.core.network.model.RequestBuilder;
import nz.co.dradevex.sdk.views.ProgressSpinnerDialog;
import nz.co.dradevex.sdk.views.SwipeDismissTouchListener;
import nz.co.dradevex.thebroadapp.R;

/**
 * Shows a name and image; tapping opens the entity, swiping dismisses the fragment.
 *
 */
public class TriceBasicFragment extends TriceBaseFragment {

    /** Log identifier for the class */
    static final String TAG = TriceBasicFragment.class.getSimpleName();

    private RelativeLayout rootView;

    private boolean initialized = false;

    /**
     * Keys are case-sensitive: the click listener reads "URI" in upper case while onCreateView
     * reads "name" and "image" in lower case, so renaming any of them means changing both sides.
     */
    public static TriceBasicFragment newInstance(String name, String uri, String poiUid, String image) {
        TriceBasicFragment fragment = new TriceBasicFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("URI", uri);
        args.putString("poi_uid", poiUid);
        args.putString("image", image);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_trice_basic_fragment, container, false);

        // Title
        TextView name = (TextView) rootView.findViewById(R.id.fragment_trice_basic_fragment_name);
        name.setText(getArguments().getString("name"));

        // Image
        ImageView image = (ImageView) rootView.findViewById(R.id.fragment_trice_basic_fragment_image);

        String imageUrl = getArguments().getString("image");
        // TextUtils.isEmpty is true for both null and "", so a missing or blank image argument
        // shows the launcher icon and Glide is never called.
        if (!TextUtils.isEmpty(imageUrl)) {
            // Glide.with(this) ties the load to this fragment's lifecycle, so a pending load stops
            // when the fragment is destroyed.
            Glide.with(this).load(imageUrl).into(image);
        } else {
            image.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
        }

        // Add click listener to container
        rootView.setOnClickListener(new TriceBasicClickListener(this));

        // Register dismiss listener and touch listener
        SwipeDismissTouchListener touchListener = new SwipeDismissTouchListener(
                rootView,
                null,
                new TriceBasicDismissListener(this)
        );

        // The swipe listener shares the root view with the click listener; it gets a null token
        // and a dismiss listener that calls dismissFragment.
        rootView.setOnTouchListener(touchListener);

        return rootView;
    }

    /**
     * Dismiss the fragment from view.
     */
    final void dismissFragment() {
        // getActivity() is dereferenced, so the fragment must still be attached;
        // executePendingTransactions applies the removal now, not on a later main-loop pass.
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction trans = manager.beginTransaction();
        trans.remove(this);
        trans.commit();
        manager.executePendingTransactions();
    }

    /**
     * The dialog is shown before the request so it covers the wait; the callback closes it on a
     * failed request, on an unparseable body, and after the launch runnable runs.
     */
    final void loadEntity(String url) {

        // Create and show a progress dialog.
        final ProgressDialog dialog = ProgressSpinnerDialog.createDialog(getActivity(), false);
        dialog.show();

        // Retrieve the entity data from the server.
        RequestBuilder request = RequestBuilder.newRequest().setUrl(url);

        // The url is sent as given; the response arrives through TriceEntityRequestCallback, which
        // keeps both this fragment and the dialog.
        BaseApplication.getComponent().getSessionManager().executeAsync(request, new TriceEntityRequestCallback(this, dialog));
    }
}
