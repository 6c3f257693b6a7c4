/*
 * Tests the indoor map against the replacement server's building. The home menu's maps item opens
 * DradevexMapActivity with two floors and two markers per floor; a marker click fills the point
 * card, and a tap on the plan hides it. A search finds points by a case-insensitive substring and
 * keeps picked points in the recent list. Markers are placed at their plan points after a drag.
 * TriceBuildingManager reports an unknown building and lists buildings. Main-looper idling in
 * idle(), tap() and drag() moves time forward so posted work runs before each check.
 */
package nz.co.dradevex.sdk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.models.entity.Entity;
import nz.co.dradevex.testing.TestDevice;
import nz.co.dradevex.thebroad.features.home.ui.HomeActivity;
import nz.co.dradevex.thebroadapp.R;
import nz.co.rallavo.building.TriceBuilding;
import nz.co.rallavo.building.TriceBuildingManager;
import nz.co.rallavo.library.network.RequestManager;
import nz.co.rallavo.location.TriceIndoorMap;
import nz.co.rallavo.location.TriceMarker;
import nz.co.rallavo.location.activity.RecentSearchActivity;

/** The indoor map and its point search with the recent searches, on the replacement server's building. */
@RunWith(RobolectricTestRunner.class)
public class DradevexMapActivityTest {

    @Before
    public void setUp() throws Exception {
        TestDevice.start();
    }

    @Test
    public void mapsItemOpensTheBuildingWithItsFloorsMarkersCardAndStory() {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Sets a device location before the home menu is awaited.
        TestDevice.setLocation(-36.85, 174.765);
        final String maps = home.getString(R.string.home_menu_maps);
        // The maps item is found by its visible label anywhere in the menu's view tree.
        TestDevice.waitFor("the home menu", () -> find(home.findViewById(R.id.home_menu_recycler_view), maps) != null);
        find(home.findViewById(R.id.home_menu_recycler_view), maps).performClick();
        TestDevice.waitFor("the map", () -> shadowOf(home).peekNextStartedActivity() != null);
        // The activity the menu started is built from its intent, and ready() waits for its point
        // card.
        DradevexMapActivity map = ready(shadowOf(home).getNextStartedActivity());

        Spinner floors = (Spinner) map.findViewById(nz.co.rallavo.R.id.floor_spinner);
        // The spinner lists both floors, with the first one, "Level 1", selected.
        assertEquals(2, floors.getCount());
        assertEquals("Level 1", floors.getSelectedItem());
        // markers() reads the map's second child layer, so the count is the number of markers
        // drawn for this floor.
        assertEquals(2, markers(map).size());
        markers(map).get(0).performClick();
        // One second of main-looper time lets the click's posted work run before the card is read.
        idle(1000);
        assertEquals("River of Light", text(map, ResourceIds.fragment_dradevex_map_poi_view_story_name));
        // A bottom margin of 0 means the card is fully shown.
        assertEquals(0, cardMargin(map));
        tap(map.getTriceMap(), 160, 20);
        // A tap on an empty part of the plan hides the card by moving its bottom margin to minus
        // its height.
        assertEquals(-map.poiView.getHeight(), cardMargin(map));

        floors.setSelection(1);
        // idle(0) runs only the work already due, which redraws the markers for the newly selected
        // floor.
        idle(0);
        assertEquals(2, markers(map).size());
        markers(map).get(0).performClick();
        idle(1000);
        assertEquals("The Quiet Room", text(map, ResourceIds.fragment_dradevex_map_poi_view_story_name));
        // Clicking the card opens EntityActivity, and its "entity" extra carries the point's
        // story.
        map.poiView.performClick();
        TestDevice.waitFor("the story", () -> shadowOf(map).peekNextStartedActivity() != null);
        Intent story = shadowOf(map).getNextStartedActivity();
        assertEquals(EntityActivity.class.getName(), story.getComponent().getClassName());
        assertEquals("story-quiet-room", ((Entity) story.getParcelableExtra("entity")).getUid());
    }

