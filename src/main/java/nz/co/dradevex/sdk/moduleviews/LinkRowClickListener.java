package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import nz.co.dradevex.sdk.models.module.Module;
import nz.co.dradevex.sdk.models.module.ModuleBlock;
import nz.co.dradevex.sdk.offline.ClickDelay;

class LinkRowClickListener implements View.OnClickListener {
    final LinkRowViewHolder holder;
    final ModuleLinkDelegate delegate;
    final Context context;
    final ModuleBlock block;
    final Module module;

    LinkRowClickListener(LinkRowViewHolder holder, ModuleLinkDelegate delegate, Context context, ModuleBlock block, Module module) {
        this.holder = holder;
        this.delegate = delegate;
        this.context = context;
        this.block = block;
        this.module = module;
    }

    public void onClick(View view) {
        holder.delegate.onAttachContext(context);
        // Launches WebViewActivity after ClickDelay.millis milliseconds on this thread's looper.
        // There is no ClickGuard check, so each tap schedules its own launch.
        new Handler().postDelayed(new WebViewLaunchRunnable(this), ClickDelay.millis);
    }
}
