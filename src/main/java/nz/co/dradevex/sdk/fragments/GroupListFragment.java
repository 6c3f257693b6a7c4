/*
 * An entity tab that shows entities as story cards in a two-column grid with swipe-to-refresh.
 * Once its view exists, it waits the activity's transition duration and then RefreshTask loads
 * with a dialog. EntitiesRequestCallback refills items, filtered when collectionFilter is set,
 * marks every item as a story, and posts AdapterSetupTask to build a new adapter. A failed load
 * posts ReloadTask, which shows a single no-connection card. Pull-to-refresh reloads without a
 * dialog and reloads the header image.
 */
package nz.co.dradevex.sdk.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nz.co.dradevex.sdk.AListItem.BaseModuleItem;
import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.adapter.decoration.SpanSpacingItemDecoration;
import nz.co.dradevex.sdk.core.network.model.RequestBuilder;
import nz.co.dradevex.sdk.models.entity.Entities;
import nz.co.dradevex.sdk.models.entity.Entity;
import nz.co.dradevex.sdk.views.ObservableRecyclerView;

public class GroupListFragment extends EntityTabFragment
        implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = GroupListFragment.class.getSimpleName();

    /**
     * Read from the arguments; null, empty or "no_filter" means every entity is shown.
     */
    String collectionFilter;
    /**
     * Its span lookup is replaced by AdapterSetupTask or ReloadTask each time a new adapter is
     * built.
     */
    GridLayoutManager gridLayoutManager;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(Layout.fragment_group_list_item, container, false);
        collectionFilter = getArguments().getString("collection_filter_type");
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (ObservableRecyclerView) this.view.findViewById(ResourceIds.fragment_group_list_item_recyclerView);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // The first span lookup; each load swaps in its own lookup along with the new adapter.
        gridLayoutManager.setSpanSizeLookup(new GroupSpanSizeLookup(this));
        setupRecyclerView(recyclerView, gridLayoutManager);

        recyclerView.addItemDecoration(new SpanSpacingItemDecoration(getActivity()));

        refreshLayout = (SwipeRefreshLayout) this.view.findViewById(ResourceIds.fragment_group_list_item_swipe_refresh);
        setupRefreshLayout(refreshLayout);
        refreshLayout.setOnRefreshListener(this);

        int delay = getTransitionDuration();

        // Created on the main thread in onViewCreated, so the delayed task runs on the main
        // thread.
        Handler handler = new Handler();
        // The first load waits until the activity's transition has finished.
        handler.postDelayed(new RefreshTask(this), delay);
    }

    /**
     * Results arrive through EntitiesRequestCallback, on the main thread (main-thread delivery),
     * because it refills the items that the shown adapter holds.
     */
    void loadEntities(boolean showDialog, boolean loadHeaderImage) {
        loadEntities(RequestBuilder.newRequest().setMainThreadDelivery(true),
                new EntitiesRequestCallback(this), showDialog, loadHeaderImage);
    }

    /**
     * Posted like the success path, so the no-connection list is built and shown by ReloadTask on
     * the main thread.
     */
    final void showNoConnectionState() {
        dispatcher.post(new ReloadTask(this));
    }

    /**
     * Overwrites the module type of every loaded item, so the adapter renders each one as a story.
     */
    final void setItemsAsStories() {
        for (BaseModuleItem item : items) {
            item.setModuleType(BaseModuleItem.ModuleType.STORY.name().toLowerCase());
        }
    }

    @Override
    public void onRefresh() {
        // No dialog, because the refresh spinner shows progress; true reloads the header image and
        // requests max age 0.
        loadEntities(false, true);
    }

    /**
     * Appends without clearing; onRequestComplete clears items first. The match is an exact,
     * case-sensitive equals on the custom type.
     */
    void filterByCustomType(Entities entities) {
        for (Entity entity : entities.getEntitiesList()) {
            if (entity.getCustomType().equals(collectionFilter)) {
                items.add(entity);
            }
        }
    }

}
