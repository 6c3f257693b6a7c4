/*
 * Shows a fixed no-connection card. createViewHolder inflates its layout into a
 * NoConnectionViewHolder, and bindView fills the title and message from string resources and hides
 * the header, ignoring the module's own content.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import nz.co.dradevex.sdk.AListItem.BaseModuleItem;
import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.StringResourceIds;
import nz.co.dradevex.sdk.interfaces.ModuleViewFactory;
import nz.co.dradevex.sdk.models.module.Module;

public class NoConnectionModuleRenderer extends BaseModuleRenderer implements ModuleViewFactory {

    private static final String TAG = NoConnectionModuleRenderer.class.getSimpleName();

    @Override
    protected void onAttachContext(Context c) {

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, BaseModuleItem module, List<BaseModuleItem> items) {

        // The item must be a Module, or the cast throws ClassCastException.
        Module module_ = (Module) module;

        View view = LayoutInflater.from(context).inflate(Layout.module_no_connection, parent, false);

        return new NoConnectionViewHolder(this, context, view, module_);

    }

    @Override
    public View bindView(Context context, RecyclerView.ViewHolder holder_, int position, BaseModuleItem module) {

            Module m = (Module) module;

            NoConnectionViewHolder holder = (NoConnectionViewHolder) holder_;

            // Both texts come straight from the Context's resources, not from the module.
            holder.moduleNameView.setText(context.getResources().getString(StringResourceIds.error));

            holder.noConnectionText.setText(context.getResources().getString(StringResourceIds.module_no_connection_text));

            // The header stays hidden for every binding, whatever the module holds.
            holder.headerContainer.setVisibility(View.GONE);

            return holder.itemView;
        }
}
