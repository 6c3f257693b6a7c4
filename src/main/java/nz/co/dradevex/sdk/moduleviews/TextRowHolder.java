/*
 * Holds one text row: the header and body views found inside the row view, the separator passed
 * in, and the owning holder. collapseToPreview and bindView read these fields.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.view.View;
import android.widget.TextView;

import nz.co.dradevex.sdk.ResourceIds;

class TextRowHolder {
    final TextModuleViewHolder owner;

    public TextView headerView;
    public TextView bodyView;
    public View separatorView;

    public TextRowHolder(TextModuleViewHolder owner, View view, View separatorView) {
        this.owner = owner;
        headerView = (TextView) view.findViewById(ResourceIds.text_module_header);
        bodyView = (TextView) view.findViewById(ResourceIds.text_module_body);
        this.separatorView = separatorView;
    }

}
