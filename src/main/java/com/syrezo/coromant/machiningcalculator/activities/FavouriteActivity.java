/*
 * Opens one saved favourite calculator in a single fragment. Init reads the "title" and "position"
 * extras and records the position as ApplicationMethods.mCurrentPage. It then loads the favourites
 * from PreferenceUtil and builds a CalcViewFragment for the entry at that position, passing a copy
 * of the list. The fragment is registered under the entry's calculator key and then shown in
 * FL_layout. Page clicks reported through ViewPagerClickListener are only logged.
 */
package com.syrezo.coromant.machiningcalculator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.fragments.CalcViewFragment;
import com.syrezo.coromant.machiningcalculator.interfaces.ViewPagerClickListener;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenu;
import com.syrezo.coromant.machiningcalculator.utils.ApplicationMethods;
import com.syrezo.coromant.machiningcalculator.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class FavouriteActivity extends AppCompatActivity implements ViewPagerClickListener {

    private static final String TAG = FavouriteActivity.class.getSimpleName();
    String mTitle;
    PreferenceUtil mPreferenceUtil;
    int mPositionClicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favourite_activity_layout);
        mPreferenceUtil = PreferenceUtil.getInstance(this);
        // Set before Init, so the activity is already recorded in ApplicationMethods when its
        // fragment is created.
        ApplicationMethods.mViewPagerActivityContext=this;
        Init();
    }

    private void Init() {
        Intent intent = getIntent();
        // getExtras() is used without a check, so this activity has to be started with extras. A
        // missing position falls back to 0, the first favourite.
        mTitle = intent.getExtras().getString("title", "null");
        mPositionClicked = intent.getExtras().getInt("position", 0);
        ApplicationMethods.mCurrentPage=mPositionClicked;
        // The position must index into this list. For example, position 2 needs at least three
        // saved favourites.
        List<MachineSubMenu> machineSubMenuList = mPreferenceUtil.getFavourites();
        // The fragment receives the favourites list, which the rows read as
        // ApplicationMethods.mApplicationSubmenu, and is stored in mCalculatorFragment under that
        // favourite's calculator key.
        CalcViewFragment fragment = new CalcViewFragment(mPositionClicked,machineSubMenuList.get(mPositionClicked).getTitle(), new ArrayList<>(machineSubMenuList));
        ApplicationMethods.mCalculatorFragment.put(machineSubMenuList.get(mPositionClicked).getCalculator(),fragment);
        getSupportFragmentManager().beginTransaction().replace(R.id.FL_layout, fragment).commit();
    }

    @Override
    public void onViewPagerClickListener(int pageNumber) {
        Log.d(TAG, "onViewPagerClickListener: in fav called");
    }
}
