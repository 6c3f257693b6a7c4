/*
 * Holds the views of a module header row in a RecyclerView, looking up the name text, header text
 * and header container once by id in the constructor.
 */
package nz.co.dradevex.sdk.core.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import nz.co.dradevex.sdk.AListItem.BaseModuleItem;
import nz.co.dradevex.sdk.ResourceIds;

/**
 * Header view holder for emdedded modules on pages.
 */
public class ItemHeaderViewHolder extends RecyclerView.ViewHolder {

  /**
   * Shadows the ViewHolder's own itemView field, but both refer to the same view.
   */
  public View itemView;

  public TextView moduleNameView;

  public TextView moduleHeaderView;

  public View headerContainer;

  public ItemHeaderViewHolder(View itemView, BaseModuleItem item) {
    super(itemView);
    this.itemView = itemView;
    // A layout without these ids leaves the fields null, and binding code would then fail when it
    // uses them.
    moduleNameView = (TextView) ButterKnife.findById(itemView, ResourceIds.module_header_module_name);
    moduleHeaderView = (TextView) ButterKnife.findById(itemView, ResourceIds.module_header_module_header);
    headerContainer = ButterKnife.findById(itemView, ResourceIds.module_header_header_container);
  }
}
