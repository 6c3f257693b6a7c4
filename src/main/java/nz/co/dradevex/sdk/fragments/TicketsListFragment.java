/*
 * Tab listing the current user's tickets in a swipe-to-refresh recycler list. onViewCreated sets
 * up the list, spacing and refresh layout, then posts TicketsRefresher after the transition
 * duration. That first load and each swipe call loadTickets, which sends the user's email as a
 * form field through loadEntities with a new TicketsCallback. The callback either fills items and
 * posts an adapter swap or calls showNoConnectionState.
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

import java.util.HashMap;

import nz.co.dradevex.sdk.AListItem.BaseModuleItem;
import nz.co.dradevex.sdk.DimensionResourceIds;
import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.adapter.decoration.ListSpacingItemDecoration;
import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.sdk.core.network.model.HttpMethod;
import nz.co.dradevex.sdk.core.network.model.RequestBuilder;
import nz.co.dradevex.sdk.utils.DimensionUtils;
import nz.co.dradevex.sdk.views.ObservableRecyclerView;

public class TicketsListFragment extends EntityTabFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = TicketsListFragment.class.getSimpleName();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is kept in the inherited field, and onViewCreated finds its children
        // through it.
        this.view = inflater.inflate(Layout.fragment_profile_tickets, container, false);
        return this.view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The recycler and refresh layout ids belong to the tickets layout inflated in
        // onCreateView.
        this.recyclerView = (ObservableRecyclerView) this.view.findViewById(ResourceIds.fragment_profile_tickets_recyclerView);
        this.setupRecyclerView(recyclerView, new LinearLayoutManager(getActivity()));
        // Spacing dimensions differ between Lollipop and newer and older releases; the arguments
        // are top, bottom, left-and-right and last-item space.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            this.recyclerView.addItemDecoration(new ListSpacingItemDecoration(DimensionUtils.getDimension(this.getActivity(), DimensionResourceIds.module_card_top_space_lollipop),
                    DimensionUtils.getDimension(this.getActivity(), DimensionResourceIds.module_card_bottom_space_lollipop),
                    DimensionUtils.getDimension(this.getActivity(), DimensionResourceIds.module_card_left_and_right_space_lollipop),
                    DimensionUtils.getDimension(this.getActivity(), DimensionResourceIds.module_card_last_item_space_lollipop)));
        } else {
            this.recyclerView.addItemDecoration(new ListSpacingItemDecoration(DimensionUtils.getDimension(this.getActivity(), DimensionResourceIds.module_card_top_space_pre_lollipop),
                    DimensionUtils.getDimension(this.getActivity(), DimensionResourceIds.module_card_bottom_space_pre_lollipop),
                    DimensionUtils.getDimension(this.getActivity(), DimensionResourceIds.module_card_left_and_right_space_pre_lollipop),
                    DimensionUtils.getDimension(this.getActivity(), DimensionResourceIds.module_card_last_item_space_pre_lollipop)));
        }

        this.refreshLayout = (SwipeRefreshLayout) this.view.findViewById(ResourceIds.fragment_profile_tickets_swipe_refresh);
        this.setupRefreshLayout(this.refreshLayout);
        // The fragment itself handles the swipe, and onRefresh calls loadTickets.
        this.refreshLayout.setOnRefreshListener(this);

        // The first load waits for the tab's transition duration; the Handler posts on the looper
        // of the thread running onViewCreated.
        final int delay = this.getTransitionDuration();
        final Handler handler = new Handler();
        handler.postDelayed(new TicketsRefresher(this), delay);

    }

    void loadTickets(final boolean showDialog,
                     final boolean loadHeaderImage) {
        // The email is read from the current user on each call (getToken returns the stored
        // e-mail), so a user must exist before any load. A null email is still put into the map.
        HashMap<String, String> params = new HashMap<>();
        // The address is read fresh on each load, so a swipe after the user changes sends the new
        // address.
        params.put("user_email", BaseApplication.getComponent().getUserSession().getEmail());
        HashMap<String, String> headers = new HashMap<>();
        // Asks the server for JSON, which TicketsCallback then parses with Gson.
        headers.put("Accept", "application/json");

        // A new request is authorized by default. showDialog and loadHeaderImage pass straight
        // through.
        loadEntities(RequestBuilder.newRequest()
                .setMethod(HttpMethod.Post)
                .setHeaders(headers)
                .setFormFields(params), new TicketsCallback(this), showDialog, loadHeaderImage);

    }

    /**
     * Public, and it only posts TicketsReloadTask, so the no-connection view and the adapter
     * rebuild run through the dispatcher rather than inside the callback.
     */
    public void showNoConnectionState() {

        this.dispatcher.post(new TicketsReloadTask(this));
    }

    /**
     * Sets the type profile_tickets on every item, whatever type it had before.
     */
    final void setItemsAsTickets() {

        for (final BaseModuleItem item : items) {
            item.setModuleType(BaseModuleItem.ModuleType.PROFILE_TICKETS.name().toLowerCase());
        }
    }

    /**
     * Swipe refresh passes showDialog false and loadHeaderImage true, the reverse of the first load.
     */
    @Override
    public void onRefresh() {
        loadTickets(false, true);
    }

}
