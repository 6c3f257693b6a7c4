/*
 * Toggles HomeMenu on each button click, reading the open or closed state from the button's tag.
 * Opening sets the flag, the tag and the close icon, then shows the menu, animated on Lollipop and
 * later. Closing goes through closeMenu.
 */
package nz.co.dradevex.thebroad.homemenu2;

import android.os.Build;
import android.view.View;

import nz.co.dradevex.thebroadapp.R;

class HomeMenuToggleListener implements View.OnClickListener {
    final HomeMenu menu;

    HomeMenuToggleListener(HomeMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        // The HomeMenu constructor tags the button closed, so the first click opens the menu.
        if (menu.menuButton.getTag().toString().equals("menu_state_closed")) {
            this.menu.open = true;
            menu.menuButton.setTag("menu_state_open");
            menu.menuButton.setImageDrawable(menu.context.getResources().getDrawable(R.drawable.home_menu_close_selector));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.menu.revealMenu();
            }
            else {
                this.menu.menuRoot.setVisibility(View.VISIBLE);
            }
        }
        else {
            this.menu.closeMenu();
        }
    }
}
