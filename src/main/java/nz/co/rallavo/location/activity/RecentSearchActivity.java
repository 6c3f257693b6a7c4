/*
 * Shows the recent searches from the starting intent as a list, and finishes with the tapped one
 * as an OK result; the list read in onCreate is the same one the click handler indexes.
 */
package nz.co.rallavo.location.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import nz.co.rallavo.R;

/**
 * Lists all the recent searches passed in the extra EXTRA_SAVED_POI. A pick is returned under the
 * same extra.
 */
public class RecentSearchActivity extends Activity implements AdapterView.OnItemClickListener
{
	/**
	 * Read once in onCreate; onItemClick looks up the tapped row in it by position.
	 */
	private ArrayList<RecentSearchedPointOfInterest> mRecentSearchPoi;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recent_search);

		mRecentSearchPoi = getIntent().getParcelableArrayListExtra(TriceMapActivity.EXTRA_SAVED_POI);
		ListView listView = (ListView) findViewById(R.id.list_view_recent_search);
		listView.setAdapter(new RecentSearchAdapter(this, R.layout.item_list_recent_search, mRecentSearchPoi));
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent result = new Intent();
		// The row position indexes mRecentSearchPoi directly, since the adapter was built on this
		// same list.
		result.putExtra(TriceMapActivity.EXTRA_SAVED_POI, mRecentSearchPoi.get(position));
		setResult(RESULT_OK, result);
		finish();
	}
}
