/*
 * Listens for taps on an entity link row and can post an EntityLaunchRunnable. That runnable reads
 * this listener's holder, context and block to open the entity screen.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import nz.co.dradevex.sdk.models.module.ModuleBlock;
import nz.co.dradevex.sdk.offline.ClickDelay;
import nz.co.dradevex.sdk.util.ClickGuard;

class EntityRowClickListener implements View.OnClickListener {
    final LinkRowViewHolder holder;
    final ModuleLinkDelegate delegate;
    /**
     * On Lollipop and later this must be a FragmentHostActivity, because EntityLaunchRunnable
     * casts it to build the transition options.
     */
    final Context context;
    final ModuleBlock block;

    EntityRowClickListener(LinkRowViewHolder holder, ModuleLinkDelegate delegate, Context context, ModuleBlock block) {
        this.holder = holder;
        this.delegate = delegate;
        this.context = context;
        this.block = block;
    }

    @Override
    public void onClick(View view) {
        // Only clicks that ClickGuard allows schedule a launch, delayed by ClickDelay.millis
        // milliseconds on the current thread's looper.
        if(ClickGuard.isClickAllowed()) {
            new Handler().postDelayed(new EntityLaunchRunnable(this), ClickDelay.millis);
        }
    }
}
