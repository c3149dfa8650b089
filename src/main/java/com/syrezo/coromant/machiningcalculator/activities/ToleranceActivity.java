/*
 * Hosts the tolerance view in a fragment under a toolbar with an up arrow and a localized
 * "Tolerances" title. onCreate sets the layout, reads the preference helper, places the fragment
 * into the frame layout and then sets up the toolbar.
 */
package com.syrezo.coromant.machiningcalculator.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.fragments.ToleranceViewFragment;
import com.syrezo.coromant.machiningcalculator.utils.ApplicationMethods;
import com.syrezo.coromant.machiningcalculator.utils.LocalizedString;
import com.syrezo.coromant.machiningcalculator.utils.PreferenceUtil;

public class ToleranceActivity extends AppCompatActivity
{

    private static final String TAG = ToleranceActivity.class.getSimpleName();
    PreferenceUtil mPreferenceUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tolerance_activity_layout);

        mPreferenceUtil = PreferenceUtil.getInstance(this);
        // The layout must be set first, because Init places the fragment into R.id.FL_layout from
        // it.
        Init();
        setupToolbar();
    }

    private void setupToolbar()
    {
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        ActionBar actionBar = getSupportActionBar();
        setTitle(ApplicationMethods.setTitleAs(LocalizedString.get("Tolerances")));
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private void Init()
    {
        ToleranceViewFragment fragment = ToleranceViewFragment.newInstance();
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        // replace rather than add, so any fragment already in the frame is swapped out instead of
        // stacked.
        mFragmentTransaction.replace(R.id.FL_layout, fragment).commit();
    }
}
