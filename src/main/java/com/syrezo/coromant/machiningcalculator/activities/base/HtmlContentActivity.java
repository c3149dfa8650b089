/*
 * Hosts a WebView for subclasses. initialize fetches the view and progress bar, and in network
 * mode enables JavaScript and DOM storage, turns off caching and installs the clients. loadUrl
 * then loads getUrl, either directly or, in asset mode, through a fixed mapping from key to
 * resource. Phone and mail links are handed to other apps, every other link loads in the same
 * view, and back steps through the web history before leaving the screen.
 */
package com.syrezo.coromant.machiningcalculator.activities.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.syrezo.coromant.machiningcalculator.R;

/**
 * Subclasses supply the web view, progress bar, source mode and URL. Call initialize before
 * loadUrl.
 */
public abstract class HtmlContentActivity extends BaseActivity {

    private static final String TAG = "TAG1";
    private WebView mWebView;
    private ProgressBar mProgressBar;

    /**
     * Keys accepted by getAssetURL in asset mode; each maps to a URL string resource.
     */
    public static final String ASSET_ABOUT_PRODUCTINFO = "about_productinfo";
    public static final String ASSET_ABOUT_QUICKORDER = "about_quickorder";
    public static final String ASSET_TERMSOFUSE = "termsofuse";

    protected void initialize() {

        mWebView = getWebView();
        mProgressBar = getProgressBar();

        // The bar is shown from the start; only the network-mode chrome client hides it, so in
        // asset mode it stays visible.
        if(mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        // Asset mode gets no settings or clients, so JavaScript stays off and links follow the
        // WebView's default handling.
        if(!isFromAsset()) {
            setWebSettings();
            setWebClient();
        }
    }

    protected void loadUrl() {

        // The guard checks only the web view, so it also trips if getWebView returned null during
        // initialize.
        if(mWebView == null) {
            throw new IllegalArgumentException("Must call initialize() before call to load...");
        }
        String strUrl = getUrl();
        strUrl = strUrl.replace("httpss", "https");
        if(TextUtils.isEmpty(strUrl)) {
            return;
        }

        Log.d(TAG, "LOAD URL :: " + strUrl);

        if(isFromAsset()) {
            // Here the URL is a key, not an address: about_productinfo loads the string in
            // R.string.about_url.
            mWebView.loadUrl(getAssetURL(strUrl));
        }
        else {
            mWebView.loadUrl(strUrl);
        }
    }

    /**
     * Runs script in the loaded page through a javascript: URL; needs initialize first, and
     * JavaScript is enabled only in network mode.
     */
    protected void loadJavascript(String javascript) {
        mWebView.loadUrl("javascript:" + javascript);
    }

    private void setWebSettings() {

        WebSettings settings = mWebView.getSettings();

        settings.setJavaScriptEnabled(true);
        // Every load goes to the network; onPageStarted also wipes the cache each time.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(false);
        settings.setDomStorageEnabled(true);

        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    }

    private void setWebClient() {

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Hides the bar once loading reaches 100 percent; it is not shown again for later
                // pages.
                if(progress == 100) {
                    if(mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
               // Passing true also deletes the disk cache files, not just the memory cache.
               view.clearCache(true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "shouldOverrideUrlLoading: " + url);
                // A phone or mail link goes to the app that handles it, since the view cannot
                // load it.
                if (url.startsWith("tel:") || url.startsWith("mailto:")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.w(TAG, "No app for " + url);
                    }
                    return true;
                }
                // Loads the link in this view and returns true, so no link leaves the app except
                // tel: and mailto:.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.v(TAG, "errorCode: " + errorCode);
                Log.v(TAG, "description: " + description);
                Log.v(TAG, "failingUrl: " + failingUrl);
                // Replaces the failed page with an empty HTML document so the WebView's own error
                // text is not shown.
                view.loadData("", "text/html", "UTF-8");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d(TAG, "FINISHED URL :: " + url);
            }
        });
    }

    /**
     * Returns null for any key other than the three constants.
     */
    private String getAssetURL(String assetURL) {

        String actionUrl = null;

        if(TextUtils.equals(assetURL, ASSET_ABOUT_PRODUCTINFO)) {
            actionUrl = getString(R.string.about_url);
        }
        else if(TextUtils.equals(assetURL, ASSET_ABOUT_QUICKORDER)) {
            actionUrl = getString(R.string.quick_start_guide_url);
        }
        else if(TextUtils.equals(assetURL, ASSET_TERMSOFUSE)) {
            actionUrl = getString(R.string.termsofuse_url);
        }
        return actionUrl;
    }
    @Override
    public void onBackPressed() {

        // Back walks the web history first and leaves the screen only when there is no history
        // left.
        if(mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        }
        else {
            super.onBackPressed();
        }
    }
    public void onForwardClick() {

        if(mWebView != null && mWebView.canGoForward()) {
            mWebView.goForward();
        }
    }

    public void shareURL() {

        // Reads the view through getWebView rather than the field; the chooser lists apps that
        // accept plain text.
        String url = getWebView().getUrl();

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(intent, ""));
    }

    protected abstract WebView getWebView();
    protected abstract ProgressBar getProgressBar();
    protected abstract boolean isFromAsset();
    protected abstract String getUrl();
}
