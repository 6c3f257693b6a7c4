/*
 * Runs after a delayed tap on the no-tickets card. It reads the buy-tickets URL from the holder's
 * ResourceProvider and opens it with an ACTION_VIEW intent through the listener's context.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Intent;
import android.net.Uri;

import nz.co.dradevex.sdk.StringResourceIds;
import nz.co.dradevex.sdk.util.TextFormatter;

class BuyTicketsRunnable implements Runnable {

    final NoTicketsClickListener clickListener;

    BuyTicketsRunnable(NoTicketsClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void run() {

        String url = clickListener.holder.strings.getString(StringResourceIds.buy_tickets_url);

        // A null or empty URL makes run throw IllegalArgumentException instead of starting
        // anything.
        if (TextFormatter.isNullOrEmpty(url)) {
            throw new IllegalArgumentException("No buy tickets url specified");
        }

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        clickListener.context.startActivity(i);



    }
}
