/*
 * Holds the audio module card and its block holders. The constructor finds the show-more icon,
 * root container and text views. It sends taps on the root to an AudioShowMoreClickListener built
 * with this holder and the renderer, then hides the root. addItem appends block holders to a list
 * that starts empty for each holder.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.core.ui.holder.ItemHeaderViewHolder;
import nz.co.dradevex.sdk.models.module.Module;

public class AudioModuleViewHolder extends ItemHeaderViewHolder {

	/**
	 * Block holders in the order addItem received them.
	 */
	ArrayList<AudioBlockHolder> items;

	final AudioModuleRenderer adapter;


	private ImageView iconView;
	private View rootView;
	private TextView textView;

	private Context context;

	public AudioModuleViewHolder(AudioModuleRenderer adapter, Context context, View itemView, Module module) {
		super(itemView, module);

		this.adapter = adapter;
		this.context = context;

		items = new ArrayList<>();

		iconView = (ImageView) itemView.findViewById(ResourceIds.module_show_more_icon);
		rootView = itemView.findViewById(ResourceIds.module_show_more_root_container);
		textView = (TextView) itemView.findViewById(ResourceIds.module_show_more_text);

		rootView.setOnClickListener(new AudioShowMoreClickListener(this, adapter));

		// The show-more root starts hidden, and nothing in this class makes it visible.
		rootView.setVisibility(View.GONE);
	}

	public void addItem(AudioBlockHolder holder) {
		items.add(holder);
	}

}
