package com.syrezo.coromant.machiningcalculator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.controllers.Calculator;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenu;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;

import java.util.ArrayList;

/**
 * The calculator page of ViewPagerActivity and FavouriteActivity. It builds the page as
 * FavouriteViewFragment does and shows each result that its calculator reports.
 */
public class CalcViewFragment extends FavouriteViewFragment {

    private Calculator mCalculator;

    public CalcViewFragment() {
    }

    /**
     * page indexes submenu, which must be the list that ApplicationMethods.mApplicationSubmenu
     * holds, since the rows read their inputs from there.
     */
    public CalcViewFragment(int page, String title, ArrayList<MachineSubMenu> submenu) {
        mSubmenu = submenu;
        Bundle args = new Bundle();
        args.putInt("pos", page);
        args.putString("MainTitle", title);
        setArguments(args);
    }

    public void setCalculator(Calculator calculator) {
        mCalculator = calculator;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        final View view = super.onCreateView(inflater, container, saveInstanceState);
        // The clear icon of a single result clears the page as the result pager's icon does.
        view.findViewById(R.id.clear_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof CalcViewTitleResultFragment.OnResultFragmentInteractionListener) {
                    ((CalcViewTitleResultFragment.OnResultFragmentInteractionListener) getActivity()).onResultFragmentClearCurrent();
                    // The pager keeps this page, so its rows are built again to show the cleared
                    // inputs (new rows, because CommonAdapter binds text into its newest row).
                    RecyclerView rows = view.findViewById(R.id.expand_recycler_view);
                    RecyclerView.Adapter<?> adapter = rows.getAdapter();
                    rows.setAdapter(null);
                    rows.setAdapter(adapter);
                }
            }
        });
        return view;
    }

    /**
     * Shows the first output after each calculation; several outputs refresh the result pager.
     * Does nothing while the page has no view.
     */
    public void valueDidCalculate(MachineSubMenuOutputs output) {
        if (getView() == null) {
            return;
        }
        onCustomFragmentClickListener(output.getFinalCalcValue(), page);
        mCalculatedUnit.setText(output.getStringValue());
        mMetricORInchUnit.setText(output.getUnit());
        if (mTitleResultViewPager.getAdapter() != null) {
            mTitleResultViewPager.getAdapter().notifyDataSetChanged();
        }
    }
}
