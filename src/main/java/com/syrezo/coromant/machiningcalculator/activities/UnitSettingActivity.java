/*
 * Lets the user choose between metric and inch units through a two-option settings fragment. The
 * fragment is built with localized titles and the unit stored in preferences as its selected
 * position; it reports taps back through onFragmentInteraction, which writes position 0 or 1 as
 * the new unit. The toolbar shows a localized "Unit" title with an up arrow.
 */
package com.syrezo.coromant.machiningcalculator.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.fragments.BinarySettingFragment;
import com.syrezo.coromant.machiningcalculator.utils.ApplicationMethods;
import com.syrezo.coromant.machiningcalculator.utils.LocalizedString;
import com.syrezo.coromant.machiningcalculator.utils.PreferenceUtil;

public class UnitSettingActivity extends AppCompatActivity implements BinarySettingFragment.OnFragmentInteractionListener
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);
        Init();
        setupToolbar();
    }

    private void Init()
    {
        // Title order fixes the mapping: position 0 is metric, position 1 is inch, matching the
        // values written in onFragmentInteraction.
        String[] unitTitles = {LocalizedString.get("Metric"), LocalizedString.get("Inch")};
        // The stored unit is passed as the starting selection, so it must be 0 or 1 to match a
        // title.
        BinarySettingFragment fragment = BinarySettingFragment.newInstance(unitTitles, null, PreferenceUtil.getInstance(this).getUnit());
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.FL_layout, fragment).commit();
    }

    private void setupToolbar()
    {
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        ActionBar actionBar = getSupportActionBar();
        setTitle(ApplicationMethods.setTitleAs(LocalizedString.get("Unit")));
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onFragmentInteraction(int position)
    {
        // Writes only when the choice differs from the stored unit; positions other than 0 and 1
        // leave the setting unchanged.
        if (PreferenceUtil.getInstance(this).getUnit() != position)
        {
            if (position == 0) {
                PreferenceUtil.getInstance(this).setUnit(0);
            } else if (position == 1) {
                PreferenceUtil.getInstance(this).setUnit(1);
            }
        }
    }
}
