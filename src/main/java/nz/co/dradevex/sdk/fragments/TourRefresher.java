package nz.co.dradevex.sdk.fragments;

/*package*/class TourRefresher implements Runnable {

  final TourListFragment fragment;

  TourRefresher(final TourListFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * First load after the tab delay: showDialog true, loadHeaderImage false.
   */
  @Override public void run() {
    this.fragment.loadTours(true, false);
  }

}
