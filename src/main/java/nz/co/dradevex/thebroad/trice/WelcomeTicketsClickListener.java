package nz.co.dradevex.thebroad.trice;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import nz.co.dradevex.thebroadapp.R;

/**
 * Click listener to handle a user clicking the buy tickets option.
 */
class WelcomeTicketsClickListener implements View.OnClickListener {

    /** The fragment we will use later to request data etc */
    final TriceWelcomeFragment fragment;

    WelcomeTicketsClickListener(
            TriceWelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        final String ticketsUrl = fragment.getActivity().getResources().getString(R.string.buy_tickets_url);
        // ACTION_VIEW lets any app that handles the URL open it. startActivity throws
        // ActivityNotFoundException if none does.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(ticketsUrl));
        fragment.getActivity().startActivity(intent);
    }

}
