/*
 * Handles local broadcasts that BaseListFragment registers while resumed. A scroll-position
 * message moves the list through restoreScrollPosition, and other types are ignored.
 */
package nz.co.dradevex.sdk.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScrollPositionReceiver extends BroadcastReceiver {

    final BaseListFragment fragment;

    ScrollPositionReceiver(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("key_lesson_broadcast_type");
        switch (type) {
            case "broadcast_lesson_update_module_scroll_position":
                // Missing extras default to 0, so a message with neither extra scrolls the list to
                // the top.
                int scrollPosition = intent.getIntExtra("key_scroll_position", 0);
                int offsetPosition = intent.getIntExtra("key_offset_position", 0);
                fragment.restoreScrollPosition(scrollPosition, offsetPosition);
                break;
        }
    }

}
