/*
 * Runs after ArtworkTarget's delay, putting the bitmap into the image view of the service's
 * notification layout and posting the notification again so the art appears.
 */
package nz.co.dradevex.sdk.services;

import android.graphics.Bitmap;

import nz.co.dradevex.sdk.ResourceIds;

class NotificationArtRunnable implements Runnable {
    final ArtworkTarget target;
    final Bitmap bitmap;

    NotificationArtRunnable(ArtworkTarget target, Bitmap bitmap) {
        this.target = target;
        this.bitmap = bitmap;
    }
    @Override
    public void run() {
        // Any exception here is printed and swallowed, so it never escapes the handler that runs
        // this.
        try {
            target.service.notificationViews.setImageViewBitmap(ResourceIds.module_audio_player_notification_view_image, bitmap);
            target.service.postNotification();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
