package nz.co.dradevex.thebroad.features.home.ui;

import nz.co.dradevex.sdk.models.entity.Entity;

/**
 * One row of the home menu: its title, the entity it opens (null for the fixed rows) and the tab
 * that decides what a click does.
 */
public class HomeMenuItem {

    private final String title;
    private final Entity entity;
    private final HomeTab tab;

    public HomeMenuItem(String title, Entity entity, HomeTab tab) {
        this.title = title;
        this.entity = entity;
        this.tab = tab;
    }

    public String getTitle() {
        return title;
    }

    public Entity getEntity() {
        return entity;
    }

    public HomeTab getTab() {
        return tab;
    }
}
