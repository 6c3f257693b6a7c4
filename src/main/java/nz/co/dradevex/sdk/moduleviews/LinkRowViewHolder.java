/*
 * Finds the views of one link row and attaches the click listener for its kind. A block whose link
 * type is "url" gets a LinkRowClickListener on the link container. Any other type gets an
 * EntityRowClickListener on the entity container.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.models.module.Module;
import nz.co.dradevex.sdk.models.module.ModuleBlock;

class LinkRowViewHolder {
    /**
     * Fields for both row kinds are looked up, and ids missing from the inflated layout leave
     * their field null.
     */
    TextView headerText;
    TextView subHeaderText;
    TextView linkText;
    ImageView image;
    View progressIndicator;

    final Context context;
    final ModuleLinkDelegate delegate;

    public LinkRowViewHolder(ModuleLinkDelegate delegate, Context context, View base, ModuleBlock block, Module module) {
        this.delegate= delegate;
        this.context = context;
        this.linkText = (TextView)base.findViewById(ResourceIds.module_link_link_row_text);
        this.headerText = (TextView)base.findViewById(ResourceIds.module_link_entity_text_header);
        this.subHeaderText = (TextView)base.findViewById(ResourceIds.module_link_entity_text_sub_header);
        this.image = (ImageView)base.findViewById(ResourceIds.module_link_entity_row_image);
        this.progressIndicator = base.findViewById(ResourceIds.module_link_entity_row_progress_indicator);

        // ModuleLinkDelegate runs the same test to pick the row layout, so the two must stay in
        // step; a null link type throws here.
        if (block.getLinkType().equals("url")) {
            base.findViewById(ResourceIds.module_link_link_row_container).setOnClickListener(new LinkRowClickListener(this, delegate, context, block, module));
        } else {
            base.findViewById(ResourceIds.module_link_entity_row_container).setOnClickListener(new EntityRowClickListener(this, delegate, context, block));
        }
    }
}
