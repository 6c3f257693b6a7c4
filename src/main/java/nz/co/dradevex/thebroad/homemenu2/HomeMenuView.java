/*
 * Shows the home menu list and routes each item click by its HomeTab. Footer opens the tickets
 * URL, Map opens the map screen, MyBroad opens the profile or sign-in, and any other tab opens the
 * entity screen. The constructor wires the adapter with this object as its click listener,
 * installs the spacing layout listener and keeps the buildings from the home data response. For
 * the map, the first building in the list is loaded through TriceBuildingManager, stored in
 * building by HomeMenuBuildingCallback on success, and reused on later clicks.
 */
package nz.co.dradevex.thebroad.homemenu2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.List;

import nz.co.dradevex.sdk.activities.EntityActivity;
import nz.co.dradevex.sdk.activities.ProfileActivity;
import nz.co.dradevex.sdk.activities.DradevexMapActivity;
import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.sdk.features.signin.ui.SignInActivity;
import nz.co.dradevex.sdk.models.building.Buildings;
import nz.co.dradevex.sdk.models.entity.Entity;
import nz.co.dradevex.sdk.views.ProgressSpinnerDialog;
import nz.co.dradevex.thebroad.features.home.ui.HomeMenuItem;
import nz.co.dradevex.thebroad.features.home.ui.HomeTab;
import nz.co.dradevex.thebroad.homemenu.HomeMenuAdapter;
import nz.co.dradevex.thebroad.homemenu.HomeMenuItemClickListener;
import nz.co.dradevex.thebroadapp.R;
import nz.co.rallavo.building.TriceBuilding;
import nz.co.rallavo.building.TriceBuildingManager;

public class HomeMenuView implements HomeMenuItemClickListener {
    final static String TAG = HomeMenuView.class.getSimpleName();
    RecyclerView recyclerView;
    private final TriceBuildingManager buildingManager;
    private final List<HomeMenuItem> menuItems;
    private final LinearLayoutManager layoutManager;
    private HomeMenuAdapter adapter;
    private Buildings buildings;
    /**
     * Null until a building load succeeds. Once set, Map clicks launch the map without loading.
     */
    TriceBuilding building;
    private RelativeLayout root;
    Context context;
    public HomeMenuView(RelativeLayout root, List<HomeMenuItem> menuItems, Buildings buildings) {
        this.root = root;
        this.context=root.getContext();
        this.menuItems=menuItems;
        this.layoutManager = new LinearLayoutManager(this.context);
        this.adapter=new HomeMenuAdapter(this.context, this.menuItems);
        this.adapter.setListener(this);
        this.recyclerView = (RecyclerView)this.root.findViewById(R.id.home_menu_recycler_view);
        // Spacing is computed at the first layout that gives the list a height, from the items
        // laid out at that moment.
        this.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new HomeMenuRecyclerLayoutListener(this));
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.buildingManager=new TriceBuildingManager(this.context);
        this.buildings=buildings;
    }

    @Override
    public void onItemClick(View view, HomeMenuItem item, int position) {
        Log.d(TAG, "itemClicked " +item);
        if (item.getTab() == HomeTab.Footer) {
            // ACTION_VIEW with the configured URL lets the system choose which app opens the link.
            String url = this.context.getResources().getString(R.string.buy_tickets_url);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            context.startActivity(i);
        }
        else if (item.getTab()==HomeTab.Map){
            if(this.building==null){
                // load building
                if(this.buildings.getBuildingsList()==null || this.buildings.getBuildingsList().isEmpty()){
                    Toast.makeText(this.context, BaseApplication.getComponent().getResourceProvider().getString(R.string.home_menu_load_maps_error), Toast.LENGTH_SHORT).show();
                }
                else {
                    // HomeMenuBuildingCallback dismisses this dialog on both success and error.
                    ProgressDialog dialog = ProgressSpinnerDialog.createDialog(this.context, false);
                    dialog.show();
                    // Only the first building's uid is loaded. For example, with two buildings the
                    // map always gets the first one.
                    this.buildingManager.loadBuildingByUid(this.buildings.getBuildingsList().get(0).getUid(), new HomeMenuBuildingCallback(this, dialog));
                }
            } else {
                // launch
                launchMap();
            }
        }
        else if (item.getTab()==HomeTab.MyBroad){
            // The session manager comes from the application component rather than from this
            // class's constructor.
            if(BaseApplication.getComponent().getSessionManager().isLoggedIn()){
                this.context.startActivity(new Intent(this.context, ProfileActivity.class));
            } else {
                this.context.startActivity(new Intent(this.context, SignInActivity.class));
            }
        }
        else {
            Intent intent = new Intent(context, EntityActivity.class);
            intent.putExtra("header_circular_reveal", true);
            Entity entity = item.getEntity();
            // An item without an entity starts no activity.
            if(entity!=null) {
                // Each override flag is set only when the entity uid equals its configured
                // resource string, and EntityActivity receives the flags as extras.
                if (item.getEntity().getUid().equals(context.getResources().getString(R.string.request_uid_self_guided_tours))) {
                    intent.putExtra("tour_override", true);
                }
                if (item.getEntity().getUid().equals(context.getResources().getString(R.string.request_uid_the_collection))) {
                    intent.putExtra("collection_override", true);
                }
                intent.putExtra("entity", entity);
                context.startActivity(intent);
            }
        }
    }

    public void launchMap() {
        Intent mapIntent = new Intent(this.context, DradevexMapActivity.class);
        // The building goes under this fixed key, with a floor index of 0.
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an already running map activity forward instead of
        // starting a new one.
        mapIntent.putExtra("nz.co.rallavo.location.activity.TriceMapActivity.Building", this.building);
        mapIntent.putExtra("floor", 0);
        mapIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.context.startActivity(mapIntent);
    }
}
