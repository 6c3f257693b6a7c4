/*
 * Turns an entity's type and its locale tab settings into the ordered TabItem titles and links a
 * ParallaxHeaderActivity shows, adjusting the activity's subtitle, supertitle and tab bar along
 * the way. The constructor picks the entity to read, switching to its embedded parent in tour or
 * artist mode. buildTabs then adds tabs by mode and type, records which one starts selected, and
 * hides the tab bar when exactly one tab results. Tabs accumulate in one list, so buildTabs should
 * run once per builder, before getSelectedIndex is read.
 */
package nz.co.dradevex.sdk.tabs;

import java.util.ArrayList;

import nz.co.dradevex.sdk.StringResourceIds;
import nz.co.dradevex.sdk.activities.ParallaxHeaderActivity;
import nz.co.dradevex.sdk.models.entity.Entity;
import nz.co.dradevex.sdk.models.entity.EntityTab;

/**
 * Takes the entity to build the tabs.
 */
public class TabListBuilder {

    private final ParallaxHeaderActivity activity;
    private final boolean isArtistMode;
    private final boolean isTourMode;
    private ArrayList<TabItem> tabs;
    private final Entity entity;
    /**
     * Index into tabs of the tab to open first; stays 0 unless a locale tab is marked default or
     * an exhibit's story tab follows its about tab.
     */
    private int selectedIndex;

    public TabListBuilder(ParallaxHeaderActivity activity, Entity entity, boolean isTourMode, boolean isArtistMode) {
        this.activity = activity;
        this.selectedIndex = 0;
        this.tabs = new ArrayList<TabItem>();
        this.isTourMode = isTourMode;
        this.isArtistMode = isArtistMode;
        if (isTourMode || isArtistMode) {
            // In these modes, every count, type and link read below comes from the parent, not
            // from the entity passed in.
            this.entity = entity.getEmbededParent();
        } else {
            this.entity = entity;
        }
    }

    public ArrayList<TabItem> buildTabs() {

        boolean aboutAdded = false;
        activity.hideSubtitle();

        // Only the organization branch reads this list, and it allows null.
        ArrayList<EntityTab> entityTabs = entity.getAttributes().getLocale().getTabs();

        if (isArtistMode) {
            // Artist mode shows the artists and stories tabs
            addArtistsAndStoriesTabs();
        } else if(entity.getType().equals("organization")) {
            if (entityTabs != null) {
                // Tabs follow the locale order; keys other than about and stories, or those whose
                // count is zero, add nothing.
                for (int i = 0; i < entityTabs.size(); i++) {
                    EntityTab entityTab = entityTabs.get(i);
                    if (entityTab.getDefault()) {
                        // The index this tab takes when it is added below.
                        selectedIndex = tabs.size();
                    }
                    // If we are on tour mode then only the exhibits tab should show up.
                    if (isTourMode) {
                        // Tour mode adds one exhibit tab at the first locale entry and stops, so a
                        // non-empty list gives exactly one tab and the tab bar is hidden below.
                        addExhibitTab(null);
                        break;
                    } else {
                        // About needs at least one module; stories needs at least one group.
                        if (entityTab.getKey().equals("about") && entity.getModuleCount() > 0) {
                            addAboutTab(entityTab);
                        } else if (entityTab.getKey().equals("stories") && entity.getGroupCount() > 0) {
                            addStoriesTab(entityTab);
                        }
                    }
                }
            }
        } else if (entity.getType().equals("exhibit")) {
            // Exhibits: about when there are modules, then a tour tab for tour groups, otherwise a
            // story tab when stories exist.
            if (entity.getModuleCount() > 0) {
                addAboutTab(null);
                aboutAdded = true;
            }
            if (entity.getGroupType() != null && entity.getGroupType().equals("tour")) {
                addTourTab(null);
            } else {
                if (entity.getStoryCount() > 0) {
                    if (aboutAdded) {
                        // E.g. 3 modules and 2 stories give [About, Stories] with index 1, so the
                        // story tab opens first; a tour tab never changes the index.
                        selectedIndex = 1;
                    }
                    addStoryTab(null);
                }
            }
        } else if (entity.getType().equals("story") && entity.getModuleCount() > 0) {
            // Stories get only an about tab, and only with modules; other types add no tabs.
            addAboutTab(null);
        }
        // Zero tabs does not hide the tab bar; only exactly one does.
        if (tabs.size() == 1) {
            activity.hideTabs();
        }
        return tabs;
    }

    private void addAboutTab(EntityTab entityTab) {
        if (entityTab != null) {
            // The label comes from the locale tab when given, otherwise from string resources; the
            // link is always the modules link.
            tabs.add(new TabItem(entityTab.getLabel(), entity.getLinks().getModules()));
        } else {
            tabs.add(new TabItem(activity.getResources().getString(StringResourceIds.entity_tab_name_about), entity.getLinks().getModules()));
        }
    }

    private void addStoriesTab(EntityTab entityTab) {
        if (entityTab != null) {
            tabs.add(new TabItem(entityTab.getLabel(), entity.getLinks().getExhibit()));
        } else {
            tabs.add(new TabItem(activity.getResources().getString(StringResourceIds.tabs_custom_stories_tab_name), entity.getLinks().getExhibit()));
        }
    }

    private void addStoryTab(EntityTab entityTab) {
        if (entityTab != null) {
            tabs.add(new TabItem(entityTab.getLabel(), entity.getLinks().getStory()));
        } else {
            tabs.add(new TabItem(activity.getResources().getString(StringResourceIds.entity_tab_name_stories), entity.getLinks().getStory()));
        }
    }

    private void addTourTab(EntityTab entityTab) {
        // Also sets the tour supertitle; the title always comes from resources and the link is the
        // story link.
        activity.setSupertitle(activity.getResources().getString(StringResourceIds.supertitle_tour_story));
        tabs.add(new TabItem(activity.getResources().getString(StringResourceIds.entity_tab_name_tours), entity.getLinks().getStory()));
    }

    private void addExhibitTab(EntityTab entityTab) {
        if (entityTab != null) {
            tabs.add(new TabItem(entityTab.getLabel(), entity.getLinks().getExhibit()));
        } else {
            // Without a locale tab, the fallback title is the tours string.
            tabs.add(new TabItem(activity.getResources().getString(StringResourceIds.entity_tab_name_tours), entity.getLinks().getExhibit()));
        }
        activity.hideSubtitle();
    }

    private void addArtistsAndStoriesTabs() {
        // Both artist-mode tabs use the exhibit link and differ only in title.
        tabs.add(new TabItem(activity.getResources().getString(StringResourceIds.entity_tab_name_artists), entity.getLinks().getExhibit()));
        tabs.add(new TabItem(activity.getResources().getString(StringResourceIds.tabs_custom_stories_tab_name), entity.getLinks().getExhibit()));
        activity.hideSubtitle();
    }
    public int getSelectedIndex() {
        return selectedIndex;
    }
}
