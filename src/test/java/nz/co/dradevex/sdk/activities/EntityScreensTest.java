package nz.co.dradevex.sdk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nz.co.dradevex.sdk.AListItem.BaseModuleItem;
import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.adapter.ModuleRecyclerAdapter;
import nz.co.dradevex.sdk.core.network.model.RequestBuilder;
import nz.co.dradevex.sdk.core.network.okhttp.NetworkClient;
import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.sdk.fragments.EntityTabFragment;
import nz.co.dradevex.sdk.models.entity.Entities;
import nz.co.dradevex.sdk.models.entity.Entity;
import nz.co.dradevex.sdk.models.entity.EntityEmbed;
import nz.co.dradevex.sdk.models.module.Module;
import nz.co.dradevex.sdk.models.module.ModuleBlock;
import nz.co.dradevex.sdk.models.module.Modules;
import nz.co.dradevex.sdk.moduleviews.AudioModuleRenderer;
import nz.co.dradevex.sdk.moduleviews.StoryModuleRenderer;
import nz.co.dradevex.sdk.moduleviews.TextModuleRenderer;
import nz.co.dradevex.sdk.moduleviews.TourStoryRenderer;
import nz.co.dradevex.sdk.services.MediaPlayerService;
import nz.co.dradevex.testing.TestDevice;
import nz.co.dradevex.thebroad.features.home.ui.HomeActivity;
import replacementserver.ReplacementServer;

