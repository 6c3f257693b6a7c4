package nz.co.dradevex.sdk.fragments;

/**
 * First load after the tab delay: showDialog true, loadHeaderImage false.
 */
class ModuleListRefresher implements Runnable {

  final ModuleListFragment fragment;

  ModuleListRefresher(final ModuleListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
    this.fragment.loadModules(true, false);
  }

}
