package nz.co.rallavo.location.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import nz.co.rallavo.R;
import nz.co.rallavo.building.TriceBuilding;
import nz.co.rallavo.building.TriceFloor;
import nz.co.rallavo.building.TricePointOfInterest;
import nz.co.rallavo.library.list.ListUtils;
import nz.co.rallavo.library.network.RequestManager;
import nz.co.rallavo.location.TriceIndoorMap;
import nz.co.rallavo.location.TriceMarker;

/**
 * Shows the indoor map of the building passed in the extra EXTRA_BUILDING, at the floor index of
 * the extra "floor", with the point of interest search above it. Subclasses hear the map's events
 * through onMapReady, onMapClick, onMarkerClick and onPointOfInterestedSearched.
 */
public class TriceMapActivity extends AppCompatActivity
{
	static final String EXTRA_BUILDING = "nz.co.rallavo.location.activity.TriceMapActivity.Building";
	static final String EXTRA_FLOOR = "nz.co.rallavo.location.activity.TriceMapActivity.Floor";
	static final String EXTRA_SAVED_POI = "nz.co.rallavo.location.activity.CustomSearchProvider$SavedPoi";

	/**
	 * TriceSearchFragment starts RecentSearchActivity with this request code.
	 */
	static final int REQUEST_RECENT_SEARCH = 100;

	private static final String SEARCH_TAG = TriceSearchFragment.class.getSimpleName();

	private TriceBuilding mBuilding;
	private TriceIndoorMap mTriceMap;
	private CustomSearchProvider mSearchProvider;
	private EditText mSearchText;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trice_map);
		RequestManager.getInstance().initialize(this);
		mSearchProvider = new CustomSearchProvider(this);

		mBuilding = getIntent().getParcelableExtra(EXTRA_BUILDING);
		mTriceMap = new TriceIndoorMap(this, mBuilding, getIntent().getIntExtra("floor", 0));
		RelativeLayout mapHost = (RelativeLayout) findViewById(R.id.map_host);
		mapHost.addView(mTriceMap, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));

		// Focusing the search field opens the search with the recent searches; typing filters it.
		mSearchText = (EditText) findViewById(R.id.edit_text);
		mSearchText.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View view, boolean hasFocus)
			{
				if (hasFocus)
				{
					showSearch();
				}
			}
		});
		mSearchText.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				showSearch().setSearchText(s.toString());
			}
		});
	}

	public TriceIndoorMap getTriceMap()
	{
		return mTriceMap;
	}

	/**
	 * Called once the map has its size and shows the first floor.
	 */
	public void onMapReady()
	{
	}

	/**
	 * Called for a tap on the map, with the plan point tapped.
	 */
	public void onMapClick(int x, int y)
	{
	}

	/**
	 * Called for a tap on a marker.
	 */
	public void onMarkerClick(TriceMarker marker, TricePointOfInterest pointOfInterest)
	{
	}

	/**
	 * Called for a point picked in the search or in the recent searches, or null when a recent
	 * search is no longer in the building. The point is saved as a recent search and centred.
	 */
	public void onPointOfInterestedSearched(TricePointOfInterest pointOfInterest)
	{
		if (pointOfInterest != null)
		{
			mSearchProvider.saveRecentSearch(pointOfInterest, mBuilding);
			mTriceMap.moveTo(pointOfInterest);
		}
	}

	/**
	 * A recent search picked in RecentSearchActivity closes the search and shows its point, on
	 * whichever floor it is.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_RECENT_SEARCH && resultCode == RESULT_OK)
		{
			getSupportFragmentManager().popBackStack();
			mSearchText.clearFocus();
			RecentSearchedPointOfInterest recent = data.getParcelableExtra(EXTRA_SAVED_POI);
			TricePointOfInterest found = null;
			for (int i = 0; i < mBuilding.getFloors().size() && found == null; i++)
			{
				TriceFloor floor = mBuilding.getFloors().get(i);
				found = ListUtils.find(floor.getPointsOfInterest(), recent.mUid, new ListUtils.Comparator<String, TricePointOfInterest>()
				{
					@Override
					public boolean compare(String uid, TricePointOfInterest poi)
					{
						return uid.equalsIgnoreCase(poi.getUid());
					}
				});
				if (found != null && floor != mTriceMap.getCurrentFloor())
				{
					mTriceMap.setCurrentFloor(i);
				}
			}
			onPointOfInterestedSearched(found);
		}
	}

	/**
	 * Back closes an open search with its exit animation.
	 */
	@Override
	public void onBackPressed()
	{
		TriceSearchFragment fragment = (TriceSearchFragment) getSupportFragmentManager().findFragmentByTag(SEARCH_TAG);
		if (fragment != null)
		{
			mSearchText.clearFocus();
			fragment.exitAnimation(new AnimatorListenerAdapter()
			{
				@Override
				public void onAnimationEnd(Animator animation)
				{
					getSupportFragmentManager().popBackStack();
				}
			});
		}
		else
		{
			super.onBackPressed();
		}
	}

	/**
	 * Opens the search of the current floor below the search field, unless it is open.
	 */
	private TriceSearchFragment showSearch()
	{
		FragmentManager fragmentManager = getSupportFragmentManager();
		TriceSearchFragment fragment = (TriceSearchFragment) fragmentManager.findFragmentByTag(SEARCH_TAG);
		if (fragment == null)
		{
			fragment = new TriceSearchFragment();
			Bundle arguments = new Bundle();
			arguments.putParcelable(EXTRA_FLOOR, mTriceMap.getCurrentFloor());
			arguments.putParcelableArrayList(EXTRA_SAVED_POI, mSearchProvider.getRecentSearch(mBuilding));
			arguments.putBoolean(TriceSearchFragment.REVEAL_ANIMATION, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
			fragment.setArguments(arguments);
			fragment.setOnSearchClickListener(new TriceSearchFragment.OnSearchClickListener()
			{
				@Override
				public void onItemClicked(TricePointOfInterest poi)
				{
					mSearchText.clearFocus();
					onPointOfInterestedSearched(poi);
				}
			});
			fragmentManager.beginTransaction().add(R.id.root, fragment, SEARCH_TAG).addToBackStack(SEARCH_TAG).commit();
			fragmentManager.executePendingTransactions();
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.getView().getLayoutParams();
			params.addRule(RelativeLayout.BELOW, R.id.card_view);
			fragment.getView().setLayoutParams(params);
		}
		return fragment;
	}
}
