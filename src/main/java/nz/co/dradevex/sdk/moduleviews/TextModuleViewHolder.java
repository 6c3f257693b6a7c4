/*
 * Holds a text module card and its rows, and decides how much of the card to show. The renderer
 * calls addRow once per block, then collapseToPreview. That method estimates row heights from the
 * screen width and line heights, finds where the preview line count is passed, and shrinks the
 * content layout to that height. A show-more tap goes through ShowMoreClickListener and
 * ShowMoreRunnable to openExpandedView, which starts TextModuleExpandActivity with the module's
 * blocks and labels.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import nz.co.dradevex.sdk.DimensionResourceIds;
import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.activities.FragmentHostActivity;
import nz.co.dradevex.sdk.activities.TextModuleExpandActivity;
import nz.co.dradevex.sdk.core.ui.holder.ItemHeaderViewHolder;
import nz.co.dradevex.sdk.models.module.Module;
import nz.co.dradevex.sdk.models.module.ModuleBlock;
import nz.co.dradevex.sdk.utils.DimensionUtils;

public class TextModuleViewHolder extends ItemHeaderViewHolder {

    /**
     * One entry per block, in block order, added by addRow.
     */
    ArrayList<TextRowHolder> rows;
    View showMoreRoot;
    public TextView showMoreText;
    final TextModuleRenderer adapter;
    /**
     * Used for the window service, for resources and to start the expanded activity.
     */
    Context context;

    private LinearLayout contentLayout;

    CardView cardView;

    private View containerView;

    /**
     * cutoffLine and cutoffRow record the body line and the row where the preview count was first
     * passed. collapseToPreview sets them.
     */
    private int cutoffLine = 0;
    private TextRowHolder cutoffRow;

    public TextModuleViewHolder(TextModuleRenderer adapter, Context context, View view, Module module) {
        super(view, module);

        this.adapter = adapter;
        this.context = context;

        showMoreRoot = view.findViewById(ResourceIds.module_show_more_root_container);
        showMoreText = (TextView) view.findViewById(ResourceIds.module_show_more_text);

        rows = new ArrayList<>();
        contentLayout = (LinearLayout) view.findViewById(ResourceIds.module_text_content);

        cardView = (CardView) view.findViewById(ResourceIds.module_text_card_view);
        containerView = view.findViewById(ResourceIds.container);

        showMoreText.setText(module.getExpandText());

        // The listener keeps the module passed here, so the expanded view opens with this module's
        // blocks.
        showMoreRoot.setOnClickListener(new ShowMoreClickListener(this, adapter, module));
    }

    public void addRow(View rowView, View separatorView) {
        rows.add(new TextRowHolder(this, rowView, separatorView));
    }

    /**
     * Expects rows to match the module's blocks one to one, because block i is read for row i.
     */
    void collapseToPreview(Module module) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();

        final Point size = new Point();
        // Display.getSize exists from API 13. Older devices read width and height directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(size);
        } else {
            size.set(display.getWidth(), display.getHeight());
        }

        int currentHeight = 0;
        int cutoffHeight = 0;


        // Estimated text width is the screen width minus DimensionUtils.dpToPx(context, 25). If
        // that conversion gives 75px, a 1080px screen leaves 1005px.
        int width = (int) (size.x - DimensionUtils.dpToPx(context, 25));

        int lineCount = 0;
        for (int i = 0; i < rows.size(); i++) {
            final TextRowHolder row = rows.get(i);
            final ModuleBlock block = module.getBlocks().get(i);

            // A non-empty header adds one line toward the preview count, but its height uses the
            // measured line count. For example, a 2100px header at 1005px width gives ceil(2.09) =
            // 3 header line heights.
            if (!block.getRowHeader().equals("")) {
                final Paint rowPaint = row.headerView.getPaint();

                final Rect boundsRect = new Rect();

                rowPaint.getTextBounds(block.getRowHeader(), 0, block.getRowHeader().length(), boundsRect);

                float boundsRectWidthPixels = rowPaint.measureText(block.getRowHeader());

                Log.d(TextModuleRenderer.TAG, "Header measureText: " + boundsRectWidthPixels);

                final double rowLineCount = Math.ceil(boundsRectWidthPixels / width);

                Log.d(TextModuleRenderer.TAG, "Header lineCount: " + rowLineCount);

                lineCount += 1;
                currentHeight += rowLineCount * row.headerView.getLineHeight();
            }

            double rowLineCount = 0;

            // DimensionUtils.getLineCount supplies the number of body lines for this text at the
            // estimated width.
            rowLineCount = DimensionUtils.getLineCount(row.bodyView, width, block.getBody());

            for (int j = 0; j < rowLineCount; j++) {
                lineCount++;
                // Each body line adds 1.05 line heights, e.g. a line height of 40 adds 42. The
                // compound assignment truncates the result to int.
                currentHeight += row.bodyView.getLineHeight() * 1.05;

                // Only the first line past the preview count is recorded. With a preview count of
                // 5 and no headers, line six sets cutoffHeight to the height including that line.
                // The cutoffHeight == 0 test then keeps later lines from moving it.
                if (lineCount > module.getPreviewCount() && cutoffHeight == 0) {
                    cutoffLine = j + 1;
                    cutoffRow = row;
                    cutoffHeight = currentHeight;
                }
            }


            if (row.separatorView != null) {
                // The separator dimension is added only for rows that hold a separator view.
                currentHeight += context.getResources().getDimensionPixelSize(DimensionResourceIds.text_module_separator_height);
            }

        }

        // The show-more control is hidden when every line fits the preview count, or when less
        // than 50dp of content would be cut off; the content is then shown whole.
        if (currentHeight - cutoffHeight < DimensionUtils.dpToPx(context, 50) || lineCount <= module.getPreviewCount()) {
            showMoreRoot.setVisibility(View.GONE);
            cutoffHeight = 0;
        }

        // cutoffHeight is 0 when no line passes the preview count or show-more is hidden; the
        // layout then keeps its height.
        if (cutoffHeight != 0) {
            // Fixes the content layout's height in pixels to the cutoff, which clips the rows
            // below it.
            final ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
            params.height = cutoffHeight;
            contentLayout.setLayoutParams(params);
        }

    }

    /**
     * The intent is built and started with this.context, but the context argument is the one cast
     * to FragmentHostActivity for the transition. view is the shared element and must already have
     * its transition name set.
     */
    void openExpandedView(Context context, Module module, View view) {
        final Intent textIntent = new Intent(this.context, TextModuleExpandActivity.class);

        // module.getBlocks() must be an ArrayList of Parcelable blocks for this extra. The title
        // and the show-less and show-more labels go along with it.
        textIntent.putParcelableArrayListExtra("text_module_dialog_blocks", module.getBlocks());
        textIntent.putExtra("text_module_title", module.getName());
        textIntent.putExtra("show_less_text", module.getShrinkText());
        textIntent.putExtra("show_more_text", module.getExpandText());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            final Pair pair = new Pair<>(view, view.getTransitionName());

            final ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation((FragmentHostActivity)context, pair);

            // The transition name is sent as an extra as well as inside the options bundle.
            textIntent.putExtra("shared_element_transition_name", view.getTransitionName());
            this.context.startActivity(textIntent, options.toBundle());

        } else {

            this.context.startActivity(textIntent);

        }
    }



}
