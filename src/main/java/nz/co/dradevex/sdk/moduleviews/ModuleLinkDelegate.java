/*
 * Builds and binds the link module card in a RecyclerView. createViewHolder adds one row per
 * block, choosing the url or entity layout by link type, and puts a separator between neighbouring
 * rows. It records each LinkRowViewHolder in order. bindView walks those rows by index against the
 * module's blocks: url rows get an HTML anchor, and entity rows get a title, an image and an
 * optional description. It then shows or hides the description header.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import nz.co.dradevex.sdk.AListItem.BaseModuleItem;
import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.interfaces.ModuleViewFactory;
import nz.co.dradevex.sdk.models.module.Module;
import nz.co.dradevex.sdk.models.module.ModuleBlock;
import nz.co.dradevex.sdk.utils.DimensionUtils;

public class ModuleLinkDelegate extends BaseModuleRenderer implements ModuleViewFactory {

    private static final String TAG = ModuleLinkDelegate.class.getSimpleName();

    public ModuleLinkDelegate() {
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, BaseModuleItem item, List<BaseModuleItem> items) {
        Module module = (Module) item;

        View view = LayoutInflater.from(context).inflate(Layout.module_link_material, parent, false);
        view.setOnClickListener(null);

        LinearLayout container = (LinearLayout) view.findViewById(ResourceIds.module_content);

        ModuleLinkViewHolder vh = new ModuleLinkViewHolder(this, view, module);
        // The condition repeats one bound, so the body runs once per block and i advances at its
        // end; zero blocks give no rows.
        for(int i = 0; i<module.getBlocks().size() && i<module.getBlocks().size();){
            View rowView;
            // LinkRowViewHolder repeats this test to choose which container gets the listener, so
            // the two tests must match.
            if(module.getBlocks().get(i).getLinkType().equals("url"))
            {rowView = LayoutInflater.from(context).inflate(Layout.module_link_link_row, container, false);}
            else { rowView = LayoutInflater.from(context).inflate(Layout.module_link_entity_row, container, false);}
            container.addView(rowView);
            LinkRowViewHolder rowViewHolder = new LinkRowViewHolder(this, context, rowView, module.getBlocks().get(i), module);
            vh.addRow(rowViewHolder);

            // No separator follows the last row; with three blocks, separators come after rows 0
            // and 1 only.
            if (i < (module.getBlocks().size() - 1))
            {
                View separator = LayoutInflater.from(context).inflate(Layout.module_separator_sub, container, false);
                // Inflating against container gives the separator LinearLayout params, which is
                // what lets this cast succeed.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) separator.getLayoutParams();
                int marginInPx = (int) DimensionUtils.dpToPx(context, 10);
                layoutParams.setMargins(0, marginInPx, 0, marginInPx);
                container.addView(separator);
            }
            i++;
        }

        return vh;
    }

    @Override
    protected void onAttachContext(Context context) {
    }

    @Override
    public View bindView(Context context, RecyclerView.ViewHolder viewHolder, int position, BaseModuleItem item) {
        Module module = (Module) item;
        ModuleLinkViewHolder vh = (ModuleLinkViewHolder) viewHolder;
        vh.moduleNameView.setText(module.getName());

        // Rows are paired with blocks by index, so the bound module needs at least as many blocks
        // as rows were built, in the same order; fewer throws IndexOutOfBoundsException.
        for(int i=0; i<vh.linkRows.size();i++) {
            ModuleBlock block = module.getBlocks().get(i);
            LinkRowViewHolder rowViewHolder = vh.linkRows.get(i);
            if (block.getLinkType().equals("url")) {
                // For url x and text Go the row shows the anchor <a href="x">Go</a>.
                rowViewHolder.linkText.setText(Html.fromHtml("<a href=\"" + block.getUrl() + "\">" + block.getDisplayText() + "</a>"));
            } else {
                // The name is unique per position and row, for example entity_image_transition2_0;
                // EntityLaunchRunnable reads it back for the shared-element transition.
                ViewCompat.setTransitionName(rowViewHolder.image, "entity_image_transition" + position + "_" + i);
                rowViewHolder.headerText.setText(block.getDisplayText());

                // Images flagged to keep their original framing are fitted whole; the rest are
                // cropped to fill.
                if(block.getEmbed().getEntity().shouldPreserveOriginalImage()) {
                    rowViewHolder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                else {
                    rowViewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

                // ImageLoadListener hides this row's progress indicator when the load ends,
                // whether it failed or succeeded.
                Glide.with(viewHolder.itemView.getContext()).load(block.getEmbed().getEntity().getLowCover()).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new ImageLoadListener(this, rowViewHolder)).into(rowViewHolder.image);
                if(!TextUtils.isEmpty(block.getDescription())){
                    rowViewHolder.subHeaderText.setText(block.getDescription());
                    rowViewHolder.subHeaderText.setVisibility(View.VISIBLE);
                }
                else{
                    rowViewHolder.subHeaderText.setVisibility(View.GONE);
                }
            }
        }

        // Null or empty descriptions hide the header.
        if(TextUtils.isEmpty(module.getDescription())) {
            vh.headerContainer.setVisibility(View.GONE);
        }else{
            vh.moduleHeaderView.setText(module.getDescription());
            vh.headerContainer.setVisibility(View.VISIBLE);
        }

        return vh.itemView;
    }

}
