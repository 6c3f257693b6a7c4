/*
 * Runnable that refreshes the service's progress display; updateProgress reposts it every second.
 */
package nz.co.dradevex.sdk.services;

class ProgressUpdater implements Runnable {
    final MediaPlayerService service;
    ProgressUpdater(MediaPlayerService service) {
        this.service = service;
    }
    @Override
    public void run() {
        service.updateProgress();
    }
}
