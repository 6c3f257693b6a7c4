/*
 * Shows a list of ModuleBlock entries as gallery grid cells. Glide loads each block's
 * low-resolution image into its cell. Each position gets a scale and fade entry animation only the
 * first time it is bound while scrolling forward.
 */
package nz.co.dradevex.sdk.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.models.module.ModuleBlock;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = GalleryAdapter.class.getSimpleName();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts at -1 so that position 0 also animates. Only positions above this value animate
     * again.
     */
    private int lastAnimatedPosition = -1;
    private ArrayList<ModuleBlock> blocks = new ArrayList<>();
    OnItemClickListener listener;


    public GalleryAdapter(Context context, ArrayList<ModuleBlock> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The caller's list is stored directly, not copied, so its size and contents are what
        // getItemCount and binding see.
        this.blocks = items;
    }


    @Override
    public int getItemCount() {
        return blocks.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(Layout.gridlayout_module_gallery, parent, false);
        return new GalleryViewHolder(this, view, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ModuleBlock block = blocks.get(position);
        // The cast holds only for holders made by onCreateViewHolder here.
        GalleryViewHolder vh = (GalleryViewHolder) holder;

        Glide.with(context).load(block.getLinks().getImages().getLow()).into(vh.image);
        animateEntry(vh.container, position);
    }

    public void setListener(OnItemClickListener ml) {
        this.listener = ml;
    }


    /**
     * If positions 0, 1 and 2 are bound in turn, each one animates and the mark ends at 2. Binding
     * 1 again after scrolling back plays nothing, because 1 is not greater than 2.
     */
    private void animateEntry(View elementToAnimate, int position) {
        //do scale in, fade in animation

        if (position > lastAnimatedPosition) {

            ObjectAnimator scaleInxAnim = ObjectAnimator.ofFloat(elementToAnimate, "scaleX", 0.5f, 1f);
            ObjectAnimator scaleInxAnimy = ObjectAnimator.ofFloat(elementToAnimate, "scaleY", 0.5f, 1f);
            ObjectAnimator faderAnimIn = ObjectAnimator.ofFloat(elementToAnimate, "alpha", 0f, 1f);
            AnimatorSet animSetIn = new AnimatorSet();
            // Scale from half size and fade from transparent run together over 300 ms.
            animSetIn.setDuration(300);
            animSetIn.playTogether(scaleInxAnim, scaleInxAnimy, faderAnimIn);
            animSetIn.start();

            lastAnimatedPosition = position;
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Clears any animation left on the cell's container when the cell leaves the window.
        super.onViewDetachedFromWindow(holder);
        ((GalleryViewHolder)holder).container.clearAnimation();
    }
}
