/*
 * Builds one fragment per TabItem for a pager. The fragment type is chosen by matching the tab
 * title, ignoring case, against the fixed names about, stories, tours and artists and against
 * localised string resources. Each fragment receives a Bundle with the tab name, the entity, the
 * tab URL and, for the starting tab only, a starting flag. A title that matches no branch yields a
 * null fragment.
 */
package nz.co.dradevex.sdk.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import nz.co.dradevex.sdk.StringResourceIds;
import nz.co.dradevex.sdk.features.signin.ui.SignInFragment;
import nz.co.dradevex.sdk.fragments.EntityTabFragment;
import nz.co.dradevex.sdk.fragments.ModuleListFragment;
import nz.co.dradevex.sdk.fragments.TicketsListFragment;
import nz.co.dradevex.sdk.fragments.TourListFragment;
import nz.co.dradevex.sdk.fragments.GroupListFragment;
import nz.co.dradevex.sdk.models.entity.Entity;
import nz.co.dradevex.sdk.tabs.TabItem;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private ArrayList<TabItem> tabs;
    private Entity entity;
    private final int startingTab;

    public TabPagerAdapter(FragmentManager fm, Context context, ArrayList<TabItem> tabDetails, Entity entity, int startingTab) {
        super(fm);
        this.context = context;
        this.tabs = tabDetails;
        this.entity = entity;
        this.startingTab = startingTab;
    }

    @Override
    public Fragment getItem(int i) {
        // Stays null when the title matches no branch below.
        EntityTabFragment fragment = null;
        TabItem tab = tabs.get(i);
        Bundle args = new Bundle();
        args.putString("entity_fragment_tab_name", tab.getTitle());
        args.putParcelable("entity_fragment_entity", entity);

        // Add the tab's URL to pass to the fragment
        args.putString("entity_fragment_tab_url", tab.getUrl());

        // Mark the starting tab for the fragment
        if (startingTab == i) {
            // Other tabs get no entry for this key instead of false.
            args.putBoolean("entity_fragment_starting_tab", true);
        }

        if (tab.getTitle().equalsIgnoreCase("about")) {
            fragment = new ModuleListFragment();
            fragment.setArguments(args);

        } else if (tab.getTitle().equalsIgnoreCase("stories")) {
            fragment = new GroupListFragment();
            // This renames the stored tab to the localised stories name, which getPageTitle then
            // returns. If that name is not "stories" in any case, a later getItem for this tab
            // reaches the next-but-one branch and gets the "artwork" filter instead of
            // "no_filter".
            tab.setTitle(context.getResources().getString(StringResourceIds.tabs_custom_stories_tab_name));
            args.putString("entity_fragment_tab_name", context.getResources().getString(StringResourceIds.tabs_custom_stories_tab_name));
            args.putString("collection_filter_type", "no_filter");
            fragment.setArguments(args);
        } else if (tab.getTitle().equalsIgnoreCase("tours")) {
            fragment = new TourListFragment();
            // Only entities whose group type is exactly "tour" mark the page as a tour story page.
            if ((entity.getGroupType() != null) && (entity.getGroupType().equals("tour"))) {
                args.putBoolean("is_tour_story_page", true);
            }

            fragment.setArguments(args);

        } else if ((tab.getTitle().equalsIgnoreCase("artists")) || (tab.getTitle().equalsIgnoreCase(context.getResources().getString(StringResourceIds.tabs_custom_stories_tab_name)))) {
            fragment = new GroupListFragment();

            // Here the match is either "artists", which filters by artist, or the localised
            // stories name, which filters by artwork.
            if (tab.getTitle().equalsIgnoreCase("artists")) {
                args.putString("collection_filter_type", "artist");
            } else {
                args.putString("collection_filter_type", "artwork");
            }

            fragment.setArguments(args);
        } else if (tab.getTitle().equalsIgnoreCase(context.getResources().getString(StringResourceIds.tab_name_sign_in))) {
            // Unlike the other branches, the arguments are handed to the sign-in fragment's
            // factory method.
            fragment = SignInFragment.newInstance(args);
        } else if (tab.getTitle().equalsIgnoreCase(context.getResources().getString(StringResourceIds.tab_name_tickets))) {
            fragment = new TicketsListFragment();
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // A null tab list gives an empty pager.
        return tabs != null ? tabs.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // This may return the localised stories name after getItem has renamed that tab.
        return tabs.get(position).getTitle();
    }
}
