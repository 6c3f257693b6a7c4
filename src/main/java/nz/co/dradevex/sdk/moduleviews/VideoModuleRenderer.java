/*
 * Renders a video module as a column of rows. createViewHolder first filters the blocks when the
 * application is enabled, keeping only "upload" blocks. It then inflates one row per remaining
 * block, with a bottom margin on every row but the last. bindView fills each row's duration,
 * thumbnail and title, and shows the module header only when there is a description.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.Iterator;
import java.util.List;

import nz.co.dradevex.sdk.AListItem.BaseModuleItem;
import nz.co.dradevex.sdk.DimensionResourceIds;
import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.sdk.interfaces.ModuleViewFactory;
import nz.co.dradevex.sdk.models.module.Module;
import nz.co.dradevex.sdk.models.module.ModuleBlock;

public class VideoModuleRenderer extends BaseModuleRenderer implements ModuleViewFactory {
	static final String TAG = VideoModuleRenderer.class.getSimpleName();

	@Override
	public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, BaseModuleItem module, List<BaseModuleItem> allEntities) {
		Module castedModule = (Module) module;
		View view = LayoutInflater.from(context).inflate(Layout.module_video_material, parent, false);
		LinearLayout container = (LinearLayout) view.findViewById(ResourceIds.module_content);

		VideoViewHolder holder = new VideoViewHolder(this, context, view, castedModule);

		// Filtering runs before the rows are built, so row i and block i refer to the same list.
		filterNonUploadBlocks(context, castedModule);

		View v = null;
		for (int i = 0; i < castedModule.getBlocks().size(); i++) {
			v = LayoutInflater.from(context).inflate(Layout.module_video_row, container, false);
			container.addView(v);
			holder.addBlockHolder(new VideoBlockHolder(this, context, v, i, castedModule));

			// Every row but the last gets the margin. With 3 blocks, rows 0 and 1 get it and row 2
			// does not.
			if (i < castedModule.getBlocks().size() - 1) {
				((LinearLayout.LayoutParams) v.getLayoutParams()).bottomMargin = context.getResources().getDimensionPixelOffset(DimensionResourceIds.module_video_padding);
			}
		}

		return holder;
	}

	@Override
	public View bindView(Context context, RecyclerView.ViewHolder viewHolder, int position, BaseModuleItem item) {
		Module castedModule = (Module) item;

		VideoViewHolder holder = (VideoViewHolder) viewHolder;
		holder.moduleNameView.setText(castedModule.getName());
		ModuleBlock block;

		// blockHolders.get(i) is read for each block, so the bound module must have no more blocks
		// than the rows built.
		for (int i = 0; i < castedModule.getBlocks().size(); i++) {
			block = castedModule.getBlocks().get(i);
			VideoBlockHolder blockHolder = holder.blockHolders.get(i);

			// A duration of exactly "00:00" hides the label. equals is called on the duration
			// itself, so a null duration throws.
			if (!block.getDurationLocale().equals("00:00")) {
				blockHolder.durationText.setText(block.getDurationLocale());
				blockHolder.durationText.setVisibility(View.VISIBLE);
			} else {
				blockHolder.durationText.setVisibility(View.GONE);
			}

			Glide.with(viewHolder.itemView.getContext())
					.load(block.getVideoThumbnailLow())
					.into(blockHolder.thumbnail);

			// A null or empty description hides the title. Setting it both ways on each bind keeps
			// recycled rows accurate.
			if (!TextUtils.isEmpty(block.getDescription())) {
				blockHolder.titleText.setText(block.getDescription());
				blockHolder.titleText.setVisibility(View.VISIBLE);
			} else {
				blockHolder.titleText.setVisibility(View.GONE);
			}
		}

		if (TextUtils.isEmpty(castedModule.getDescription())) {
			holder.headerContainer.setVisibility(View.GONE);
		} else {
			holder.moduleHeaderView.setText(castedModule.getDescription());
			holder.headerContainer.setVisibility(View.VISIBLE);
		}

		return holder.itemView;
	}

	@Override
	protected void onAttachContext(Context context) {

	}

	private void filterNonUploadBlocks(Context context, Module castedModule) {
		// The application context is cast to BaseApplication, so another Application type throws
		// ClassCastException.
		boolean isTicketed = ((BaseApplication) context.getApplicationContext()).isEnabled();
		if (isTicketed) {
			Iterator<ModuleBlock> iterator = castedModule.getBlocks().iterator();
			while (iterator.hasNext()) {
				// Blocks are removed through the iterator, which avoids
				// ConcurrentModificationException. A null video type throws here.
				if (!iterator.next().getVideoType().equals("upload")) {
					iterator.remove();
				}
			}
		}
	}
}
