/*
 * Finishes HomeMenu's animated close: when the shrinking reveal ends, it makes the menu root
 * invisible and shows the logo again.
 */
package nz.co.dradevex.thebroad.homemenu2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HomeMenuCloseListener extends AnimatorListenerAdapter {
    final HomeMenu menu;

    HomeMenuCloseListener(HomeMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.menu.menuRoot.setVisibility(View.INVISIBLE);
        this.menu.logo.setVisibility(View.VISIBLE);
    }
}