    @Test
    public void searchFindsAPointByPartOfItsNameAndKeepsItInTheRecentSearches() {
        DradevexMapActivity map = openMap();
        EditText search = (EditText) map.findViewById(nz.co.rallavo.R.id.edit_text);
        search.requestFocus();
        // "L" matches two point names, and Blue Field is the second row.
        search.setText("L");
        idle(0);
        ListView results = (ListView) map.findViewById(nz.co.rallavo.R.id.list_view_search);
        assertEquals(2, results.getCount());
        // Both rows must be laid out and fit inside the list's height.
        assertAllRowsShow(results);
        assertEquals("Blue Field", text(results.getChildAt(1), nz.co.rallavo.R.id.poi_name));
        // Clicks row 1 by position; the row id passed is 0.
        results.performItemClick(results.getChildAt(1), 1, 0);
        idle(1000);
        assertEquals("Blue Field", text(map, ResourceIds.fragment_dradevex_map_poi_view_story_name));

        search.requestFocus();
        idle(0);
        // Upper-case "LIGHT" still matches "River of Light", so matching ignores case.
        search.setText("LIGHT");
        idle(0);
        results = (ListView) map.findViewById(nz.co.rallavo.R.id.list_view_search);
        assertEquals(1, results.getCount());
        assertEquals("River of Light", text(results.getChildAt(0), nz.co.rallavo.R.id.poi_name));
        results.performItemClick(results.getChildAt(0), 0, 0);
        idle(1000);
        assertEquals("River of Light", text(map, ResourceIds.fragment_dradevex_map_poi_view_story_name));

        // Focusing the empty search field brings up the recent searches.
        search.requestFocus();
        idle(0);
        ListView recent = (ListView) map.findViewById(nz.co.rallavo.R.id.list_view_recent_search);
        assertEquals(2, recent.getCount());
        assertAllRowsShow(recent);
        // The point picked last comes first, so the list runs newest first.
        assertEquals("River of Light", text(recent.getChildAt(0), nz.co.rallavo.R.id.poi_name));
        map.findViewById(nz.co.rallavo.R.id.more_history).performClick();
        // The full history opens for a result with request code 100.
        ShadowActivity.IntentForResult history = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(100, history.requestCode);
        // RecentSearchActivity is built from that intent, and its list has the same first entry.
        RecentSearchActivity all = Robolectric.buildActivity(RecentSearchActivity.class, history.intent).setup().get();
        ListView list = (ListView) all.findViewById(nz.co.rallavo.R.id.list_view_recent_search);
        assertEquals("River of Light", text(list.getChildAt(0), nz.co.rallavo.R.id.poi_name));
    }

    @Test
    public void markersSitOnTheirPlanPointsAndMoveWithThePlan() {
        DradevexMapActivity map = openMap();
        TriceIndoorMap indoor = map.getTriceMap();
        // The plan is the map's first child; its layout size is the plan's 1600 x 1200.
        View plan = indoor.getChildAt(0);
        assertEquals(1600, plan.getLayoutParams().width);
        assertEquals(1200, plan.getLayoutParams().height);
        // The whole 1600 x 1200 plan fits the view, centred.
        float scale = Math.min(indoor.getWidth() / 1600f, indoor.getHeight() / 1200f);
        assertEquals(scale, plan.getScaleX(), 1e-4);
        // The plan is centred vertically. For example, in an 800 x 900 view the scale is min(0.5,
        // 0.75) = 0.5, so the plan is 600 high and sits (900 - 600) / 2 = 150 from the top.
        assertEquals((indoor.getHeight() - 1200 * scale) / 2, plan.getTranslationY(), 0.5);
        // After three idle seconds the gesture prompt is visible; the drag below must hide it.
        idle(3000);
        assertEquals(View.VISIBLE, map.gesturePrompt.getVisibility());

        drag(indoor, 60, -40);
        assertEquals(View.GONE, map.gesturePrompt.getVisibility());
        // River of Light at (420, 310) and Blue Field at (1180, 640): each marker's centre on its plan point.
        int[][] points = {{420, 310}, {1180, 640}};
        for (int i = 0; i < 2; i++) {
            TriceMarker marker = markers(map).get(i);
            // A marker's centre is its translation plus half its size, and it must equal the
            // plan's translation plus point times scale. At scale 0.5 with no x offset, River of
            // Light's centre x is 420 * 0.5 = 210.
            assertEquals(plan.getTranslationX() + points[i][0] * scale, marker.getTranslationX() + marker.getWidth() / 2f, 0.5);
            assertEquals(plan.getTranslationY() + points[i][1] * scale, marker.getTranslationY() + marker.getHeight() / 2f, 0.5);
        }
    }

