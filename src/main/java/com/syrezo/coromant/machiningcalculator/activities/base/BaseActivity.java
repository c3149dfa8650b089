/*
 * Base for the app's screens. It holds the preference helper, builds either a titled toolbar or a
 * custom action bar view, closes the screen on an up press, and starts WebContentActivity with a
 * title, back icon and URL. Subclasses choose the custom layout by overriding getCustomActionBar
 * and wire up its views in initCustomActionBarView, which setupCustomActionBar calls last.
 */
package com.syrezo.coromant.machiningcalculator.activities.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.activities.WebContentActivity;
import com.syrezo.coromant.machiningcalculator.utils.PreferenceUtil;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Action bar types for setupCustomActionBar; ACTIONBAR_LISTS has no layout of its own and gets
     * the title layout.
     */
    public static final int ACTIONBAR_TITLE = 1000;
    public static final int ACTIONBAR_TERMS = 1001;
    public static final int ACTIONBAR_LISTS = 1002;

    public static final String HOME_OPTION = "HOME_OPTION";



    protected PreferenceUtil mPreferenceUtil;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set right after super.onCreate, so subclasses can use it from that point on.
        mPreferenceUtil = PreferenceUtil.getInstance(this);
    }

    /**
     * Expects the content view to contain R.id.toolbar, since the custom view's parent is later
     * cast to Toolbar.
     */
    protected void setupCustomActionBar(int actionBarType) {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionbar = getSupportActionBar();
        // Shows only the custom view, hiding the title and home icon.
        actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        LayoutInflater inflater = LayoutInflater.from(actionbar.getThemedContext());
        View customView = inflater.inflate(getCustomActionBar(actionBarType), null);
        actionbar.setCustomView(customView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        ((Toolbar)customView.getParent()).setContentInsetsAbsolute(0,0);

        actionbar.show();
        initCustomActionBarView(customView);
    }

    protected void setupActionBar(String title) {
        setupActionBar(title, 0);
    }

    /**
     * Passing 0 as the indicator keeps the theme's default up arrow, which is what the
     * one-argument form does.
     */
    protected void setupActionBar(String title, int backIndicatorResId) {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionbar = getSupportActionBar();
        actionbar.setTitle(title);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setHomeAsUpIndicator(backIndicatorResId);

        actionbar.setBackgroundDrawable(getResources().getDrawable(R.drawable.dark_background));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Finishes on the up button; every item, handled or not, is reported as consumed.
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    public void setupToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        if(null != actionbar){
            actionbar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Maps a type to a layout; any value other than ACTIONBAR_TERMS gives the title layout.
     */
    protected int getCustomActionBar(int actionBarType) {

        switch (actionBarType) {
            case ACTIONBAR_TERMS:
                return R.layout.actionbar_termsofuse;
            case ACTIONBAR_TITLE:
            default:
                return R.layout.actionbar_title;
        }
    }
    protected void initCustomActionBarView(View view) { }

    /**
     * Navigate to a WebView.
     * @param title The title of the page
     * @param actionUrl The URL of the page
     */
    protected void navigateToWebContent(final String title, final String actionUrl, final int backIcon) {

        // These extra keys must match the ones WebContentActivity reads, or the page opens with no
        // title and no URL.
        Intent intent = new Intent(this, WebContentActivity.class);
        intent.putExtra("com.syrezo.coromant.onlineoffer.EXTRA_BACK_ICON", backIcon);
        intent.putExtra("com.syrezo.coromant.onlineoffer.EXTRA_TITLE", title);
        intent.putExtra("com.syrezo.coromant.onlineoffer.EXTRA_URL", actionUrl);

        startActivity(intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 102 && grantResults.length > 0) {
            int grantResult = grantResults[0];
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
