/*
 * View holder for the no-connection card that finds its message TextView and makes its container
 * clickable with a NoConnectionClickListener, whose click has no effect.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.core.ui.holder.ItemHeaderViewHolder;
import nz.co.dradevex.sdk.models.module.Module;

public class NoConnectionViewHolder extends ItemHeaderViewHolder {
    private View container;

    final NoConnectionModuleRenderer renderer;

    TextView noConnectionText;

    public NoConnectionViewHolder(NoConnectionModuleRenderer renderer, Context context, View view, Module module) {
        super(view, module);

        this.renderer = renderer;

        noConnectionText = (TextView) view.findViewById(ResourceIds.module_no_connection_text);

        container = view.findViewById(ResourceIds.module_no_connection_container);

        // The listener is attached once here, not in bindView, so it stays with the holder when
        // the holder is reused.
        container.setOnClickListener(new NoConnectionClickListener(this, renderer));

    }
}
