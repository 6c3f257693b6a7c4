package nz.co.dradevex.sdk.interfaces;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import nz.co.dradevex.sdk.AListItem.BaseModuleItem;

/**
 * Creates the view holders for module items and binds the items to them.
 */
public interface ModuleViewFactory {

    /**
     * Inflates the view for one module item and builds any per-block rows once, when the holder is
     * created.
     */
    public RecyclerView.ViewHolder
    createViewHolder(Context parent, ViewGroup viewGroup, int viewtype,
                          BaseModuleItem module, List<BaseModuleItem> items);

    /**
     * Fills a holder from createViewHolder with the module's data and returns the holder's root
     * view.
     */
    public View bindView(Context context, RecyclerView.ViewHolder holder_,
                            int position, BaseModuleItem module);
}
