/*
 * Lays out module items in a RecyclerView between a header spacer and a footer spacer. Each item's
 * position is its view type. The renderer registered for its ModuleType creates the holder, and
 * the renderer registered under the holder class's simple name binds it. After each bind, a
 * HeightRecorder stores the item's laid-out height. The footer is sized to the content root height
 * minus the summed item heights, so short content still fills the screen. If no heights are
 * recorded yet when the footer binds, pendingFooterLayout makes the next recorded height trigger
 * notifyDataSetChanged, so the footer is sized again.
 */
package nz.co.dradevex.sdk.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nz.co.dradevex.sdk.AListItem.BaseModuleItem;
import nz.co.dradevex.sdk.AListItem.BaseModuleItem.ModuleType;
import nz.co.dradevex.sdk.activities.ParallaxHeaderActivity;
import nz.co.dradevex.sdk.core.ui.holder.ItemHeaderViewHolder;
import nz.co.dradevex.sdk.features.signin.ui.SignInModuleDelegate;
import nz.co.dradevex.sdk.features.signin.ui.SignInModuleViewHolder;
import nz.co.dradevex.sdk.interfaces.ModuleViewFactory;
import nz.co.dradevex.sdk.moduleviews.AudioModuleRenderer;
import nz.co.dradevex.sdk.moduleviews.AudioModuleViewHolder;
import nz.co.dradevex.sdk.moduleviews.ImageModuleRenderer;
import nz.co.dradevex.sdk.moduleviews.ImageModuleViewHolder;
import nz.co.dradevex.sdk.moduleviews.LocationViewHolder;
import nz.co.dradevex.sdk.moduleviews.ModuleLinkDelegate;
import nz.co.dradevex.sdk.moduleviews.ModuleLinkViewHolder;
import nz.co.dradevex.sdk.moduleviews.ModuleLocationDelegate;
import nz.co.dradevex.sdk.moduleviews.NoConnectionModuleRenderer;
import nz.co.dradevex.sdk.moduleviews.NoConnectionViewHolder;
import nz.co.dradevex.sdk.moduleviews.NoTicketsModuleRenderer;
import nz.co.dradevex.sdk.moduleviews.NoTicketsViewHolder;
import nz.co.dradevex.sdk.moduleviews.PriceModuleRenderer;
import nz.co.dradevex.sdk.moduleviews.PriceViewHolder;
import nz.co.dradevex.sdk.moduleviews.StoryModuleRenderer;
import nz.co.dradevex.sdk.moduleviews.StoryViewHolder;
import nz.co.dradevex.sdk.moduleviews.TextModuleRenderer;
import nz.co.dradevex.sdk.moduleviews.TextModuleViewHolder;
import nz.co.dradevex.sdk.moduleviews.TicketProfileRenderer;
import nz.co.dradevex.sdk.moduleviews.TicketProfileViewHolder;
import nz.co.dradevex.sdk.moduleviews.TourModuleRenderer;
import nz.co.dradevex.sdk.moduleviews.TourStoryRenderer;
import nz.co.dradevex.sdk.moduleviews.TourStoryViewHolder;
import nz.co.dradevex.sdk.moduleviews.TourViewHolder;
import nz.co.dradevex.sdk.moduleviews.VideoModuleRenderer;
import nz.co.dradevex.sdk.moduleviews.VideoViewHolder;
import nz.co.dradevex.sdk.utils.DimensionUtils;

