/*
 * Saves five searches with repeats for one building and one search for another, then reads back
 * the recent list of the first.
 */
package nz.co.rallavo.location.activity;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import nz.co.rallavo.building.TriceBuilding;
import nz.co.rallavo.building.TricePointOfInterest;

/** The recent searches of a building: newest first, each point once. */
@RunWith(RobolectricTestRunner.class)
public class CustomSearchProviderTest {

    @Test
    public void recentSearchesAreNewestFirstOncePerPointAndPerBuilding() throws Exception {
        Gson gson = new Gson();
        TriceBuilding main = gson.fromJson("{\"building_uid\":\"building-main\"}", TriceBuilding.class);
        TriceBuilding other = gson.fromJson("{\"building_uid\":\"building-other\"}", TriceBuilding.class);
        CustomSearchProvider provider = new CustomSearchProvider(RuntimeEnvironment.getApplication());
        for (String name : new String[] {"Atrium", "Cafe", "Shop", "Atrium", "Cafe"}) {
            provider.saveRecentSearch(gson.fromJson("{\"marker_uid\":\"" + name.toLowerCase() + "\",\"name\":\"" + name + "\"}",
                    TricePointOfInterest.class), main);
            // The 5 ms pause keeps each save's time distinct, so the saves keep a clear order.
            Thread.sleep(5);
        }
        // A search saved for the other building must not show up in the main building's list.
        provider.saveRecentSearch(gson.fromJson("{\"marker_uid\":\"lift\",\"name\":\"Lift\"}", TricePointOfInterest.class), other);

        List<String> names = new ArrayList<>();
        for (RecentSearchedPointOfInterest recent : provider.getRecentSearch(main)) {
            names.add(recent.mName);
        }
        // Cafe and Atrium were each saved twice and appear once, at the place of their latest
        // save, giving Cafe, then Atrium, then Shop.
        assertEquals("[Cafe, Atrium, Shop]", names.toString());
    }
}
