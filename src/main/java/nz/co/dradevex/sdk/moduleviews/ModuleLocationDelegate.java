/*
 * Creates and binds the location module card. createViewHolder inflates the layout and builds a
 * LocationViewHolder, which wires the map, address and distance taps. bindView fills the header,
 * name, address and distance text and loads a static map image for the module's coordinates.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.List;

import nz.co.dradevex.sdk.AListItem.BaseModuleItem;
import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.interfaces.ModuleViewFactory;
import nz.co.dradevex.sdk.models.module.Module;

public class ModuleLocationDelegate extends BaseModuleRenderer implements ModuleViewFactory {

    /**
     * Package-visible so the map listener and runnable can log their geo URIs under this tag.
     */
    static final String TAG = ModuleLocationDelegate.class.getSimpleName();

    public ModuleLocationDelegate() {}

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context,
                                           ViewGroup parent, int viewType, BaseModuleItem item, List<BaseModuleItem> items) {
        Module module = (Module) item;
        View view = LayoutInflater.from(context).inflate(Layout.module_location_material, parent, false);
        view.setOnClickListener(null);
        return new LocationViewHolder(this, view, module, context);
    }

    @Override
    protected void onAttachContext(Context context) {
    }

    @Override
    public View bindView(Context context, RecyclerView.ViewHolder viewHolder, int position, BaseModuleItem item) {
        Module module = (Module) item;
        LocationViewHolder vh = (LocationViewHolder) viewHolder;

        // Null or empty descriptions hide the header; otherwise the text is shown.
        if(TextUtils.isEmpty(module.getDescription())) {
            vh.headerContainer.setVisibility(View.GONE);
        }else{
            vh.moduleHeaderView.setText(module.getDescription());
            vh.headerContainer.setVisibility(View.VISIBLE);
        }

        vh.moduleNameView.setText(module.getName());
        vh.addressText.setText(module.getDisplayAddress());
        vh.distanceText.setText(module.getDistanceText());

        // For latitude -36.8 and longitude 174.7 this gives center=-36.8,174.7 at zoom 17, an
        // 800x200 image and a red marker at the same point. %7C is the URL-encoded | between
        // marker style and location.
        String mapUrl = "http://maps.google.com/maps/api/staticmap?center=" +
                module.getLatitude() + "," + module.getLongitude() +
                "&zoom=17&size=800x200&markers=color:red%7C" +
                module.getLatitude() + "," + module.getLongitude();
        Glide.with(viewHolder.itemView.getContext()).load(mapUrl).into(vh.mapImage);

        return vh.itemView;
    }

}
