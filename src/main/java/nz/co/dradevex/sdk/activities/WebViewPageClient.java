package nz.co.dradevex.sdk.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Handles the lifecycle of the WebView's attempted page loads.  This mostly consists of
 * dismissing the <code>loadingDialog</code> when the page is loaded.
 */
class WebViewPageClient extends WebViewClient {

	final WebViewActivity activity;
	
	WebViewPageClient(WebViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false keeps every link inside this WebView rather than passing it to another
		// app.
		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.loadingDialog.dismiss();
	}
	
}
