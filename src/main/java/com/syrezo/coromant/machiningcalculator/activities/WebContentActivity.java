/*
 * Shows one remote web page in a WebView, with the title, back icon and URL taken from the intent
 * extras that navigateToWebContent writes.
 */
package com.syrezo.coromant.machiningcalculator.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.activities.base.HtmlContentActivity;

public class WebContentActivity extends HtmlContentActivity {

    private String mActionUrl;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webcontent);
        init();

        // Runs after init and sets up the toolbar again, so the up button is enabled.
        setupToolbar();
    }
    @Override
    protected WebView getWebView() {
        return findViewById(R.id.webcontent_view);
    }

    @Override
    protected boolean isFromAsset() {
        return false;
    }

    @Override
    protected ProgressBar getProgressBar() {
        return findViewById(R.id.progress_bar);
    }

    @Override
    protected String getUrl() {
        return mActionUrl;
    }

    private void init() {

        int backIcon = 0;
        String title = null;

        Bundle bundle = getIntent().getExtras();
        // With no extras, the title stays null, the icon stays 0 and nothing is loaded.
        if(bundle != null) {
            backIcon = bundle.getInt("com.syrezo.coromant.onlineoffer.EXTRA_BACK_ICON");
          title = bundle.getString("com.syrezo.coromant.onlineoffer.EXTRA_TITLE");
          mActionUrl = bundle.getString("com.syrezo.coromant.onlineoffer.EXTRA_URL");
      }

        super.setupActionBar(title, backIcon);

        // initialize must run before loadUrl; because isFromAsset is false, it also turns on the
        // web settings and installs the clients.
        super.initialize();

        if(mActionUrl != null) {
            mActionUrl = mActionUrl.replace("http://", "https://");
        }
        if(!TextUtils.isEmpty(mActionUrl)) {
            super.loadUrl();
        }
    }




}
