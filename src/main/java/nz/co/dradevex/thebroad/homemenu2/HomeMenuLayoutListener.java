/*
 * Waits for a layout pass in which the menu container has a nonzero width and height, then queues
 * the blur. Passes with a zero size are ignored, and the listener unregisters itself so the blur
 * runs once.
 */
package nz.co.dradevex.thebroad.homemenu2;

import android.view.ViewTreeObserver;

class HomeMenuLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HomeMenu menu;

    HomeMenuLayoutListener(HomeMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onGlobalLayout() {
        if (this.menu.menuContainer.getHeight() > 0 && this.menu.menuContainer.getWidth() > 0) {
            this.menu.menuContainer.post(new HomeMenuBlurRunnable(this));
            this.menu.menuContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