/** The entity screen, its tab lists and cards, and the tour stop, against the replacement server's data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EntityScreensTest {

    @Before
    public void start() throws Exception {
        TestDevice.start();
    }

    /** A home menu item's entity shows its title, its tabs and the About list's cards, and the list can be dragged. */
    @Test
    public void homeMenuEntityShowsItsTabsAndAboutCards() throws Exception {
        EntityActivity visit = open(EntityActivity.class, fromHomeMenu("story-visit"));

        assertEquals("Visit", ((TextView) visit.findViewById(ResourceIds.entity_parallax_title_text)).getText().toString());
        assertShownWhole(visit.findViewById(ResourceIds.entity_parallax_title_text));
        assertEquals(Arrays.asList("About"), titles(visit));
        assertEquals(Arrays.asList("TextModuleViewHolder", "PriceViewHolder", "LocationViewHolder", "ModuleLinkViewHolder"),
                cards(tab(visit, 0)));

        // The list blocks drags only while its request is in flight.
        assertFalse(blocksDrags(tab(visit, 0).recyclerView));
    }

    /** An organization opens on the tab its entity names the default, here its stories after About. */
    @Test
    public void organizationOpensOnItsDefaultTab() throws Exception {
        JsonObject organization = JsonParser.parseString(body("entity/organization/organization-1")).getAsJsonObject();
        JsonArray tabs = organization.getAsJsonObject("attributes").getAsJsonObject("locale").getAsJsonArray("tabs");
        tabs.get(0).getAsJsonObject().addProperty("default", false);
        tabs.get(1).getAsJsonObject().addProperty("default", true);
        EntityActivity screen = open(EntityActivity.class, showing(new Gson().fromJson(organization, Entity.class)));

        assertEquals(Arrays.asList("About", "Artworks"), titles(screen));
        assertEquals(1, screen.viewPager.getCurrentItem());
    }

    /** A pull while the starting tab's first load is in flight: the load's spinner goes, and the list can be dragged once the loads end. */
    @Test
    public void aPullDuringTheFirstLoadLeavesNoSpinnerAndTheListDraggable() throws Exception {
        EntityActivity collection = Robolectric.buildActivity(EntityActivity.class, fromHomeMenu("story-collection")).setup().get();
        for (int i = 0; i < 1000 && ShadowDialog.getLatestDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        EntityTabFragment list = tab(collection, 0);
        ((SwipeRefreshLayout.OnRefreshListener) list).onRefresh();

        TestDevice.waitFor("a list that can be dragged", () -> !blocksDrags(list.recyclerView));
        assertFalse(spinner.isShowing());
    }

    /**
     * A list's adapter keeps the items it was given: the tab's items that a refresh changes before it sets its new
     * adapter leave the cards shown as they are, and an adapter given no items holds its two spacer rows.
     */
    @Test
    public void aListsAdapterKeepsTheItemsItWasGiven() throws Exception {
        EntityActivity visit = open(EntityActivity.class, fromHomeMenu("story-visit"));
        EntityTabFragment about = tab(visit, 0);

        // The collection's one text card has one block, the visit's two.
        about.items.clear();
        about.items.addAll(modules("entity/story/story-collection"));
        about.items.get(0).setModuleType("text");
        about.notifyAdapter();
        idle();
        assertEquals("Opening hours", ((TextView) holder(about, 1).findViewById(ResourceIds.module_header_module_name)).getText().toString());
        assertEquals(6, about.recyclerView.getAdapter().getItemCount());

        about.recyclerView.setAdapter(new ModuleRecyclerAdapter(visit, null, 0, true, false, 0));
        idle();
        assertEquals(2, about.recyclerView.getChildCount());
    }

    /** A story's header; its tap opens the single image where feature bit 8 is set; like flips; home leaves. */
    @Test
    public void storyHeaderAndItsButtons() throws Exception {
        EntityActivity story = open(EntityActivity.class, showing(entity("entity/story/story-river-of-light")));

        assertEquals("Maya Okafor", ((TextView) story.findViewById(ResourceIds.entity_parallax_supertitle_text)).getText().toString());
        assertShownWhole(story.findViewById(ResourceIds.entity_parallax_title_text));
        assertEquals("42 likes", ((TextView) story.findViewById(ResourceIds.entity_parallax_subtitle_text)).getText().toString());
        story.findViewById(ResourceIds.entity_parallax_header_image_clickable_view).performClick();
        Intent image = shadowOf(story).getNextStartedActivity();
        assertEquals(SingleImageFullScreenActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("https://localhost:8443/media/image/story-river-of-light-cover-low.png", image.getStringExtra("image_url"));
        assertEquals("<p>Maya Okafor, River of Light, 2015.</p>", image.getStringExtra("image_caption"));

        story.findViewById(ResourceIds.entity_parallax_fab_button_container).performClick();
        idle();
        idle();
        assertEquals("checked", story.fabContainer.getTag());
        ((View) story.findViewById(ResourceIds.toolbar_item_home_icon).getParent()).performClick();
        idle();
        Intent home = shadowOf(story).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(story.isFinishing());
    }

    /** A card's tap starts what its listener names, with the extras the next screen reads. */
    @Test
    public void cardTapsStartTheirScreens() throws Exception {
        EntityActivity about = open(EntityActivity.class, showing(entity("entity/story/story-about")));

        holder(tab(about, 0), 2).findViewById(ResourceIds.module_image_grid_layout_thumbnail_container_2).performClick();
        Intent images = shadowOf(about).getNextStartedActivity();
        assertEquals(ModuleImageFullScreenActivity.class.getName(), images.getComponent().getClassName());
        assertEquals(1, images.getIntExtra("selected_image_position", -1));
        assertEquals(3, images.<ModuleBlock>getParcelableArrayListExtra("module_block_array_list").size());

        // The third track sits in the second row's first column.
        ViewGroup tracks = holder(tab(about, 0), 4).findViewById(ResourceIds.module_content);
        tracks.getChildAt(1).findViewById(ResourceIds.module_audio_grid_layout_thumbnail_container).performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MediaPlayerService.class.getName(), play.getComponent().getClassName());
        assertEquals("action_play_fresh", play.getAction());
        assertEquals(2, play.getIntExtra("media_player_info_position", -1));
        assertEquals("About the Museum", play.getStringExtra("media_player_info_entity_name"));

        // The network off: a pull on a list shows the no-connection card, and no request reaches the server.
        EntityActivity collection = open(EntityActivity.class, fromHomeMenu("story-collection"));
        int requests = quietServerRequests();
        TestDevice.setConnected(false);
        pull(collection, tab(collection, 0));
        TestDevice.waitFor("the no-connection card", () -> tab(collection, 0).items.size() == 1);
        assertEquals(Arrays.asList("NoConnectionViewHolder"), cards(tab(collection, 0)));
        assertEquals("This content could not be loaded. Check your connection and pull down to try again.", ((TextView)
                holder(tab(collection, 0), 1).findViewById(ResourceIds.module_no_connection_text)).getText().toString());
        assertEquals(requests, ReplacementServer.requests());
    }

    /**
     * A card bound again to another item than the one it was made for shows and opens that item: a story, a tour
     * stop (one without attributes too), and the headers of text and audio cards.
     */
    @Test
    public void aCardBoundToAnotherItemShowsAndOpensIt() throws Exception {
        EntityActivity about = open(EntityActivity.class, showing(entity("entity/story/story-about")));
        RecyclerView list = tab(about, 0).recyclerView;

        StoryModuleRenderer stories = new StoryModuleRenderer();
        Entity river = entity("entity/story/story-river-of-light");
        RecyclerView.ViewHolder story = stories.createViewHolder(about, list, 1, river, null);
        stories.bindView(about, story, 1, river);
        stories.bindView(about, story, 1, entity("entity/story/story-blue-field"));
        story.itemView.findViewById(ResourceIds.module_story_container).performClick();
        idle();
        assertEquals("story-blue-field", shadowOf(about).getNextStartedActivity().<Entity>getParcelableExtra("entity").getUid());

        List<BaseModuleItem> stops = new ArrayList<>(new Gson().fromJson(body("entity/exhibit/exhibit-tour-family/story"),
                Entities.class).getEntitiesList());
        JsonObject bare = new JsonParser().parse(body("entity/story/story-quiet-room")).getAsJsonObject();
        bare.remove("attributes");
        TourStoryRenderer tourStories = new TourStoryRenderer();
        RecyclerView.ViewHolder stop = tourStories.createViewHolder(about, list, 1, stops.get(0), stops);
        tourStories.bindView(about, stop, 0, stops.get(0));
        tourStories.bindView(about, stop, 0, new Gson().fromJson(bare, Entity.class));
        assertEquals("", ((TextView) stop.itemView.findViewById(ResourceIds.module_tour_story_side_bar_center_number_text)).getText().toString());
        stop.itemView.findViewById(ResourceIds.module_tour_story_container).performClick();
        idle();
        assertEquals("story-quiet-room", shadowOf(about).getNextStartedActivity().<Entity>getParcelableExtra("entity").getUid());

        TextModuleRenderer texts = new TextModuleRenderer();
        Module plain = module("{\"type\": \"text\", \"name\": \"Hours\", \"blocks\": [{\"row_header\": \"\", \"body\": \"Daily\"}]}");
        RecyclerView.ViewHolder text = texts.createViewHolder(about, list, 1, plain, null);
        texts.bindView(about, text, 1, plain);
        texts.bindView(about, text, 1, module("{\"type\": \"text\", \"name\": \"Hours\", \"description\": \"Open late\", "
                + "\"blocks\": [{\"row_header\": \"Weekdays\", \"body\": \"Daily\"}]}"));
        assertEquals(View.VISIBLE, text.itemView.findViewById(ResourceIds.module_header_header_container).getVisibility());
        assertEquals(View.VISIBLE, text.itemView.findViewById(ResourceIds.text_module_header).getVisibility());

        AudioModuleRenderer audios = new AudioModuleRenderer();
        BaseModuleItem introduction = modules("entity/exhibit/exhibit-tour-highlights").get(1);
        RecyclerView.ViewHolder audio = audios.createViewHolder(about, list, 1, introduction, null);
        audios.bindView(about, audio, 1, introduction);
        audios.bindView(about, audio, 1, modules("entity/story/story-blue-field").get(2));
        assertEquals(View.VISIBLE, audio.itemView.findViewById(ResourceIds.module_header_header_container).getVisibility());
    }

    /** A text card whose preview would hide less than 50dp shows no show-more and all its text. */
    @Test
    public void aTextCardWithLittleBeyondItsPreviewShowsItAll() throws Exception {
        EntityActivity about = open(EntityActivity.class, showing(entity("entity/story/story-about")));
        RecyclerView.ViewHolder text = new TextModuleRenderer().createViewHolder(about, tab(about, 0).recyclerView, 1,
                module("{\"type\": \"text\", \"name\": \"Hours\", \"preview_count\": 1, \"expand_text\": \"Read more\", "
                        + "\"blocks\": [{\"row_header\": \"\", \"body\": \"Mon to Fri<br>Sat<br>Sun\"}]}"), null);
        assertEquals(View.GONE, text.itemView.findViewById(ResourceIds.module_show_more_root_container).getVisibility());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, text.itemView.findViewById(ResourceIds.module_text_content).getLayoutParams().height);
    }

    /** From a tour's page a stop opens, and its next button opens the following stop of the tour. */
    @Test
    public void tourStopOpensTheNextStop() throws Exception {
        EntityActivity tour = open(EntityActivity.class, showing(entity("entity/exhibit/exhibit-tour-highlights")));
        ViewGroup strip = (ViewGroup) ((ViewGroup) tour.findViewById(ResourceIds.entity_parallax_sliding_tabs)).getChildAt(0);
        assertEquals("Tours", ((TextView) strip.getChildAt(1)).getText().toString());
        assertShownWhole(strip.getChildAt(1));
        strip.getChildAt(1).performClick();
        idle();
        assertEquals(1, tour.viewPager.getCurrentItem());
        holder(tab(tour, 1), 2).findViewById(ResourceIds.module_tour_story_container).performClick();
        idle();
        Intent second = shadowOf(tour).getNextStartedActivity();
        assertEquals(TourStopActivity.class.getName(), second.getComponent().getClassName());

        TourStopActivity stop = open(TourStopActivity.class, second);
        assertEquals("Highlights Tour", ((TextView) stop.findViewById(ResourceIds.entity_parallax_supertitle_text)).getText().toString());
        assertEquals("Stop 2 of 4", ((TextView) stop.findViewById(ResourceIds.tours_story_info_text)).getText().toString());
        assertShownWhole(stop.findViewById(ResourceIds.tours_story_info_text));
        assertShownWhole(stop.findViewById(ResourceIds.tour_next_container));
        stop.findViewById(ResourceIds.tour_next_container).performClick();
        Intent third = shadowOf(stop).getNextStartedActivity();
        assertEquals(TourStopActivity.class.getName(), third.getComponent().getClassName());
        assertEquals("The Quiet Room", third.<Entity>getParcelableExtra("entity").getName());
        assertEquals(2, third.getIntExtra("current_tour_pos", -1));
        assertEquals(4, third.getParcelableArrayListExtra("all_tour_stops").size());
        assertTrue(stop.isFinishing());
    }

    /** The module filter keeps each type that has a card (price too) and drops the others. */
    @Test
    public void moduleFilterKeepsTheTypesThatHaveCards() {
        Modules modules = new Gson().fromJson("{\"data\": [{\"type\": \"price\"}, {\"type\": \"quiz\"}, {\"type\": \"audio\"}]}", Modules.class);
        List<String> kept = new ArrayList<>();
        for (Object module : modules.getValidModulesList(null)) {
            kept.add(((Module) module).getType());
        }
        assertEquals(Arrays.asList("price", "audio"), kept);
    }

    /** Each tab types its items for its cards: the collection's filters, the tour landing and the tour's stops. */
    @Test
    public void eachTabTypesItsItems() throws Exception {
        EntityActivity collection = open(EntityActivity.class, fromHomeMenu("story-collection"));
        assertEquals(Arrays.asList("Artists", "Artworks"), titles(collection));
        assertEquals(Arrays.asList("Maya Okafor:STORY", "Tomás Reyes:STORY"), items(tab(collection, 0)));
        assertEquals(Arrays.asList("Light and Space:STORY", "Works on Paper:STORY"), items(tab(collection, 1)));

        EntityActivity tours = open(EntityActivity.class, fromHomeMenu("story-tours"));
        assertEquals(Arrays.asList("Highlights Tour:TOUR_LANDING", "Family Tour:TOUR_LANDING"), items(tab(tours, 0)));

        EntityActivity family = open(EntityActivity.class, showing(entity("entity/exhibit/exhibit-tour-family")));
        assertEquals(Arrays.asList("Paper City:TOUR_STORY", "Blue Field:TOUR_STORY"), items(tab(family, 0)));
        assertEquals("Family Tour", ((Entity) tab(family, 0).items.get(1)).getParentTourName());
    }

    /** An entity as the server gives it at the path. */
    static Entity entity(String path) {
        return new Gson().fromJson(body(path), Entity.class);
    }

    /** What the server answers at the path. */
    static String body(String path) {
        NetworkClient client = (NetworkClient) BaseApplication.getComponent().getSessionManager();
        return client.executeSync(RequestBuilder.newRequest().setUrl(client.getBaseUrl() + path)).getBody();
    }

    /** The module cards of the entity at the path, as its About list keeps them. */
    static List<BaseModuleItem> modules(String path) {
        return new Gson().fromJson(body(path + "/modules"), Modules.class).getValidModulesList(null);
    }

    static Module module(String json) {
        return new Gson().fromJson(json, Module.class);
    }

    /** The intent that opens an entity's screen. */
    static Intent showing(Entity entity) {
        return new Intent(RuntimeEnvironment.getApplication(), EntityActivity.class).putExtra("entity", entity);
    }

    /** The intent HomeMenuView gives an item's entity, which HomeDataCallback embeds in the organization. */
    static Intent fromHomeMenu(String uid) {
        Entity organization = entity("entity/organization/organization-1");
        String stories = body("entity/exhibit/exhibit-home/story");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntityActivity.class);
        intent.putExtra("header_circular_reveal", true);
        intent.putExtra("tour_override", uid.equals("story-tours"));
        intent.putExtra("collection_override", uid.equals("story-collection"));
        for (Entity entity : new Gson().fromJson(stories, Entities.class).getEntitiesList()) {
            if (entity.getUid().equals(uid)) {
                entity.setEmbeded(new EntityEmbed());
                entity.setEmbededParent(organization);
                intent.putExtra("entity", entity);
            }
        }
        return intent;
    }

    /** The screen, once each tab's list has come from the server. */
    static <T extends EntityActivity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        TestDevice.waitFor("the tabs' lists", () -> {
            if (activity.tabsAdapter == null) {
                return false;
            }
            for (int i = 0; i < activity.tabsAdapter.getCount(); i++) {
                EntityTabFragment tab = tab(activity, i);
                if (tab == null || tab.adapter == null) {
                    return false;
                }
            }
            return true;
        });
        idle();
        return activity;
    }

    static EntityTabFragment tab(EntityActivity activity, int index) {
        return (EntityTabFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + activity.viewPager.getId() + ":" + index);
    }

    static List<String> titles(EntityActivity activity) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < activity.tabsAdapter.getCount(); i++) {
            titles.add(activity.tabsAdapter.getPageTitle(i).toString());
        }
        return titles;
    }

    /** The card holder of each item of the list, as it is laid out. */
    static List<String> cards(EntityTabFragment tab) {
        List<String> cards = new ArrayList<>();
        for (int i = 1; i <= tab.items.size(); i++) {
            holder(tab, i);
            cards.add(tab.recyclerView.findViewHolderForAdapterPosition(i).getClass().getSimpleName());
        }
        return cards;
    }

    /** The list scrolled to the item at the position, as a user scrolls: the item's view. */
    static View holder(EntityTabFragment tab, int position) {
        tab.recyclerView.scrollToPosition(position);
        idle();
        return tab.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The user pulls the list down from its top and lets go. */
    static void pull(EntityActivity activity, EntityTabFragment tab) {
        holder(tab, 0);
        View screen = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 360, 840, 0));
        for (int y = 860; y <= 1260; y += 40) {
            screen.dispatchTouchEvent(MotionEvent.obtain(now, now += 16, MotionEvent.ACTION_MOVE, 360, y, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 16, MotionEvent.ACTION_UP, 360, 1260, 0));
        // The layout holds its spinner out; Robolectric plays no view animation, so the spinner's animation ends
        // here, and the layout's own listener of that end starts the refresh.
        SwipeRefreshLayout layout = (SwipeRefreshLayout) tab.recyclerView.getParent();
        assertTrue(layout.isRefreshing());
        ReflectionHelpers.<Animation.AnimationListener>getField(layout, "mRefreshListener").onAnimationEnd(null);
        idle();
    }

    /** A small drag on the list is taken from it (by the listener that holds it still while it loads). */
    static boolean blocksDrags(RecyclerView list) {
        long now = SystemClock.uptimeMillis();
        list.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 500, 0));
        return list.onInterceptTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 499, 0));
    }

    /** The view shows whole: laid out with a height, and not cut off by what holds it. */
    static void assertShownWhole(View view) {
        Rect visible = new Rect();
        assertTrue(view.isShown() && view.getHeight() > 0);
        assertTrue(view.getGlobalVisibleRect(visible));
        assertEquals(view.getHeight(), visible.height());
    }

    static List<String> items(EntityTabFragment tab) {
        List<String> items = new ArrayList<>();
        for (BaseModuleItem item : tab.items) {
            items.add(((Entity) item).getName() + ":" + item.getModuleType());
        }
        return items;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /** The server's request count once a second has passed with none (the screen's loads and images have arrived). */
    static int quietServerRequests() throws Exception {
        int requests;
        do {
            requests = ReplacementServer.requests();
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                Thread.sleep(100);
            }
        } while (requests != ReplacementServer.requests());
        return requests;
    }
}
