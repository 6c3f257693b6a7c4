/*
 * Builds text module cards. createViewHolder inflates the card and adds one row view per block,
 * with a separator between rows, and registers each row with the TextModuleViewHolder. It then
 * trims the card to the module's preview count, or hides show-more when that count is 0. bindView
 * sets the card's transition name, the module name, each row's header and body, and the
 * description header.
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
import android.widget.LinearLayout;

import java.util.List;

import nz.co.dradevex.sdk.AListItem.BaseModuleItem;
import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.interfaces.ModuleViewFactory;
import nz.co.dradevex.sdk.models.module.Module;

public class TextModuleRenderer implements ModuleViewFactory {

    static final String TAG = TextModuleRenderer.class.getSimpleName();

    public TextModuleRenderer() {
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(final Context context, ViewGroup parent, final int type, BaseModuleItem item, List<BaseModuleItem> items) {

        View separatorView = null;

        final Module module = (Module) item;

        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(Layout.module_text_material, parent, false);

        // The card root gets no click listener of its own. Show-more taps go to the listener set
        // up in the holder.
        view.setOnClickListener(null);

        final TextModuleViewHolder holder = new TextModuleViewHolder(this, context, view, module);

        final LinearLayout layout = (LinearLayout) view.findViewById(ResourceIds.module_text_content);

        // Rows are built once for each holder, so the module the holder was created with fixes the
        // row count. bindView later reads blocks by these row indexes.
        for (int i = 0; i < module.getBlocks().size(); i++) {
            final View rowView = layoutInflater.inflate(Layout.module_text_row, layout, false);
            layout.addView(rowView);

            // Separators are inflated only between blocks, e.g. 3 blocks lay out as row,
            // separator, row, separator, row.
            if (i < module.getBlocks().size() -1) {
                separatorView = layoutInflater.inflate(Layout.module_text_separator, layout, false);
                layout.addView(separatorView);
            }

            holder.addRow(rowView, separatorView);
        }

        // A non-zero preview count runs the height measurement in collapseToPreview, which can
        // still decide to hide show-more.
        if (module.getPreviewCount() != 0) {
            holder.collapseToPreview(module);
        } else {
            holder.showMoreRoot.setVisibility(View.GONE);
        }

        return holder;
    }

    @Override
    public View bindView(final Context context, RecyclerView.ViewHolder holder, final int position, BaseModuleItem item) {

        final Module module = (Module) item;
        final TextModuleViewHolder textViewHolder = (TextModuleViewHolder) holder;

        // Includes the position, e.g. card_view_transition4. ShowMoreRunnable passes this card
        // view to openExpandedView as the shared element.
        ViewCompat.setTransitionName(textViewHolder.cardView, "card_view_transition" + position);

        textViewHolder.moduleNameView.setText(module.getName());

        // Walks the holder's rows and reads the block at the same index. The bound module
        // therefore needs at least as many blocks as the holder has rows.
        for (int i = 0; i < textViewHolder.rows.size(); i++) {

            // An empty header string hides the header view. A null header would throw on equals.
            if (module.getBlocks().get(i).getRowHeader().equals("")) {
                textViewHolder.rows.get(i).headerView.setVisibility(View.GONE);
            } else {
                textViewHolder.rows.get(i).headerView.setText(module.getBlocks().get(i).getRowHeader());
                textViewHolder.rows.get(i).headerView.setVisibility(View.VISIBLE);
            }

            textViewHolder.rows.get(i).bodyView.setText(Html.fromHtml(module.getBlocks().get(i).getBody()));


            // Newlines become <br> before HTML parsing, since Html.fromHtml treats a plain newline
            // as whitespace. This setText replaces the one just above.
            String formattedBody = module.getBlocks().get(i).getBody().replaceAll("\n", "<br>");
            textViewHolder.rows.get(i).bodyView.setText(Html.fromHtml(formattedBody));

        }

        // A null or empty description hides the whole header container.
        if (TextUtils.isEmpty(module.getDescription())) {
            textViewHolder.headerContainer.setVisibility(View.GONE);
        } else {
            textViewHolder.moduleHeaderView.setText(module.getDescription());
            textViewHolder.headerContainer.setVisibility(View.VISIBLE);
        }

        return textViewHolder.itemView;
    }
}