@SuppressWarnings("rawtypes")
public class ModuleRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final String TAG = ModuleRecyclerAdapter.class.getSimpleName();
    private List<BaseModuleItem> items = new ArrayList<>();
    /**
     * Starts at -1 so that the first item, at index 0, animates.
     */
    private int lastAnimatedPosition = -1;
    private Context context;

    private View headerView;

    private View footerView;

    //The height of each of the ModuleViewHolders;
    HashMap<Integer, Integer> itemHeights;

    /**
     * Set when the footer is bound before any item height is recorded. HeightRecorder clears it
     * and calls notifyDataSetChanged() once the next height arrives.
     */
    boolean pendingFooterLayout;

    /**
     * Keyed by ModuleType ordinal and read only in onCreateViewHolder.
     */
    private HashMap<Integer, ModuleViewFactory> renderersByType;
    /**
     * Read only in onBindViewHolder. This map holds its own renderer instances, so the object that
     * creates a holder is not the one that binds it.
     */
    private HashMap<String, ModuleViewFactory> renderersByName;

    private final boolean animateItems;
    private final boolean singleColumn;
    /**
     * Added once for each recorded height in computeListHeight.
     */
    private final int itemSpacing;

    public ModuleRecyclerAdapter(Context context, List<BaseModuleItem> initialItems, int placeholderHeight, boolean animateItems, boolean singleColumn, int gapSize) {
        this.context = context;
        this.animateItems = animateItems;
        this.singleColumn = singleColumn;
        this.itemSpacing = gapSize;

        // headerView is only assigned here and is never null, so headerCount() always returns 1 and
        // the footer row always exists.
        this.headerView = createSpacer(placeholderHeight);
        // The footer starts with zero height and is resized each time it is bound.
        this.footerView = createSpacer(0);

        // A copy, so that the holder made for a position is always bound to the item it was made
        // for: a caller's later change to its own list shows only through a new adapter.
        this.items = initialItems == null ? null : new ArrayList<>(initialItems);

        // Keys are item indexes, which are adapter positions minus the header.
        itemHeights = new HashMap<>();
        renderersByType = new HashMap<>();
        renderersByName = new HashMap<>();

        // An item whose type had no entry here would get null in onCreateViewHolder.
        renderersByType.put(ModuleType.TEXT.ordinal(), new TextModuleRenderer());
        renderersByType.put(ModuleType.PRICE.ordinal(), new PriceModuleRenderer());
        renderersByType.put(ModuleType.IMAGE.ordinal(), new ImageModuleRenderer());
        renderersByType.put(ModuleType.VIDEO.ordinal(), new VideoModuleRenderer());
        renderersByType.put(ModuleType.LINK.ordinal(), new ModuleLinkDelegate());
        renderersByType.put(ModuleType.STORY.ordinal(), new StoryModuleRenderer());
        renderersByType.put(ModuleType.TOUR_LANDING.ordinal(), new TourModuleRenderer());
        renderersByType.put(ModuleType.TOUR_STORY.ordinal(), new TourStoryRenderer());
        renderersByType.put(ModuleType.NO_CONNECTION.ordinal(), new NoConnectionModuleRenderer());
        renderersByType.put(ModuleType.LOCATION.ordinal(), new ModuleLocationDelegate());
        renderersByType.put(ModuleType.AUDIO.ordinal(), new AudioModuleRenderer());
        renderersByType.put(ModuleType.SIGN_IN.ordinal(), new SignInModuleDelegate());
        renderersByType.put(ModuleType.PROFILE_TICKETS.ordinal(), new TicketProfileRenderer());
        renderersByType.put(ModuleType.NO_TICKETS.ordinal(), new NoTicketsModuleRenderer());

        // Renderers keyed by the simple name of the view holder class they bind
        renderersByName.put(TextModuleViewHolder.class.getSimpleName(), new TextModuleRenderer());
        // Each key must be the simple name of the holder class the matching renderer creates;
        // otherwise the lookup in onBindViewHolder returns null.
        renderersByName.put(PriceViewHolder.class.getSimpleName(), new PriceModuleRenderer());
        renderersByName.put(ImageModuleViewHolder.class.getSimpleName(), new ImageModuleRenderer());
        renderersByName.put(VideoViewHolder.class.getSimpleName(), new VideoModuleRenderer());
        renderersByName.put(ModuleLinkViewHolder.class.getSimpleName(), new ModuleLinkDelegate());
        renderersByName.put(StoryViewHolder.class.getSimpleName(), new StoryModuleRenderer());
        renderersByName.put(TourViewHolder.class.getSimpleName(), new TourModuleRenderer());
        renderersByName.put(TourStoryViewHolder.class.getSimpleName(), new TourStoryRenderer());
        renderersByName.put(NoConnectionViewHolder.class.getSimpleName(), new NoConnectionModuleRenderer());
        renderersByName.put(LocationViewHolder.class.getSimpleName(), new ModuleLocationDelegate());
        renderersByName.put(AudioModuleViewHolder.class.getSimpleName(), new AudioModuleRenderer());
        renderersByName.put(SignInModuleViewHolder.class.getSimpleName(), new SignInModuleDelegate());
        renderersByName.put(TicketProfileViewHolder.class.getSimpleName(), new TicketProfileRenderer());
        renderersByName.put(NoTicketsViewHolder.class.getSimpleName(), new NoTicketsModuleRenderer());
    }

    /**
     * Used for both spacers. The view is marked clickable so that touches landing on the spacer
     * are consumed by it.
     */
    private View createSpacer(int height) {
        View spacerView = new View(context);
        spacerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        spacerView.setMinimumHeight(height);
        spacerView.setClickable(true);
        return spacerView;
    }

    /**
     * This is the offset subtracted from positions in onBindViewHolder.
     */
    public int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {

        if (items != null) {
            // With 3 items there are 5 rows: header at 0, items at 1 to 3, footer at 4. A null
            // list still gives the header and the footer.
            return headerView == null ? items.size() : items.size() + 2;
        } else {
            return headerView == null ? 1 : 2;
        }

    }

    // The view type is the position itself, except 0 for the header and -100 for the footer
    @Override
    public int getItemViewType(int position) {
        // Because every item row has its own view type, RecyclerView can only reuse an item holder
        // at the same position.
        int index = position;

        if (position == 0) {
            index = 0;
        } else if (position == (items == null ? 0 : items.size()) + 1) {
            // With 3 items, position 4 gets -100, while position 2 keeps type 2 and maps to
            // items.get(1).
            index = -100;
        }

        return index;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        if (viewType == 0) {
            //if Header
            viewHolder = new SpacerViewHolder(headerView);
        } else if (viewType == -100) {
            //if footer
            viewHolder = new SpacerViewHolder(footerView);
        } else {
            // For item rows the viewType equals the adapter position, which is why subtracting 1
            // gives the item index.
            BaseModuleItem item = items.get(viewType - 1); //First position is the header
            int viewHolderType = item.getModuleType().ordinal();
            // The renderer receives the viewType, the item and the whole list.
            viewHolder = renderersByType.get(viewHolderType).createViewHolder(context, parent, viewType, item, items);
        }

        return viewHolder;

    }

    /**
     * Positions shift by headerCount(), so position 1 binds items.get(0).
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The header gets -1, items get 0 up to size-1, and the footer gets items.size().
        int adjustedPosition = (position - headerCount());

        // Item holders that do not extend ItemHeaderViewHolder fall through and are left unbound.
        if (viewHolder instanceof ItemHeaderViewHolder) {
            BaseModuleItem item = items.get(adjustedPosition);
            String key = viewHolder.getClass().getSimpleName();
            // The renderer returns the view that is then measured and animated.
            View itemView = renderersByName.get(key).bindView(context, viewHolder, adjustedPosition, item);
            // The height is captured on the next global layout, not now, because the view has no
            // final height yet.
            recordHeightOnLayout(itemView, adjustedPosition);
            if (animateItems) animateEntry(itemView, adjustedPosition);
        } else if (viewHolder instanceof SpacerViewHolder) {
            // Only the footer gets here, with adjustedPosition equal to the item count. The header
            // spacer gets -1 and is left unchanged.
            if ((adjustedPosition == (items == null ? 0 : items.size()))) {
                // The cast requires the adapter's context to be a ParallaxHeaderActivity. The
                // height taken is that of the activity's content root.
                int rootViewHeight = ((ParallaxHeaderActivity) context).findViewById(android.R.id.content).getHeight();
                int listHeight = computeListHeight();
                if (listHeight == 0) pendingFooterLayout = true;
                // For example, a root of 1920 px and a list of 1200 px give a 720 px footer, and a
                // 2500 px list gives 0. Before any height is recorded the list is 0, so the footer
                // takes the full root height until the pending rebind.
                int footerHeight = Math.max(rootViewHeight - listHeight, 0); //In the event that the content is larger than the screen height, use 0
                Log.d("headerfooter", "Screen root height is:=" + rootViewHeight + " List height is:= " + listHeight + " footer height is:= " + footerHeight);
                // These RecyclerView layout params replace the AbsListView params that
                // createSpacer gave the footer.
                footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight));
                footerView.setMinimumHeight(footerHeight);
                footerView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            }
        }


    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof ItemHeaderViewHolder) {
            // Animations are cleared only when they could have been started, that is, when
            // animateItems is set.
            if (animateItems) {
                ((ItemHeaderViewHolder) holder).itemView.clearAnimation();
            }
        }
    }

    private void recordHeightOnLayout(View itemView, int adjustedPosition) {
        ViewTreeObserver viewTreeObserver = itemView.getViewTreeObserver();
        // A new listener is added on every bind, so rebinding a position records its height again.
        viewTreeObserver.addOnGlobalLayoutListener(new HeightRecorder(this, itemView, adjustedPosition));


    }

    private int computeListHeight() {
        int height = 0;
        for (Map.Entry<Integer, Integer> viewHolderHeight : itemHeights.entrySet()) {
            // Without singleColumn, each recorded height adds itself plus itemSpacing. For
            // example, heights 300 and 500 with a spacing of 10 give 820.
            height += viewHolderHeight.getValue() + itemSpacing;
            // With singleColumn, only the first entry the HashMap iterates is counted.
            if (singleColumn) break;
        }
        if (singleColumn) {
            Log.d(TAG, "items size " + itemHeights.size());
            // That single row height is multiplied by the number of rows of two items, rounded up,
            // and 3 dp are added. With 5 heights, a first entry of 400 and a spacing of 10, the
            // result is 3 × 410 plus dpToPx(3).
            height = (int) ((((int) Math.ceil(((double) itemHeights.size()) / 2)) * (height)) + DimensionUtils.dpToPx(context, 3));
        }
        return height;
    }

    /**
     * Keyed by item index. An item animates only when its index passes the highest one animated so
     * far, so scrolling back does not replay the animation.
     */
    private void animateEntry(View elementToAnimate, int position) {
        //do scale in, fade in animation

        if (position > lastAnimatedPosition) {

            ObjectAnimator scaleInxAnim = ObjectAnimator.ofFloat(elementToAnimate, "scaleX", 0.5f, 1f);
            ObjectAnimator scaleInxAnimy = ObjectAnimator.ofFloat(elementToAnimate, "scaleY", 0.5f, 1f);
            ObjectAnimator faderAnimIn = ObjectAnimator.ofFloat(elementToAnimate, "alpha", 0f, 1f);
            AnimatorSet animSetIn = new AnimatorSet();
            animSetIn.setDuration(300);
            animSetIn.playTogether(scaleInxAnim, scaleInxAnimy, faderAnimIn);
            animSetIn.start();

            lastAnimatedPosition = position;
        }
    }


}
