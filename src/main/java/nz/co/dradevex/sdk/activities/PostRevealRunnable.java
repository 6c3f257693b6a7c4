/*
 * Posted by HeaderLoadListener; runs the header reveal with isDark set to false, the light path.
 */
package nz.co.dradevex.sdk.activities;

class PostRevealRunnable implements Runnable {

    final HeaderLoadListener loadListener;

    PostRevealRunnable(HeaderLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void run() {
        loadListener.activity.animateHeaderReveal(false);
    }
}
