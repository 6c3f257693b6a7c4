/*
 * Opens the URL from the intent in a WebView with JavaScript on, software rendering and a
 * WebViewPageClient that is given this activity. A spinner dialog is shown as soon as the screen
 * is created. A URL ending in "pdf" is sent through the Google Docs viewer embed URL instead of
 * being loaded straight. The back key steps back through web history before closing, while the
 * toolbar home button always closes.
 */
package nz.co.dradevex.sdk.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.StringResourceIds;
import nz.co.dradevex.sdk.views.ProgressSpinnerDialog;

public class WebViewActivity extends FragmentHostActivity {
    private WebView webView;
    /**
     * Shown as soon as the screen is created; WebViewPageClient gets this activity and can reach
     * it there.
     */
    ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_web_view);
        setupToolbar(true, true, getResources().getString(StringResourceIds.app_name));
        super.setScreenName("activity_webview");
        loadingDialog = ProgressSpinnerDialog.createDialog(this, false);
        loadingDialog.show();
        webView = (WebView) findViewById(ResourceIds.activity_web_view);
        if (getIntent() != null) {

            String toolbarText = getIntent().getStringExtra("module_name");
            // The module name, when given, replaces the app name set on the toolbar just above.
            if(!TextUtils.isEmpty(toolbarText)) setToolbarTitle(toolbarText);



            webView.setWebViewClient(new WebViewPageClient(this));
            //use software rendering
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // An empty or missing URL leaves the WebView blank, with the dialog still showing.
            String url = getIntent().getStringExtra("web_view_url");
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);

            if (!TextUtils.isEmpty(url)) {
                // Only the last three characters are checked, case-insensitively; e.g.
                // ".../guide.PDF" gives "PDF", which matches.
                String substring = url.substring(url.length() - 3, url.length());
                if (substring.equalsIgnoreCase("pdf")) {
                    // The PDF URL is appended as-is to the viewer's url parameter.
                    webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + url);
                } else {
                    webView.loadUrl(url);
                }
            }
        }
    }
    //allow back
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are handled; back goes one page back in web history, or closes the
        // screen when there is none, and the key is consumed either way.
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            switch(keyCode){
                case KeyEvent.KEYCODE_BACK:
                    if(webView.canGoBack()){
                        webView.goBack();
                    }else{
                        finish();
                    }
                    return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Unlike the back key, home closes the screen at once without stepping back
                // through web history.
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
