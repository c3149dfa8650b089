/*
 * Supplies one CalcViewTitleResultFragment per MachineSubMenuOutputs entry to a
 * FragmentStatePagerAdapter-based pager. Every page receives the whole outputs list and
 * ObjPosition, and receives the cut-hole-size map only when that map holds entries.
 * getItemPosition always answers POSITION_NONE, so a data-set change drops every page and rebuilds
 * it from the current fields.
 */
package com.syrezo.coromant.machiningcalculator.adapters;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syrezo.coromant.machiningcalculator.fragments.CalcViewTitleResultFragment;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;

import java.util.ArrayList;
import java.util.HashMap;

public class PageTitleResultAdapter extends FragmentStatePagerAdapter {

    private static final String TAG = PageTitleResultAdapter.class.getSimpleName();
    ArrayList<MachineSubMenuOutputs> outputs;
    /**
     * Handed unchanged to every page; the FragmentManager-only constructor sets it to 0.
     */
    int ObjPosition;
    HashMap<Integer, Double> mFinalAnsOfCutHoleSize;

    public PageTitleResultAdapter(FragmentManager fm) {
        super(fm);
        ObjPosition = 0;
    }

    public PageTitleResultAdapter(FragmentManager fm, ArrayList<MachineSubMenuOutputs> outputs, int ObjPosition) {
        super(fm);
        this.outputs = outputs;
        this.ObjPosition = ObjPosition;
        // Because this map starts empty, getItem uses the fragment constructor without the map for
        // pages built from this constructor.
        mFinalAnsOfCutHoleSize = new HashMap<>();
    }

    public PageTitleResultAdapter(FragmentManager fm, ArrayList<MachineSubMenuOutputs> outputs, HashMap<Integer, Double> mFinalAnsOfCutHoleSize, int ObjPosition) {
        super(fm);
        this.outputs = outputs;
        this.ObjPosition = ObjPosition;
        Log.d(TAG, "PageTitleResultAdapter: called");
        this.mFinalAnsOfCutHoleSize = mFinalAnsOfCutHoleSize;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        return outputs.size();
    }

    @Override
    public Fragment getItem(int i) {
        Log.i(TAG, "Fragment getItem: " + i);
        // A null map and an empty map both select the fragment constructor without the map; a
        // non-empty map is passed to every page.
        if (mFinalAnsOfCutHoleSize == null || mFinalAnsOfCutHoleSize.isEmpty()) {
            return new CalcViewTitleResultFragment(i, "Page # " + i, outputs, ObjPosition);
        }
        return new CalcViewTitleResultFragment(i, "Page # " + i, outputs, mFinalAnsOfCutHoleSize, ObjPosition);
    }

    @Override
    public int getItemPosition(Object object) {
        Log.w(TAG, "getItemPosition: called:: " + object.toString());
        // Reporting every page as gone forces the pager to recreate all pages on
        // notifyDataSetChanged, including pages whose data did not change.
        return POSITION_NONE;
    }
}
