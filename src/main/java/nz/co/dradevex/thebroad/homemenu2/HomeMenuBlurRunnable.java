/*
 * Runs the menu background blur from a posted message, so it happens after the layout pass that
 * queued it, not inside it.
 */
package nz.co.dradevex.thebroad.homemenu2;

class HomeMenuBlurRunnable implements Runnable {
    final HomeMenuLayoutListener layoutListener;

    HomeMenuBlurRunnable(HomeMenuLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public void run() {
        this.layoutListener.menu.blurMenuBackground();
    }
}
