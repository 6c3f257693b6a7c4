/*
 * Receives home menu clicks with the tapped view, its item and adapter position.
 */
package nz.co.dradevex.thebroad.homemenu;

import android.view.View;

import nz.co.dradevex.thebroad.features.home.ui.HomeMenuItem;

public interface HomeMenuItemClickListener {
    void onItemClick(View v, HomeMenuItem item, int position);
}
