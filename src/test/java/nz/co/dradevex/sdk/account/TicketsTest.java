/*
 * Covers the signed-in user's ticket list on the profile and each ticket's own screen. A member
 * sees two cards, each showing name, date and count, and a card click opens ViewTicketActivity
 * with the same texts. A rebound card opens the ticket it was last bound to. A guest gets one
 * no-tickets card that opens the buy page in a browser view. Tickets parsed with Gson and sent
 * through a marshalled Intent pick the date their screen shows.
 */
package nz.co.dradevex.sdk.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.GsonBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.activities.ProfileActivity;
import nz.co.dradevex.sdk.activities.ViewTicketActivity;
import nz.co.dradevex.sdk.models.ticket.TicketUserInfo;
import nz.co.dradevex.sdk.models.ticket.Tickets;
import nz.co.dradevex.sdk.moduleviews.TicketProfileRenderer;
import nz.co.dradevex.testing.TestDevice;

/** The signed-in user's tickets on the profile, and a ticket's own screen. */
@RunWith(RobolectricTestRunner.class)
public class TicketsTest {

    @Before
    public void start() throws Exception {
        TestDevice.start();
    }

    /**
     * Signs in, then builds the profile visible from the started intent so its lists can lay out.
     */
    private static ProfileActivity profileOf(String email, String password) {
        return Robolectric.buildActivity(ProfileActivity.class, Screens.signIn(email, password)).setup().visible().get();
    }

    @Test
    public void aMembersTicketsAreListedAndOneOpensItsScreen() {
        ProfileActivity profile = profileOf("member@example.org", "member-pass-1");

        // Screens.cards drops the two spacer rows, so index 0 is the first real ticket.
        List<View> cards = Screens.cards(profile, ResourceIds.fragment_profile_tickets_recyclerView);
        // Each card's texts come in view order: name, date, then the count prefixed with "x".
        assertEquals(Arrays.asList("General Admission", "SAT JUL 12th @ 2:05PM", "x2"), Screens.texts(cards.get(0)));
        assertEquals(Arrays.asList("Special Exhibition: Light and Space", "SUN AUG 3rd @ 6:30PM", "x1"), Screens.texts(cards.get(1)));
        assertEquals(2, cards.size());

        cards.get(0).findViewById(ResourceIds.module_profile_tickets_root).performClick();
        Intent opened = Screens.nextStarted(profile, "the ticket's screen");
        assertEquals(ViewTicketActivity.class.getName(), opened.getComponent().getClassName());
        // The ticket screen is built from the exact started intent, so it reads the same extras
        // the card put in.
        ViewTicketActivity ticket = Robolectric.buildActivity(ViewTicketActivity.class, opened).setup().visible().get();
        assertEquals(Arrays.asList("General Admission", "SAT JUL 12th @ 2:05PM", "x2"),
                Screens.texts(ticket.findViewById(ResourceIds.module_profile_tickets_root)));
        // The progress bar going GONE is taken as the code image having finished loading.
        TestDevice.waitFor("the ticket's code image", () -> ticket.findViewById(
                ResourceIds.activity_view_ticket_ticket_image_progress_bar).getVisibility() == View.GONE);
    }

    /** A ticket card bound again, to another ticket than the one it was made for, opens that ticket. */
    @Test
    public void aTicketCardBoundToAnotherTicketOpensThatTicket() {
        ProfileActivity profile = profileOf("member@example.org", "member-pass-1");
        RecyclerView list = (RecyclerView) profile.findViewById(ResourceIds.fragment_profile_tickets_recyclerView);
        // The card already on screen, whose view holder is bound again below.
        View card = Screens.cards(profile, ResourceIds.fragment_profile_tickets_recyclerView).get(0);
        // Gson needs this date format to read "date_instance". The JSON holds one ticket, and that
        // ticket is taken.
        TicketUserInfo other = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson("{\"my_tickets\":["
                + "{\"ticket\":{\"name\":\"Members' Evening\"},\"purchase_count\":\"4\",\"ga\":\"1\","
                + "\"date_instance\":\"2025-07-12 18:00:00\"}]}", Tickets.class).getTicketsList().get(0);

        // Rebinds the existing holder at position 0 to the other ticket. The click must then carry
        // this ticket, not the one the card was first made for.
        new TicketProfileRenderer().bindView(profile, list.getChildViewHolder(card), 0, other);
        card.findViewById(ResourceIds.module_profile_tickets_root).performClick();
        Intent opened = Screens.nextStarted(profile, "the ticket's screen");
        // The "ticket_info" extra holds the parcelable ticket whose name is read back.
        assertEquals("Members' Evening", opened.<TicketUserInfo>getParcelableExtra("ticket_info").getTicketInfo().getName());
    }

