/*
 * Shows the terms of use from an app asset with accept and decline buttons in a custom action bar.
 * On creation it loads localized strings, lets the base class initialize, and then compares the
 * installed version code with the one stored in preferences: the page loads only when the
 * installed code is higher, otherwise it goes straight to the main menu. Accepting stores the
 * acceptance and the current version code, so the page is skipped until the app version code
 * rises. Declining records the refusal and shows a dialog, leaving the user on this page.
 */
package com.syrezo.coromant.machiningcalculator.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.activities.base.HtmlContentActivity;
import com.syrezo.coromant.machiningcalculator.utils.LocalizationManager;
import com.syrezo.coromant.machiningcalculator.utils.LocalizedString;
import com.syrezo.coromant.onlineoffer.interfaces.DialogListener;

import java.io.InputStream;

public class TermsOfUseActivity extends HtmlContentActivity implements View.OnClickListener, DialogListener
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webcontent);
        init();

        setupToolbar();
    }

    @Override
    protected boolean isFromAsset()
    {
        return true;
    }

    @Override
    protected ProgressBar getProgressBar()
    {
        // No progress bar is supplied for this page.
        return null;
    }

    @Override
    protected WebView getWebView()
    {
        return findViewById(R.id.webcontent_view);
    }

    @Override
    protected String getUrl()
    {
        return ASSET_TERMSOFUSE;
    }

    @Override
    public void dismissInfoDialog()
    {
    }

    private void init()
    {
        AssetManager assetManager = getAssets();
        try
        {
            String localizable_strings = getString(R.string.localizable_strings_path);
            // Strings are loaded before initialize, so the action bar buttons below get localized
            // text; if loading fails the exception is dropped and start-up continues.
            InputStream localizableIS = assetManager.open(localizable_strings);
            LocalizationManager.initializeWithResource(localizableIS, localizable_strings);
        }catch(Exception e){}
        setupCustomActionBar(ACTIONBAR_TERMS);
        // validatePage runs after the base initialize, which prepares the web view used by
        // loadUrl.
        super.initialize();
        // Runs after the base initialize, so the web view is ready before loadUrl.
        validatePage();
    }

    private void validatePage()
    {
        // For example, stored 5 and installed 6 shows the terms; equal codes skip to the home
        // screen.
        if(getAppVersionCode() > mPreferenceUtil.getAppVersionCode())
            super.loadUrl();
        else
            navigateToHomeScreen();
    }

    public int getAppVersionCode()
    {
        try
        {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (pInfo != null)
                return pInfo.versionCode;
        }
        catch(PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        // Returned when the package lookup fails, so the terms are skipped whenever the stored
        // code is -1 or higher.
        return -1;
    }

    private void navigateToHomeScreen()
    {
        startActivity(new Intent(this, MainMenuActivity.class));
        // Finishing keeps this screen out of the back stack.
        finish();
    }

    @Override
    protected void initCustomActionBarView(View actionBarView)
    {
        TextView tv_title = actionBarView.findViewById(R.id.title_view);
        tv_title.setText(R.string.terms_of_use);

        Button btn_accept = actionBarView.findViewById(R.id.accept_btn);
        btn_accept.setText(LocalizedString.get("I accept"));

        Button btn_decline = actionBarView.findViewById(R.id.decline_btn);
        btn_decline.setText(LocalizedString.get("I decline"));

        btn_accept.setOnClickListener(this);
        btn_decline.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.accept_btn:
                acceptTermsOfUse();
                break;

            case R.id.decline_btn:
                declineTermsOfUse();
                break;
        }
    }

    private void acceptTermsOfUse()
    {
        mPreferenceUtil.setTermsAccepted(true);
        // Storing the current code means validatePage skips this page on later starts until the
        // version code increases.
        mPreferenceUtil.setAppVersionCode(getAppVersionCode());
        navigateToHomeScreen();
    }

    private void declineTermsOfUse()
    {
        // Refusal is recorded, but the user stays here; the dialog only dismisses itself.
        mPreferenceUtil.setTermsAccepted(false);

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder( new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        alertBuilder.setTitle(getString(R.string.terms_of_use));
        alertBuilder.setMessage(LocalizedString.get("You must accept the Terms of use in order to use this app."));

        alertBuilder.setPositiveButton(LocalizedString.get("Ok"), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });

        alertBuilder.show();
    }
}
