/*
 * Posted by LinkRowClickListener, it starts WebViewActivity from the listener's context. It passes
 * the block's url as web_view_url and the module's name as module_name.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Intent;

import nz.co.dradevex.sdk.activities.WebViewActivity;

class WebViewLaunchRunnable implements Runnable {
    final LinkRowClickListener parent;

    WebViewLaunchRunnable(LinkRowClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Intent intent = new Intent(parent.context, WebViewActivity.class);
        intent.putExtra("web_view_url", parent.block.getUrl());
        intent.putExtra("module_name", parent.module.getName());
        parent.context.startActivity(intent);
    }
}