    @Test
    public void theBuildingManagerReportsAnUnknownBuildingAndListsBuildingsForNoListener() {
        // A fresh manager on the application; the unknown uid must end in onError rather than
        // onSuccess.
        TriceBuildingManager manager = new TriceBuildingManager(RuntimeEnvironment.getApplication());
        // One-element arrays act as flags that the callbacks can set and the waits can read.
        final boolean[] failed = {false};
        manager.loadBuildingByUid("building-unknown", new TriceBuildingManager.TriceBuildingCallback() {
            @Override
            public void onSuccess(TriceBuilding building) {
            }

            @Override
            public void onError() {
                failed[0] = true;
            }
        });
        TestDevice.waitFor("the error", () -> failed[0]);

        final boolean[] answered = {false};
        // The listener fires when any request on the shared Volley queue finishes.
        // loadBuildingsBrief is given no listener, so this listener is the only signal that the
        // list has arrived.
        RequestManager.getInstance().getRequestQueue().addRequestFinishedListener(request -> answered[0] = true);
        manager.loadBuildingsBrief(null);
        TestDevice.waitFor("the building list", () -> answered[0]);
        // The first brief in the list is the server's main building.
        assertEquals("building-main", manager.getBuildingBrief().get(0).getUid());
    }

    /** The map of the server's building as the home menu opens it: loaded by TriceBuildingManager, floor 0. */
    private static DradevexMapActivity openMap() {
        // Holds the building that the callback delivers, for the wait below to see.
        final TriceBuilding[] loaded = new TriceBuilding[1];
        new TriceBuildingManager(RuntimeEnvironment.getApplication()).loadBuildingByUid("building-main",
                new TriceBuildingManager.TriceBuildingCallback() {
                    @Override
                    public void onSuccess(TriceBuilding building) {
                        loaded[0] = building;
                    }

                    @Override
                    public void onError() {
                    }
                });
        TestDevice.waitFor("the building", () -> loaded[0] != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DradevexMapActivity.class);
        // The building goes under the key that the map activity reads, together with floor 0.
        intent.putExtra("nz.co.rallavo.location.activity.TriceMapActivity.Building", loaded[0]);
        intent.putExtra("floor", 0);
        return ready(intent);
    }

    private static DradevexMapActivity ready(Intent intent) {
        final DradevexMapActivity map = Robolectric.buildActivity(DradevexMapActivity.class, intent).setup().get();
        // poiView being set is taken as the map being ready to use.
        TestDevice.waitFor("the map ready", () -> map.poiView != null);
        return map;
    }

    private static List<TriceMarker> markers(DradevexMapActivity map) {
        List<TriceMarker> found = new ArrayList<>();
        // The marker layer is the map's second child. Every child is cast to TriceMarker, so any
        // other kind of child would throw.
        ViewGroup layer = (ViewGroup) map.getTriceMap().getChildAt(1);
        for (int i = 0; i < layer.getChildCount(); i++) {
            found.add((TriceMarker) layer.getChildAt(i));
        }
        return found;
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string.
     * contentEquals compares the characters of any CharSequence.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof check in the loop condition keeps leaf views from being cast to
        // ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Each row of the list shows whole. */
    private static void assertAllRowsShow(ListView list) {
        // One child view per item means every row is laid out; the last row's bottom inside the
        // list's height means all rows fit.
        assertEquals(list.getCount(), list.getChildCount());
        assertTrue(list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(DradevexMapActivity map, int id) {
        // Searches from the window's decor view, so a view anywhere in the window is found.
        return text(map.getWindow().getDecorView(), id);
    }

    private static int cardMargin(DradevexMapActivity map) {
        // The card's bottom margin, which the map moves to show or hide the card.
        return ((RelativeLayout.LayoutParams) map.poiView.getLayoutParams()).bottomMargin;
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at one point 50 ms apart, then a second of idle time so the tap's effects
        // land.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(1000);
    }

    private static void drag(View view, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
        // Four moves, each a quarter of the way. With dx = 60 from x = 100, they reach 115, 130,
        // 145 and 160, at 20 ms apart.
        for (int step = 1; step <= 4; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE,
                    100 + dx * step / 4, 200 + dy * step / 4, 0));
        }
        // The up event lands at the full offset 100 ms after the down, then one idle second
        // follows.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100 + dx, 200 + dy, 0));
        idle(1000);
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by the given time and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }
}
