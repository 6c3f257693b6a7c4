/*
 * Runnable that refreshes the fragment's time labels and seek bar; updateProgress reposts it every
 * 10 ms.
 */
package nz.co.dradevex.sdk.fragments;

class ProgressTask implements Runnable {

    final MediaPlayerFragment owner;

    ProgressTask(MediaPlayerFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        owner.updateProgress();
    }
}
