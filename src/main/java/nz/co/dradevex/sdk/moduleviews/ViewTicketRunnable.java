/*
 * Opens ViewTicketActivity for the tapped ticket. The ticket is passed as the ticket_info extra,
 * and the activity is started through the click listener's context.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Intent;

import nz.co.dradevex.sdk.activities.ViewTicketActivity;

class ViewTicketRunnable implements Runnable {

    final TicketClickListener clickListener;

    ViewTicketRunnable(TicketClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void run() {

        Intent intent = new Intent(clickListener.context, ViewTicketActivity.class);

        // The ticket is read when run executes, after the click delay.
        intent.putExtra("ticket_info", clickListener.ticket);

        clickListener.context.startActivity(intent);

    }
}
