/*
 * Tab that shows an entity's modules in a swipe-to-refresh recycler list. onViewCreated sets up
 * the views, then posts the first load after the transition duration; both that load and each
 * swipe go through loadModules, which hands a new ModuleListCallback to loadEntities. The callback
 * either fills items, calls setItemsAsModules and posts an adapter swap, or calls
 * showNoConnectionState, which posts ModuleListReloadTask.
 */
package nz.co.dradevex.sdk.fragments;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nz.co.dradevex.sdk.AListItem.BaseModuleItem;
import nz.co.dradevex.sdk.DimensionResourceIds;
import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.adapter.decoration.ListSpacingItemDecoration;
import nz.co.dradevex.sdk.models.module.Module;
import nz.co.dradevex.sdk.utils.DimensionUtils;
import nz.co.dradevex.sdk.views.ObservableRecyclerView;

public class ModuleListFragment extends EntityTabFragment
    implements SwipeRefreshLayout.OnRefreshListener {

  @SuppressWarnings("unused") private static final String TAG =
      ModuleListFragment.class.getSimpleName();

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // The view is kept in the inherited field because onViewCreated finds its children through
    // this.view, not through its parameter.
    this.view = inflater.inflate(Layout.fragment_module_list_item, container, false);
    return this.view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    this.recyclerView =
        (ObservableRecyclerView) this.view.findViewById(ResourceIds.fragment_module_list_item_recyclerView);
    this.setupRecyclerView(this.recyclerView, new LinearLayoutManager(this.getActivity()));
    // Lollipop and newer read a separate set of spacing resources from older releases; the four
    // values are top, bottom, left-and-right and last-item space, in that order.
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      this.recyclerView.addItemDecoration(new ListSpacingItemDecoration(
          DimensionUtils.getDimension(this.getActivity(), DimensionResourceIds.module_card_top_space_lollipop),
          DimensionUtils.getDimension(this.getActivity(), DimensionResourceIds.module_card_bottom_space_lollipop),
          DimensionUtils.getDimension(this.getActivity(),
              DimensionResourceIds.module_card_left_and_right_space_lollipop),
          DimensionUtils.getDimension(this.getActivity(),
              DimensionResourceIds.module_card_last_item_space_lollipop)));
    } else {
      this.recyclerView.addItemDecoration(new ListSpacingItemDecoration(DimensionUtils.getDimension(this.getActivity(),
          DimensionResourceIds.module_card_top_space_pre_lollipop),
          DimensionUtils.getDimension(this.getActivity(), DimensionResourceIds.module_card_bottom_space_pre_lollipop),
          DimensionUtils.getDimension(this.getActivity(),
              DimensionResourceIds.module_card_left_and_right_space_pre_lollipop),
          DimensionUtils.getDimension(this.getActivity(),
              DimensionResourceIds.module_card_last_item_space_pre_lollipop)));
    }

    this.refreshLayout =
        (SwipeRefreshLayout) this.view.findViewById(ResourceIds.fragment_module_list_item_swipe_refresh);
    this.setupRefreshLayout(this.refreshLayout);
    this.refreshLayout.setOnRefreshListener(this);

    // The first load starts only once the transition duration has passed; the Handler posts on the
    // looper of the thread running onViewCreated.
    final int delay = this.getTransitionDuration();
    final Handler handler = new Handler();
    handler.postDelayed(new ModuleListRefresher(this), delay);
  }

  /**
   * Each call builds a new callback; the null request argument goes unchanged to loadEntities.
   */
  void loadModules(final boolean showDialog, final boolean loadHeaderImage) {
    final ModuleListCallback callback = new ModuleListCallback(this);
    this.loadEntities(null, callback, showDialog, loadHeaderImage);
  }

  final void showNoConnectionState() {
    // The no-connection view and the adapter rebuild are posted to the dispatcher rather than run
    // inside the callback.
    this.dispatcher.post(new ModuleListReloadTask(this));
  }

  /**
   * Every item must be a Module, or the cast throws; each item's module type is copied from its
   * own getType value.
   */
  final void setItemsAsModules() {
    for (final BaseModuleItem item : this.items) {
      item.setModuleType(((Module) item).getType());
    }
  }

  /**
   * Swipe refresh passes showDialog false and loadHeaderImage true, the reverse of the first load.
   */
  @Override public void onRefresh() {
    this.loadModules(false, true);
  }

}
