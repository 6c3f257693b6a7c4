/*
 * Screen callbacks that HomePresenter and its helpers call to show the menu items with buildings,
 * the content, the error state and the location timeout.
 */
package nz.co.dradevex.thebroad.features.home.presenter;

import java.util.List;

import nz.co.dradevex.sdk.models.building.Buildings;
import nz.co.dradevex.thebroad.features.home.ui.HomeMenuItem;

public interface HomeView {
    void showMenuItems(List<HomeMenuItem> menuItems, Buildings buildings);

    void showContent();

    void hideLocationTimeout();

    void hideError();

    void showError();

    void onLocationTimeout();
}
