/*
 * Shows one purchased ticket passed as "ticket_info" in the intent: its QR code image, a date, a
 * name and a purchase count. The image is loaded with Glide, and TicketImageLoadListener gets the
 * progress bar together with this activity. A missing date or ticket name falls back to default
 * strings from the resource provider, and with no ticket info the layout is left unfilled.
 */
package nz.co.dradevex.sdk.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Date;

import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.StringResourceIds;
import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.sdk.core.resources.api.ResourceProvider;
import nz.co.dradevex.sdk.util.TextFormatter;
import nz.co.dradevex.sdk.models.ticket.TicketUserInfo;

public class ViewTicketActivity extends FragmentHostActivity {

    private static final String logTag = ViewTicketActivity.class.getSimpleName();

    private TicketUserInfo ticketInfo;
    /**
     * Source of the toolbar title and of the fallback texts for a missing date or name.
     */
    private ResourceProvider localeStrings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_view_ticket);
        setScreenName("ViewTicketScreen");

        localeStrings = BaseApplication.getComponent().getResourceProvider();

        // Toolbar text comes from the resource provider, not from the intent.
        setupToolbar(true, true, localeStrings.getString(StringResourceIds.activity_view_ticket_custom_toolbar_text));

        if(getIntent() != null){
            ticketInfo = getIntent().getParcelableExtra("ticket_info");
        }

        // Without ticket info nothing below is bound, and the layout shows as inflated.
        if (ticketInfo != null) {

            //Get pieces of whole single ticket layout
            TextView ticketName = (TextView) findViewById(nz.co.dradevex.sdk.ResourceIds.module_profile_tickets_ticket_name);
            TextView ticketDate = (TextView) findViewById(nz.co.dradevex.sdk.ResourceIds.module_profile_tickets_ticket_date);
            TextView ticketQuantity = (TextView) findViewById(nz.co.dradevex.sdk.ResourceIds.module_profile_tickets_ticket_quantity);
            RelativeLayout ticketRoot = (RelativeLayout) findViewById(nz.co.dradevex.sdk.ResourceIds.module_profile_tickets_root);
            ImageView ticketImage = (ImageView) findViewById(nz.co.dradevex.sdk.ResourceIds.activity_view_ticket_ticket_image);
            ProgressBar progressView = (ProgressBar) findViewById(ResourceIds.activity_view_ticket_ticket_image_progress_bar);

            //Make sure we don't make this clickable
            ticketRoot.setClickable(false);


            //Load bitmap in
            Glide
                    .with(this)
                    .load(ticketInfo.getTicketQRCodeImage())
                    .listener(new TicketImageLoadListener(this, progressView))
                    .into(ticketImage);

            //Determine date to show
            Date dateToShow = null;
            // General admission uses the ticket's own date instance; any other ticket uses its
            // event's start date, and with no event details the date stays null.
            if(ticketInfo.isGeneralAdmission()){
                dateToShow = ticketInfo.getDateInstance();
            }else{
                if(ticketInfo.getEventDetails() != null){
                    dateToShow = ticketInfo.getEventDetails().getStartDate();
                }
            }

            // A null date in any of those cases shows the default no-date string instead.
            if(dateToShow != null){
                ticketDate.setText(TextFormatter.formatTimestamp(dateToShow));
            }else{
                //If no date show use default
                ticketDate.setText(localeStrings.getString(StringResourceIds.module_profile_tickets_no_date_default));
            }

            //Set ticket name
            if(ticketInfo.getTicketInfo() != null){
                // Name comes from the nested ticket info; the quantity below is shown as "x" plus
                // the purchase count, e.g. 3 shows "x3".
                ticketName.setText(ticketInfo.getTicketInfo().getName());
            }else{
                ticketName.setText(localeStrings.getString(StringResourceIds.module_profile_tickets_no_name_default));
            }

            //Set ticket quantity
            ticketQuantity.setText("x" + ticketInfo.getPurchaseCount());


        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean result;
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // The toolbar home button acts as the back button.
                onBackPressed();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(menuItem);
                break;
        }
        return result;
    }
}
