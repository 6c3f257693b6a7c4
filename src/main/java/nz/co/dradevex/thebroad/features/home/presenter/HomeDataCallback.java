/*
 * Turns the one batch response for the home screen into the menu list the view shows, and clears
 * the presenter's loading flag in each of its three callbacks. The presenter creates it with the
 * three request URLs, which are also the keys into the response JSON object. On success it decodes
 * three sections with Gson, builds menu items in the order of a resource array of uids, appends
 * three fixed tabs, passes them with the buildings to the view and sets loaded. A JSON failure or
 * a failed request shows the error instead.
 */
package nz.co.dradevex.thebroad.features.home.presenter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nz.co.dradevex.sdk.core.auth.session.SessionListener;
import nz.co.dradevex.sdk.models.building.Buildings;
import nz.co.dradevex.sdk.models.entity.Entities;
import nz.co.dradevex.sdk.models.entity.Entity;
import nz.co.dradevex.sdk.models.entity.EntityEmbed;
import nz.co.dradevex.thebroad.features.home.ui.HomeMenuItem;
import nz.co.dradevex.thebroad.features.home.ui.HomeTab;
import nz.co.dradevex.thebroadapp.R;

import org.json.JSONException;
import org.json.JSONObject;

class HomeDataCallback implements SessionListener {
    final HomePresenter presenter;
    /**
     * These keys are the same URL strings that HomePresenter.loadHomeData put into the batch
     * request, so each must match a top-level key of the response exactly.
     */
    final String entitiesKey;
    final String entityKey;
    final String buildingsKey;

    HomeDataCallback(HomePresenter presenter, String entitiesKey, String entityKey, String buildingsKey) {
        this.presenter = presenter;
        this.entitiesKey = entitiesKey;
        this.entityKey = entityKey;
        this.buildingsKey = buildingsKey;
    }

    @Override
    public void onRequestComplete(int reason, String body) {
        // Cleared first so a later loadHomeData can send a new request even when parsing below
        // fails.
        this.presenter.loading = false;
        try {
            Gson gson = new Gson();
            // The body is the batch response. A missing key or bad JSON throws
            // JSONException and shows the error.
            JSONObject response = new JSONObject(body);

            // Each section is turned back into a JSON string with toString and decoded by Gson
            // into its model class.
            Entities entities = gson.fromJson(response.get(this.entitiesKey).toString(), Entities.class);
            Entity entity = gson.fromJson(response.get(this.entityKey).toString(), Entity.class);
            Buildings buildings = gson.fromJson(response.get(this.buildingsKey).toString(), Buildings.class);

            List<HomeMenuItem> menuItems = new ArrayList<HomeMenuItem>();
            // The LinkedHashMap seeded with every configured uid mapped to null fixes the menu
            // order to the resource array. For example, uids [a, b, c] with entities arriving as c
            // then a give the values [item a, null, item c]. A uid with no matching entity keeps
            // its null value, and that null still goes into the list.
            Map<String, HomeMenuItem> entityMap = new LinkedHashMap<String, HomeMenuItem>();
            String[] uids = this.presenter.resourceProvider.getStringArray(R.array.home_menu_item_uids);
            for (String s : uids) {
                entityMap.put(s, null);
            }
            // Every entity in the response gets a fresh EntityEmbed and the organization entity as
            // its embedded parent, including entities that never become menu items.
            for (Entity e : entities.getEntitiesList()) {
                e.setEmbeded(new EntityEmbed());
                e.setEmbededParent(entity);
                // Only uids listed in the array become items. If the response holds the same uid
                // twice, the later entity replaces the earlier one.
                if (entityMap.containsKey(e.getUid())) {
                    entityMap.put(e.getUid(), new HomeMenuItem(e.getName(), e, HomeTab.Default));
                }
            }
            // The three fixed tabs always follow the entity items, in the order My Broad, Maps,
            // Buy tickets. HomeMenuView dispatches on their HomeTab values, and these tabs carry
            // no entity.
            menuItems.addAll(entityMap.values());
            menuItems.add(new HomeMenuItem(this.presenter.resourceProvider.getString(R.string.home_menu_my_broad), null, HomeTab.MyBroad));
            menuItems.add(new HomeMenuItem(this.presenter.resourceProvider.getString(R.string.home_menu_maps), null, HomeTab.Map));
            menuItems.add(new HomeMenuItem(this.presenter.resourceProvider.getString(R.string.home_menu_buy_tickets), null, HomeTab.Footer));

            this.presenter.value.showMenuItems(menuItems, buildings);
            this.presenter.value.showContent();
            // Once loaded is set, refreshState no longer starts location polling while a location
            // is known.
            this.presenter.loaded = true;
        } catch (JSONException e) {
            e.printStackTrace();
            this.presenter.value.showError();
        }
    }

    @Override
    public void onRequestFailed(int reason, String warmingMessage) {
        // loaded stays false, so the next refreshState polls again and retries the request.
        this.presenter.loading = false;
        this.presenter.value.showError();
    }

    @Override
    public void onConnectionFailed() {
        this.presenter.loading = false;
        this.presenter.value.showError();
    }
}
