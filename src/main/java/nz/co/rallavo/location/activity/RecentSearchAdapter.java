/*
 * Lists recently searched points of interest, one row per item, and fills only each item's name
 * into the row's text view. Rows are reused: the first inflation attaches a ViewHolder as the
 * view's tag, and later calls read it back to skip the id lookup.
 */
package nz.co.rallavo.location.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import nz.co.rallavo.R;

public class RecentSearchAdapter extends ArrayAdapter<RecentSearchedPointOfInterest>
{
	private List<RecentSearchedPointOfInterest> mItems;

	public RecentSearchAdapter(Context context, int resource, List<RecentSearchedPointOfInterest> original)
	{
		super(context, resource, original);
		// Kept so that getView and getCount read the caller's list directly by position.
		mItems = original;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		RecentSearchedPointOfInterest item = mItems.get(position);
		ViewHolder holder;

		if(convertView == null)
		{
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.item_list_recent_search, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}

		holder.name.setText(item.mName);

		return convertView;
	}

	@Override
	public int getCount()
	{
		return mItems.size();
	}

	public class ViewHolder
	{
		public TextView name;

		public ViewHolder(View view)
		{
			name = (TextView) view.findViewById(R.id.poi_name);
		}
	}
}
