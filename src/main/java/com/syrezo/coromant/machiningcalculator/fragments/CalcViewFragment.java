package com.syrezo.coromant.machiningcalculator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.controllers.Calculator;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenu;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.utils.ApplicationMethods;

import java.util.ArrayList;

/**
 * The calculator page of ViewPagerActivity and FavouriteActivity. It builds the page as
 * FavouriteViewFragment does and shows each result that its calculator reports.
 */
public class CalcViewFragment extends FavouriteViewFragment {

    private Calculator mCalculator;
    private RecyclerView mRows;
    private RecyclerView.Adapter<?> mPages;

    /**
     * ViewPagerActivity notifies its pager adapter to refresh the pages (refreshData, clear), but
     * the adapter keeps its fragments, so each page rebinds its own rows.
     */
    private final RecyclerView.AdapterDataObserver mPagesObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebindRows();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (page >= positionStart && page < positionStart + itemCount) {
                rebindRows();
            }
        }
    };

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

    /**
     * A page that the system makes again, e.g. after a rotation, takes the place of the one that it
     * replaces, so the results of its calculator reach it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationMethods.mCalculatorFragment.put(mSubmenu.get(page).getCalculator(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        View view = super.onCreateView(inflater, container, saveInstanceState);
        // Taken now, before the result pager adds its pages, which hold views with the same id.
        mRows = view.findViewById(R.id.expand_recycler_view);
        // The clear icon of a single result clears the page as the result pager's icon does.
        view.findViewById(R.id.clear_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof CalcViewTitleResultFragment.OnResultFragmentInteractionListener) {
                    ((CalcViewTitleResultFragment.OnResultFragmentInteractionListener) getActivity()).onResultFragmentClearCurrent();
                }
            }
        });
        ViewPager2 pager = getActivity().findViewById(R.id.viewpager);
        if (pager != null) {
            mPages = pager.getAdapter();
            mPages.registerAdapterDataObserver(mPagesObserver);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (mPages != null) {
            mPages.unregisterAdapterDataObserver(mPagesObserver);
            mPages = null;
        }
        super.onDestroyView();
    }

    /**
     * A page that comes to the front shows the values that the earlier pages carried to it, and
     * the result of them when they are complete.
     */
    @Override
    public void onResume() {
        super.onResume();
        mSubmenu.get(page).getCalculator().getCalculatorService().calculate(mSubmenu.get(page), page);
        rebindRows();
    }

    private void rebindRows() {
        mRows.getAdapter().notifyDataSetChanged();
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
        mCalculatedValue.setText(output.getStringValue());
        mMetricORInchUnit.setText(output.getUnit());
        if (mTitleResultViewPager.getAdapter() != null) {
            mTitleResultViewPager.getAdapter().notifyDataSetChanged();
        }
    }
}
