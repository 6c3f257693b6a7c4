/*
 * Entry point that fills a HomeActivity's injected fields; HomeActivity calls it from onCreate.
 */
package nz.co.dradevex.thebroad.framework.injection;

import nz.co.dradevex.thebroad.features.home.ui.HomeActivity;

public interface HomeComponent {

    void inject(HomeActivity activity);
}
