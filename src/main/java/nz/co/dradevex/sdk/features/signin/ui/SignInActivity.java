/*
 * Host activity for sign-in. onCreate fills the parallax header with the sign-in title, supertitle
 * and header image, and setUpContent builds a single sign-in tab for setupTabs. The toolbar home
 * button behaves like the back button.
 */
package nz.co.dradevex.sdk.features.signin.ui;

import android.os.Bundle;
import android.view.MenuItem;

import java.util.ArrayList;

import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.MipmapResourceIds;
import nz.co.dradevex.sdk.StringResourceIds;
import nz.co.dradevex.sdk.activities.ParallaxHeaderActivity;
import nz.co.dradevex.sdk.tabs.TabItem;

public class SignInActivity extends ParallaxHeaderActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		hideSubtitle();
		setTitle(getResources().getString(StringResourceIds.activity_sign_in_title_text));
		setSupertitle(getResources().getString(StringResourceIds.activity_sign_in_super_title_text));
		loadHeaderImageResource(MipmapResourceIds.activity_sign_in_header_image);

		showHeader(false);
	}

	@Override
	protected int getLayoutResource()
	{
		return Layout.activity_sign_in;
	}

	@Override
	protected void setUpContent()
	{
		ArrayList<TabItem> items = new ArrayList<>();
		items.add(new TabItem(getResources().getString(StringResourceIds.tab_name_sign_in), ""));

		setupTabs(getSupportFragmentManager(), this, items, null, 0);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean value;

		switch (item.getItemId())
		{
			// The home button returns true after onBackPressed, so the event counts as handled;
			// every other item falls through to the superclass.
			case android.R.id.home:
				onBackPressed();
				value = true;
				break;
			default:
				value = super.onOptionsItemSelected(item);
		}

		return value;
	}

}
