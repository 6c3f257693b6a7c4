/*
 * A tab on an entity screen that reads its name, URL, entity and starting-tab flag from its
 * arguments, then loads content from that URL through the session manager. loadEntities shows a
 * spinner when asked to, blocks drags on the list while the request runs, and wraps the caller's
 * listener in EntityRequestCallback; that callback's main-thread tasks remove the drag blocker,
 * stop refreshing and dismiss the spinner. items and adapter are shared state that subclasses and
 * their callbacks fill and render. onViewCreated creates items, entityRepository and dispatcher,
 * so it must run before loadEntities.
 */
package nz.co.dradevex.sdk.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import nz.co.dradevex.sdk.AListItem.BaseModuleItem;
import nz.co.dradevex.sdk.activities.ParallaxHeaderActivity;
import nz.co.dradevex.sdk.adapter.ModuleRecyclerAdapter;
import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.sdk.core.auth.session.SessionListener;
import nz.co.dradevex.sdk.core.auth.session.SessionManager;
import nz.co.dradevex.sdk.core.network.model.RequestBuilder;
import nz.co.dradevex.sdk.core.threading.api.MainThreadPoster;
import nz.co.dradevex.sdk.util.TextFormatter;
import nz.co.dradevex.sdk.models.entity.Entity;
import nz.co.dradevex.sdk.models.module.Module;
import nz.co.dradevex.sdk.views.ProgressSpinnerDialog;

public class EntityTabFragment extends BaseListFragment {
    /**
     * Package-visible so that EntityRequestCallback logs under this tag.
     */
    static final String TAG = EntityTabFragment.class.getSimpleName();

    public Bundle arguments;
    public String tabName, tabUrl;
    public Entity entity;
    public View view;
    public ModuleRecyclerAdapter adapter;
    public SessionManager entityRepository;
    public MainThreadPoster dispatcher;
    public List<BaseModuleItem> items;
    /**
     * Only the starting tab shows the loading dialog in loadEntities.
     */
    private boolean startingTab;
    private RecyclerView.OnItemTouchListener touchListener;
    private ProgressDialog progressDialog;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        arguments = getArguments();
        tabName = arguments.getString("entity_fragment_tab_name");
        tabUrl = TextFormatter.nullToEmpty(arguments.getString("entity_fragment_tab_url"));
        entity = arguments.getParcelable("entity_fragment_entity");
        startingTab = arguments.getBoolean("entity_fragment_starting_tab");

        // A fresh list on each onViewCreated; adapters built later hold this list.
        items = new ArrayList<>();
        entityRepository = BaseApplication.getComponent().getSessionManager();
        dispatcher = BaseApplication.getComponent().getMainThreadPoster();
    }

    public void loadEntities(RequestBuilder request, SessionListener requestCallback, boolean showDialog, boolean loadHeaderImage) {
        if (getActivity() != null) {
            // Dismisses any dialog left from an earlier load before a new one is created.
            hideProgress();
            // The dialog is created even when it is not shown, so the cleanup's hideProgress still
            // clears the field.
            progressDialog = ProgressSpinnerDialog.createDialog(getActivity(), false);
            // For example, showDialog true on a tab that is not the starting tab loads without a
            // dialog. Cancelling a dialog that is shown finishes the activity.
            if (showDialog && startingTab) {
                progressDialog.setOnCancelListener(new FinishOnCancelListener(this));
                progressDialog.show();
            }
            // Uses recyclerView, so setupRecyclerView must have run before this point.
            attachTouchListener();
            // A caller may pass null to get a default request.
            if (request == null) request = RequestBuilder.newRequest();
            request.setUrl(tabUrl);
            // The tag is the tab URL, the same value as the target URL.
            request.setTag(tabUrl);
            // Header-image loads, such as the group list's pull-to-refresh, ask for a cache max
            // age of 0.
            if (loadHeaderImage) request.setCacheMaxAge(0);
            entityRepository.executeAsync(request, new EntityRequestCallback(this,
                    requestCallback, loadHeaderImage));
        }
    }

    /**
     * The cleanup shared by RequestFailedTask and ConnectionFailedTask; the success path does the
     * same steps and can also reload the header image.
     */
    void finishLoading() {
        detachTouchListener();
        stopRefreshing();
        hideProgress();
    }

    public void showProgress() {
        hideProgress();
        progressDialog = ProgressSpinnerDialog.createDialog(getActivity(), false);
        progressDialog.setOnCancelListener(new ExitOnCancelListener(this));
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void attachTouchListener() {
        // Removes the previous listener first, so repeated loads never stack drag blockers.
        detachTouchListener();
        touchListener = new ScrollTouchListener(this);
        recyclerView.addOnItemTouchListener(touchListener);
    }

    void detachTouchListener() {
        if (touchListener != null && recyclerView != null)
            recyclerView.removeOnItemTouchListener(touchListener);
    }

    /**
     * Replaces the whole list with a single module whose type is the lowercase NO_CONNECTION name,
     * which the adapter renders as the no-connection card.
     */
    protected void showNoConnection() {
        items.clear();
        Module module = new Module();
        module.setModuleType(BaseModuleItem.ModuleType.NO_CONNECTION.name().toLowerCase());
        items.add(module);
    }

    public void notifyAdapter() {
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The activity's transition duration; the tab lists wait this many milliseconds before their
     * first load.
     */
    public int getTransitionDuration() {
        return ((ParallaxHeaderActivity)getActivity()).getTransitionDuration();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any open dialog when the fragment is destroyed.
        hideProgress();
    }

}
