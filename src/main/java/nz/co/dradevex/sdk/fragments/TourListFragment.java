/*
 * Tab listing tours, either as a landing list or as the stories of one tour, depending on the
 * is_tour_story_page argument. onViewCreated sets up the list, spacing, refresh layout and top
 * padding, then posts TourRefresher after the transition duration. Both that load and each swipe
 * call loadTours, which passes a new TourCallback to loadEntities. topPadding and isTourStoryPage
 * are shared with TourCallback, TourAdapterSetter and TourReloadTask.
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
import nz.co.dradevex.sdk.models.entity.Entity;
import nz.co.dradevex.sdk.utils.DimensionUtils;
import nz.co.dradevex.sdk.views.ObservableRecyclerView;

public class TourListFragment extends EntityTabFragment
    implements SwipeRefreshLayout.OnRefreshListener {
  @SuppressWarnings("unused") private static final String TAG = TourListFragment.class.getSimpleName();

  /**
   * Top offset in pixels, passed to every adapter built for this list; it is zero except on tour
   * story pages.
   */
  int topPadding;
  /**
   * Read from the arguments in onCreateView; it decides both which entities are kept and which
   * type they get.
   */
  boolean isTourStoryPage;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    view = inflater.inflate(Layout.fragment_tours_list_item, container, false);
    // getArguments must not be null here; the flag is false when the key is absent.
    isTourStoryPage = getArguments().getBoolean("is_tour_story_page");
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    recyclerView = (ObservableRecyclerView) this.view.findViewById(ResourceIds.fragment_tours_list_item_recyclerView);
    this.setupRecyclerView(recyclerView, new LinearLayoutManager(getActivity()));
    // Lollipop and newer use their own spacing resources; the arguments are top, bottom,
    // left-and-right and last-item space.
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      recyclerView.addItemDecoration(new ListSpacingItemDecoration(
          DimensionUtils.getDimension(getActivity(), DimensionResourceIds.module_card_top_space_lollipop),
          DimensionUtils.getDimension(getActivity(), DimensionResourceIds.module_card_bottom_space_lollipop),
          DimensionUtils.getDimension(getActivity(), DimensionResourceIds.module_card_left_and_right_space_lollipop),
          DimensionUtils.getDimension(getActivity(), DimensionResourceIds.module_card_last_item_space_lollipop)));
    } else {
      recyclerView.addItemDecoration(new ListSpacingItemDecoration(DimensionUtils.getDimension(getActivity(),
          DimensionResourceIds.module_card_top_space_pre_lollipop),
          DimensionUtils.getDimension(getActivity(), DimensionResourceIds.module_card_bottom_space_pre_lollipop),
          DimensionUtils.getDimension(getActivity(), DimensionResourceIds.module_card_left_and_right_space_pre_lollipop),
          DimensionUtils.getDimension(getActivity(), DimensionResourceIds.module_card_last_item_space_pre_lollipop)));
    }

    refreshLayout = (SwipeRefreshLayout) this.view.findViewById(ResourceIds.fragment_tours_list_item_swipe_refresh);
    this.setupRefreshLayout(refreshLayout);
    refreshLayout.setOnRefreshListener(this);

    // Tour story pages give the list a small negative top offset.
    topPadding = 0;
    // Set before the first load is posted, so every adapter sees the final value: -3 dp on
    // Lollipop and newer, -1 dp before, cast to int pixels.
    if (isTourStoryPage) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        topPadding = (int) DimensionUtils.dpToPx(getActivity(), -3);
      } else {
        topPadding = (int) DimensionUtils.dpToPx(getActivity(), -1);
      }
    }

    // The first load waits for the transition duration, on a Handler bound to the current thread's
    // looper.
    final int delay = getTransitionDuration();
    final Handler handler = new Handler();
    handler.postDelayed(new TourRefresher(this), delay);
  }

  void loadTours(boolean showDialog, boolean loadHeaderImage) {

    TourCallback callback = new TourCallback(this);

    // The null request goes as is to loadEntities.
    loadEntities(null, callback, showDialog, loadHeaderImage);
  }

  final void showNoConnectionState() {

    dispatcher.post(new TourReloadTask(this));
  }

  final void setItemsAsTours() {
    for (BaseModuleItem item : items) {
      // Story items take the fragment's own entity name as their parent tour name, so every item
      // must be an Entity here, or the cast throws.
      if (isTourStoryPage) {
        item.setModuleType(BaseModuleItem.ModuleType.TOUR_STORY.name().toLowerCase());
        ((Entity) item).setParentTourName(entity.getName());
      } else {
        // Landing items get the type tour_landing.
        item.setModuleType(BaseModuleItem.ModuleType.TOUR_LANDING.name().toLowerCase());
      }
    }
  }

  /**
   * Swipe refresh passes showDialog false and loadHeaderImage true, the reverse of the first load.
   */
  @Override public void onRefresh() {
    loadTours(false, true);
  }

}
