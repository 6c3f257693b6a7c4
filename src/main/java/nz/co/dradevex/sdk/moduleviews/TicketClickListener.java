package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import nz.co.dradevex.sdk.util.ClickGuard;
import nz.co.dradevex.sdk.models.ticket.TicketUserInfo;
import nz.co.dradevex.sdk.offline.ClickDelay;

/**
 * Opens the ticket screen for one ticket after a guarded, delayed click.
 */
class TicketClickListener implements View.OnClickListener {

    final TicketProfileViewHolder holder;
    final TicketProfileRenderer renderer;
    final Context context;
    final TicketUserInfo ticket;

    TicketClickListener(TicketProfileViewHolder holder, TicketProfileRenderer renderer, Context c, TicketUserInfo ticket){
        this.holder = holder;
        this.renderer = renderer;
        this.context = c;
        this.ticket = ticket;
    }

    @Override
    public void onClick(View v){

        // Ignore the click unless the guard allows it
        if(!ClickGuard.isClickAllowed()){
            return;
        }

        // The delay in milliseconds is ClickDelay.millis. new Handler() binds to the Looper of
        // the clicking thread.
        new Handler().postDelayed(new ViewTicketRunnable(this), ClickDelay.millis);

    }
}
