/*
 * Backs a ViewPager2 with one CalcViewFragment per MachineSubMenu, each built with the whole
 * submenu list and its own position. createFragment also gives the fragment its submenu's
 * Calculator. It records the fragment in ApplicationMethods.mCalculatorFragment, keyed by
 * calculator, and in mPageFragments, keyed by position, so other code can reach a page's fragment
 * without going through the pager.
 */
package com.syrezo.coromant.machiningcalculator.adapters;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.syrezo.coromant.machiningcalculator.controllers.Calculator;
import com.syrezo.coromant.machiningcalculator.fragments.CalcViewFragment;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenu;
import com.syrezo.coromant.machiningcalculator.utils.ApplicationMethods;

import java.util.ArrayList;

public class PagerAdapter extends FragmentStateAdapter {

    private static final String TAG = PagerAdapter.class.getSimpleName();


    private ArrayList<MachineSubMenu> mSubmenu;

    public PagerAdapter(FragmentActivity fragmentActivity, ArrayList<MachineSubMenu> mSubmenu) {
        super(fragmentActivity);
        this.mSubmenu = mSubmenu;

    }

    /**
     * Only swaps the list reference and sends no change notification. getItemCount reads the new
     * list at once, but callers must notify the adapter themselves for the pages to update.
     */
    public void setSubmenu(ArrayList<MachineSubMenu> mSubmenu) {
        this.mSubmenu = mSubmenu;
    }

    @Override
    public Fragment createFragment(int position) {
        Log.i(TAG,"Fragment createFragment: "+position);
        CalcViewFragment fragment = new CalcViewFragment(position, "Page # " + position, mSubmenu);
        // The calculator is taken from the submenu at this same position, so page n and its
        // Calculator always come from one entry.
        Calculator calculator = mSubmenu.get(position).getCalculator();
        fragment.setCalculator(calculator);
        ApplicationMethods.mCalculatorFragment.put(calculator,fragment);
        ApplicationMethods.mPageFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return mSubmenu.size();
    }
}
