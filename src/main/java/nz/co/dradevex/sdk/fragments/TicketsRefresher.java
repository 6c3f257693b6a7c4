package nz.co.dradevex.sdk.fragments;

/**
 * First load after the tab delay: showDialog true, loadHeaderImage false.
 */
class TicketsRefresher implements Runnable {

    final TicketsListFragment fragment;

    TicketsRefresher(final TicketsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.loadTickets(true, false);
    }

}
