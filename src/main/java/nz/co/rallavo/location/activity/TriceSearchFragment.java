/*
 * Shows a search screen over one floor: a card of up to three recent searches and a card of points
 * of interest whose names contain the typed text. The host creates it with the floor and recent
 * list in its arguments, then calls setSearchText as the query changes and
 * setOnSearchClickListener to receive picks. Picking a row from either card hides the keyboard,
 * pops this fragment off the back stack and hands the matching point of interest to the listener.
 * The more-history view opens RecentSearchActivity with the full list, and exitAnimation lets the
 * host play the closing reveal before removing it.
 */
package nz.co.rallavo.location.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

import nz.co.rallavo.R;
import nz.co.rallavo.building.TriceFloor;
import nz.co.rallavo.building.TricePointOfInterest;
import nz.co.rallavo.library.image.ImageManager;
import nz.co.rallavo.library.list.ListUtils;
import nz.co.rallavo.library.view.MaterialHelper;
import nz.co.rallavo.library.view.ViewUtils;
import nz.co.rallavo.utils.TriceLog;

/**
 * Search Fragment. Contains the search results and the recent search results
 */
public class TriceSearchFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    private ListView mListViewSearch;

    private CardView mCardViewSearch;
    private TriceFloor mCurrentFloor;
    private ListView mListViewRecentSearch;
    private CardView mCardViewRecentSearch;
    private RecentSearchAdapter mRecentSearchAdapter;
    private SearchAdapter mSearchAdapter;
    /**
     * Full recent list from the arguments; the recent card's adapter sees only its first
     * MAX_HISTORY_ITEM entries, and onItemClick indexes this list directly, which lines up because
     * that view starts at index 0.
     */
    private ArrayList<RecentSearchedPointOfInterest> mRecentSearchPoi;
    /**
     * Backing list shared with mSearchAdapter; setSearchText refills it in place so the adapter
     * shows the new results after notifyDataSetChanged.
     */
    private List<TricePointOfInterest> mPointOfInterests;
    /**
     * May be null; a click then only closes the fragment.
     */
    private OnSearchClickListener mListener;
    private View mMoreRecentHistory;
    /**
     * Argument key; when true the scroll view appears through a circular reveal once laid out,
     * otherwise it is made visible straight away.
     */
    protected static final String REVEAL_ANIMATION = "animation.material.reveal";
    /**
     * Stays null if ViewUtils.materialDesignHelper throws, and exitAnimation then skips the exit
     * animation.
     */
    MaterialHelper mMaterialHelper;
    ScrollView mScrollView;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search, container, false);

        mListViewSearch = (ListView) root.findViewById(R.id.list_view_search);
        mCardViewSearch = (CardView) root.findViewById(R.id.card_view_search);
        mListViewRecentSearch = (ListView) root.findViewById(R.id.list_view_recent_search);
        mCardViewRecentSearch = (CardView) root.findViewById(R.id.card_view_recent_search);
        // Both the floor and the recent list must be in the arguments, since the list's size is
        // read right below.
        mCurrentFloor = getArguments().getParcelable(TriceMapActivity.EXTRA_FLOOR);
        mRecentSearchPoi = getArguments().getParcelableArrayList(TriceMapActivity.EXTRA_SAVED_POI);
        mPointOfInterests = new ArrayList<TricePointOfInterest>();

        int size = mRecentSearchPoi.size();
        // Caps the recent card at MAX_HISTORY_ITEM rows, e.g. five saved entries give subList(0,
        // 3) and two give subList(0, 2); subList is a view over mRecentSearchPoi, not a copy.
        mRecentSearchAdapter = new RecentSearchAdapter(getActivity(), R.layout.item_list_search, mRecentSearchPoi.subList(0, size > MAX_HISTORY_ITEM ? MAX_HISTORY_ITEM : size));
        mSearchAdapter = new SearchAdapter(getActivity(), R.layout.item_list_search, mPointOfInterests);

        mMoreRecentHistory = root.findViewById(R.id.more_history);
        mMoreRecentHistory.setOnClickListener(this);

        mListViewSearch.setAdapter(mSearchAdapter);
        mListViewSearch.setOnItemClickListener(this);
        mListViewRecentSearch.setOnItemClickListener(this);
        mListViewRecentSearch.setAdapter(mRecentSearchAdapter);
        // The recent card is only shown when there is history, and its list height is then set
        // from its rows.
        if (!mRecentSearchPoi.isEmpty()) {
            mCardViewRecentSearch.setVisibility(View.VISIBLE);
            ViewUtils.setListViewHeightBasedOnChildren(mListViewRecentSearch);
        }

        mScrollView = (ScrollView) root.findViewById(R.id.scroll_view);
        // Any touch on the scroll area hides the soft keyboard; returning false leaves the touch
        // to the scroll view so scrolling still works.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View focusedView = getActivity().getCurrentFocus();
                if (focusedView != null) {
                    imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
                return false;
            }
        });

        try {
            mMaterialHelper = ViewUtils.materialDesignHelper();
            if (getArguments().getBoolean(REVEAL_ANIMATION)) {
                // The reveal waits for the first global layout so the view has its size, and the
                // listener removes itself so the reveal runs only once.
                mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mMaterialHelper.createCircularReveal(mScrollView);
                        mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } else {
                mScrollView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            TriceLog.e(e.getMessage());
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setOnSearchClickListener(OnSearchClickListener clickListener) {
        this.mListener = clickListener;
    }

    /**
     * Rebuilds mPointOfInterests from the current floor by case-insensitive substring match, e.g.
     * "cafe" matches "Main Cafe". An empty text matches every name but still shows the recent card
     * instead of results, as does a query with no match; the recent card only reappears if there
     * is history.
     */
    public void setSearchText(String newText) {
        mPointOfInterests.clear();
        List<TricePointOfInterest> pois = mCurrentFloor.getPointsOfInterest();
        for (TricePointOfInterest poi : pois) {
            if (poi.getName().toLowerCase().contains(newText.toLowerCase())) {
                mPointOfInterests.add(poi);
            }
        }
        if (mPointOfInterests.isEmpty() || newText.isEmpty()) {
            if (!mRecentSearchPoi.isEmpty()) {
                mCardViewRecentSearch.setVisibility(View.VISIBLE);
            }
            mCardViewSearch.setVisibility(View.GONE);
        } else {
            mCardViewRecentSearch.setVisibility(View.GONE);
            mCardViewSearch.setVisibility(View.VISIBLE);
            mSearchAdapter.notifyDataSetChanged();
            ViewUtils.setListViewHeightBasedOnChildren(mListViewSearch);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
        getActivity().getSupportFragmentManager().popBackStack();
        if (parent.getId() == R.id.list_view_search) {
            if (mListener != null) {
                mListener.onItemClicked(mPointOfInterests.get(position));
            }
        } else if (parent.getId() == R.id.list_view_recent_search) {
            RecentSearchedPointOfInterest recentPoi = mRecentSearchPoi.get(position);
            TricePointOfInterest poi = ListUtils.find(mCurrentFloor.getPointsOfInterest(), recentPoi.mUid, new ListUtils.Comparator<String, TricePointOfInterest>() {
                @Override
                public boolean compare(String uid, TricePointOfInterest poi) {
                    return uid.toLowerCase().equals(poi.getUid().toLowerCase());
                }
            });

            if (mListener != null) {
                mListener.onItemClicked(poi);
            }
        }
    }

    @Override
    public void onClick(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
        Intent intent = new Intent(getActivity(), RecentSearchActivity.class);
        intent.putExtra(TriceMapActivity.EXTRA_SAVED_POI, mRecentSearchPoi);
        getActivity().startActivityForResult(intent, TriceMapActivity.REQUEST_RECENT_SEARCH);
    }

    /**
     * Plays the circular exit on the scroll view, or calls onAnimationEnd(null) right away when
     * there is no helper, so the caller gets the end callback either way.
     */
    public void exitAnimation(Animator.AnimatorListener listener) {
        if (mMaterialHelper != null) {
            mMaterialHelper.createCircularExit(mScrollView, listener);
        } else {
            listener.onAnimationEnd(null);
        }
    }

    /**
     * Upper bound on rows in the recent card; the full list still goes to RecentSearchActivity.
     */
    private static final int MAX_HISTORY_ITEM = 3;

    public interface OnSearchClickListener {
        void onItemClicked(TricePointOfInterest poi);
    }

    /**
     * Renders search rows; mItems is the same list the fragment fills, so getView reads the
     * current results.
     */
    static class SearchAdapter extends ArrayAdapter<TricePointOfInterest> {

        private List<TricePointOfInterest> mItems;

        public SearchAdapter(Context context, int resource, List items) {
            super(context, resource, items);
            mItems = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TricePointOfInterest poi = mItems.get(position);
            ViewHolder viewHolder;
            View rowView = convertView;
            // Recycled rows reuse the ViewHolder stored in their tag, so the findViewById lookups
            // run only when a row is first inflated.
            if (convertView == null) {
                rowView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_search, parent, false);
                viewHolder = new ViewHolder(rowView);
                rowView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.name.setText(poi.getName());
            // A "story_image" custom-data URL is preferred for the thumbnail, with the POI icon as
            // the fallback; both load through the shared image loader.
            if (poi.getCustomData().getCustomDataByKey("story_image") != null) {
                viewHolder.thumbnail.setImageUrl(poi.getCustomData().getCustomDataByKey("story_image"), ImageManager.getInstance().getImageLoader());
            } else {
                viewHolder.thumbnail.setImageUrl(poi.getIcon(), ImageManager.getInstance().getImageLoader());
            }

            return rowView;
        }

        public static class ViewHolder {
            public TextView name;
            NetworkImageView thumbnail;

            public ViewHolder(View convertView) {
                name = (TextView) convertView.findViewById(R.id.poi_name);
                thumbnail = (NetworkImageView) convertView.findViewById(R.id.poi_thumbnail);
            }
        }

    }

}