    @Test
    public void aGuestWithoutTicketsSeesTheCardThatOpensBuyTickets() {
        // This account has no tickets.
        ProfileActivity profile = profileOf("guest@example.org", "guest-pass-2");

        List<View> cards = Screens.cards(profile, ResourceIds.fragment_profile_tickets_recyclerView);
        assertEquals(1, cards.size());
        assertEquals(Arrays.asList("Tickets", "You have no tickets yet. Tap here to buy tickets."), Screens.texts(cards.get(0)));

        cards.get(0).findViewById(ResourceIds.module_no_tickets_container).performClick();
        Intent opened = Screens.nextStarted(profile, "the buy tickets page");
        // The buy page opens as ACTION_VIEW on a URL rather than as one of the app's screens.
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://localhost:8443/tickets/buy", opened.getDataString());
    }

    /** The date a ticket's screen shows once the ticket has crossed the Intent as a device carries it (marshalled). */
    @Test
    public void aTicketsScreenShowsItsDateInstanceTheEventsStartOrNoDate() {
        // Four tickets, one per date rule. A GA ticket shows its date_instance. A non-GA ticket
        // shows its event's start even with a date_instance. A GA ticket without a date_instance
        // shows "No date" despite an event start, and also has no ticket object, so its name falls
        // back to "Ticket". A non-GA ticket with empty event details shows "No date".
        String json = "{\"my_tickets\":["
                + "{\"ticket\":{\"name\":\"GA\"},\"purchase_count\":\"1\",\"ga\":\"1\",\"date_instance\":\"2025-07-12 14:05:00\","
                + "\"event_details\":{\"start_date\":\"2025-07-12 10:00:00\"}},"
                + "{\"ticket\":{\"name\":\"Event\"},\"purchase_count\":\"1\",\"ga\":\"0\",\"date_instance\":\"2025-07-12 14:05:00\","
                + "\"event_details\":{\"start_date\":\"2025-08-03 18:30:00\"}},"
                + "{\"purchase_count\":\"1\",\"ga\":\"1\",\"event_details\":{\"start_date\":\"2025-08-03 18:30:00\"}},"
                + "{\"ticket\":{\"name\":\"Event\"},\"purchase_count\":\"1\",\"ga\":\"0\",\"event_details\":{}}]}";
        Tickets tickets = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(json, Tickets.class);
        // Expected name and date for each ticket, in the same order as the JSON.
        String[][] shown = {{"GA", "SAT JUL 12th @ 2:05PM"}, {"Event", "SUN AUG 3rd @ 6:30PM"}, {"Ticket", "No date"},
                {"Event", "No date"}};

        for (int i = 0; i < shown.length; i++) {
            Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ViewTicketActivity.class);
            intent.putExtra("ticket_info", tickets.getTicketsList().get(i));
            // Writing the Intent to a Parcel and reading it back runs the ticket's own parcelling
            // code, as a real device would.
            Parcel parcel = Parcel.obtain();
            intent.writeToParcel(parcel, 0);
            // Rewinds the parcel, or createFromParcel would read from its end.
            parcel.setDataPosition(0);
            Intent delivered = Intent.CREATOR.createFromParcel(parcel);
            // Without this class loader the ticket class could not be found when the extras are
            // unparcelled.
            delivered.setExtrasClassLoader(ViewTicketActivity.class.getClassLoader());
            ViewTicketActivity ticket = Robolectric.buildActivity(ViewTicketActivity.class, delivered).setup().get();
            // Every ticket here has purchase_count 1, so every screen ends with "x1".
            assertEquals(Arrays.asList(shown[i][0], shown[i][1], "x1"),
                    Screens.texts(ticket.findViewById(ResourceIds.module_profile_tickets_root)));
        }
    }
}
