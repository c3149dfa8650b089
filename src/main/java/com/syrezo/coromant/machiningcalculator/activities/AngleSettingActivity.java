/*
 * Shows a two-choice settings screen for the angle type and saves the user's pick. onCreate loads
 * the layout, puts a BinarySettingFragment into FL_layout and then sets up the toolbar with a back
 * arrow. The fragment gets the two localized labels, their icons and the stored angle index. It
 * reports each choice through onFragmentInteraction, which writes the new index to PreferenceUtil.
 */
package com.syrezo.coromant.machiningcalculator.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.fragments.BinarySettingFragment;
import com.syrezo.coromant.machiningcalculator.utils.ApplicationMethods;
import com.syrezo.coromant.machiningcalculator.utils.LocalizedString;
import com.syrezo.coromant.machiningcalculator.utils.PreferenceUtil;

public class AngleSettingActivity extends AppCompatActivity implements BinarySettingFragment.OnFragmentInteractionListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);
        Init();
        setupToolbar();
    }

    private void Init() {
        // Labels and icons pair up by index: 0 is "Entering angle" with ic_kapr and 1 is "Lead
        // angle" with ic_psir. The stored angle index goes in as the fragment's starting
        // selection.
        BinarySettingFragment binarySettingFragment = BinarySettingFragment.newInstance(new String[]{LocalizedString.get("Entering angle"), LocalizedString.get("Lead angle")}, new int[]{R.drawable.ic_kapr, R.drawable.ic_psir},PreferenceUtil.getInstance(this).getAngle());
        getSupportFragmentManager().beginTransaction().replace(R.id.FL_layout, binarySettingFragment).commit();
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        setTitle(ApplicationMethods.setTitleAs(LocalizedString.get("Angle type")));
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    @Override
    public void onFragmentInteraction(int value) {
        // An unchanged choice causes no write, and values other than 0 and 1 are ignored, so the
        // preference only ever holds 0 or 1 from this screen.
        if(PreferenceUtil.getInstance(this).getAngle()!=value) {
            if (value == 0) {
                PreferenceUtil.getInstance(this).setAngle(0);
            } else if (value == 1) {
                PreferenceUtil.getInstance(this).setAngle(1);
            }
        }
    }
}
