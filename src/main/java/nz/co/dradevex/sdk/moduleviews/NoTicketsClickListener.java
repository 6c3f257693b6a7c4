package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import nz.co.dradevex.sdk.offline.ClickDelay;

/**
 * Opens the purchase link after a delay instead of at once.
 */
class NoTicketsClickListener implements View.OnClickListener {

    final NoTicketsViewHolder holder;
    final NoTicketsModuleRenderer renderer;
    final Context context;

    NoTicketsClickListener(NoTicketsViewHolder holder, NoTicketsModuleRenderer renderer, Context context){
        this.holder = holder;
        this.renderer = renderer;
        this.context = context;
    }

    @Override
    public void onClick(View v){

        // The delay in milliseconds is ClickDelay.millis. new Handler() binds to the Looper of
        // the clicking thread.
        new Handler().postDelayed(new BuyTicketsRunnable(this), ClickDelay.millis);
    }
}
