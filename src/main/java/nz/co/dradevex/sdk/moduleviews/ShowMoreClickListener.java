package nz.co.dradevex.sdk.moduleviews;

import android.os.Handler;
import android.view.View;

import nz.co.dradevex.sdk.models.module.Module;
import nz.co.dradevex.sdk.offline.ClickDelay;

/**
 * Opens the expanded text view after ClickDelay.millis milliseconds. Unlike the entity card
 * listeners, it does not check ClickGuard.
 */
class ShowMoreClickListener implements View.OnClickListener {

    final TextModuleViewHolder holder;
    final TextModuleRenderer adapter;
    final Module module;

    ShowMoreClickListener(TextModuleViewHolder holder, TextModuleRenderer adapter, Module module) {
        this.holder = holder;
        this.adapter = adapter;
        this.module = module;
    }

    @Override
    public void onClick(View view) {
        new Handler().postDelayed(new ShowMoreRunnable(this), ClickDelay.millis);
    }
}
