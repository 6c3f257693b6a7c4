/*
 * Connects the overlay's controls, found by id in the given layout, to listeners supplied by the
 * caller: a my-location button and a floor spinner inside a card. setupFloorSelector must run
 * before setCurrentFloor has any effect, because setCurrentFloor checks for the building that
 * setupFloorSelector stores. The enabled flag is shared state: while it is off, setupFloorSelector
 * leaves the card's visibility alone and setCurrentFloor does nothing. The inner adapter draws
 * both the closed spinner and its dropdown rows with one layout and highlights the current
 * selection.
 */
package nz.co.rallavo.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nz.co.rallavo.R;
import nz.co.rallavo.building.TriceBuilding;
import nz.co.rallavo.building.TriceFloor;

public class UISettings
{
	final Context mContext;
    private TriceBuilding mBuilding;

	Spinner mFloorSpinner;
	private View mMyLocation;
	private final View mFloorCardView;

	private boolean mFloorSelectorEnabled = true;
	private RelativeLayout mUiLayout;

	public UISettings(Context context, RelativeLayout uiLayout)
	{
		mContext = context;
		mUiLayout = uiLayout;
		mFloorSpinner = (Spinner) mUiLayout.findViewById(R.id.floor_spinner);
		mMyLocation = mUiLayout.findViewById(R.id.fab_my_location);
		mFloorCardView = mUiLayout.findViewById(R.id.floor_card_view);
	}

	protected void setupMyLocationButton(View.OnClickListener listener)
	{
		mMyLocation.setOnClickListener(listener);
	}

	/**
	 * Adds one spinner entry per floor name, in the order getFloors returns them, so spinner
	 * position i is the i-th floor of that list.
	 */
	protected void setupFloorSelector(TriceBuilding info, AdapterView.OnItemSelectedListener listener)
	{
		List<String> list = new ArrayList<String>();

		for (TriceFloor floor : info.getFloors())
		{
			list.add(floor.getName());
		}

		FloorSelectorAdapter adapter = new FloorSelectorAdapter(
				mContext, android.R.layout.simple_spinner_dropdown_item, list);
		mFloorSpinner.setAdapter(adapter);
		mFloorSpinner.setOnItemSelectedListener(listener);

        mBuilding = info;

		// This only ever shows the card; when the selector is disabled, the card keeps the
		// visibility that setFloorSelectorEnabled gave it.
		if (mFloorSelectorEnabled)
		{
			mFloorCardView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * floor is a spinner position, that is, an index into the name list built in
	 * setupFloorSelector.
	 */
	protected void setCurrentFloor(int floor)
	{
		if (mFloorSelectorEnabled && mBuilding != null)
		{
			mFloorSpinner.setSelection(floor, true);
			// The closed spinner shows its selected row as child 0, which can be null before the
			// spinner has children, so the colour is applied only when that child exists.
			TextView selectedTextView = (TextView) mFloorSpinner.getChildAt(0);

			if (selectedTextView != null)
			{
				selectedTextView.setTextColor(mContext.getResources().getColor(R.color.selected_floor_text_color));
			}
		}
	}

	/**
	 * Enables or disables the my-location button.
	 */
	public void setMyLocationButtonEnabled(boolean isEnabled)
	{
		mMyLocation.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
	}

	/**
	 * Enables or disables the floor selector.
	 * <p>
	 * By default, the floor selector is enabled.
	 */
	public void setFloorSelectorEnabled(boolean isEnabled)
	{
		// The flag is stored so that later calls to setupFloorSelector and setCurrentFloor follow
		// it.
		this.mFloorSelectorEnabled = isEnabled;
		mFloorCardView.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
	}

	public class FloorSelectorAdapter extends ArrayAdapter<String>
	{
		private List<String> mFloors;

		public FloorSelectorAdapter(Context context, int spinner_item, List original)
		{
			// The superclass gets an array built from the list, while mFloors keeps the list
			// itself for getCustomView, so the two agree only while that list stays unchanged.
			super(context, spinner_item, (String[]) original.toArray(new String[original.size()]));
			mFloors = original;
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent)
		{
			return getCustomView(position, convertView, parent);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			return getCustomView(position, convertView, parent);
		}

		public View getCustomView(int position, View convertView, ViewGroup parent)
		{
			LayoutInflater inflater = LayoutInflater.from(mContext);
			// A fresh row is inflated on every call and convertView is ignored, so a reused row
			// can never carry an old highlight.
			View mySpinner = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
			TextView main_text = (TextView) mySpinner
					.findViewById(android.R.id.text1);

			main_text.setText(mFloors.get(position));

			// The row is compared with the spinner's live selection, so the highlight moves with
			// setSelection in setCurrentFloor.
			if (position == mFloorSpinner.getSelectedItemPosition())
			{
				main_text.setTextColor(mContext.getResources().getColor(R.color.selected_floor_text_color));
				mySpinner.setBackgroundColor(mContext.getResources().getColor(R.color.selected_floor_color));
			}

			return mySpinner;
		}
	}
}
