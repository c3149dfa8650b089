/*
 * Shows one favourite calculator page: a list of input rows, the calculated result, and controls
 * for collecting calculations into a compare list. The result appears either as a single value or
 * as a tabbed pager when the page has several outputs. newInstance stores the submenu list in a
 * static field and registers the fragment. onCreate reads the page index, and onCreateView builds
 * every view and input row from mSubmenu.get(page). onCustomFragmentClickListener takes each new
 * result and enables adding. onClick copies input values into the page's compare list in
 * ApplicationMethods.mApplicationSubmenu, or opens a comparison sheet whose reset callback clears
 * the count text.
 */
package com.syrezo.coromant.machiningcalculator.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.activities.FullBottomSheetDialog;
import com.syrezo.coromant.machiningcalculator.adapters.CommonAdapter;
import com.syrezo.coromant.machiningcalculator.adapters.PageTitleResultAdapter;
import com.syrezo.coromant.machiningcalculator.database.DBCall;
import com.syrezo.coromant.machiningcalculator.database.DataProvider;
import com.syrezo.coromant.machiningcalculator.interfaces.BottomSheetResetTextClickListener;
import com.syrezo.coromant.machiningcalculator.interfaces.CustomFragmentClickListener;
import com.syrezo.coromant.machiningcalculator.interfaces.TappingCutHoleSizeListener;
import com.syrezo.coromant.machiningcalculator.model.CalculationModel;
import com.syrezo.coromant.machiningcalculator.model.CommonModelClass;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenu;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.model.MenuModel;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;
import com.syrezo.coromant.machiningcalculator.utils.ApplicationMethods;
import com.syrezo.coromant.machiningcalculator.utils.LocalizedString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class FavouriteViewFragment extends Fragment implements CustomFragmentClickListener, TappingCutHoleSizeListener, View.OnClickListener, BottomSheetResetTextClickListener {
    static boolean caseRun = true;
    /**
     * Shared by all instances and replaced on every newInstance call; every lifecycle method and
     * callback here indexes it by page.
     */
    static ArrayList<MachineSubMenu> mSubmenu;
    private static final String TAG = FavouriteViewFragment.class.getSimpleName();
    boolean runOnce = true;
    ViewPager mTitleResultViewPager;
    TextView mTitle;
    TextView mMetricORInchUnit;
    TextView mCalculatedValue;
    private ImageView mAddCalc;
    private TextView mCompareDialog;
    private LinearLayout llSampleLayout, llTitleLayout;
    private TabLayout mTabLayout;
    LinearLayout llCompareLayout;
    /**
     * Index into both mSubmenu and ApplicationMethods.mApplicationSubmenu, read from the "pos"
     * argument in onCreate.
     */
    int page;
    /**
     * Tracks how many calculations this page has added to compare. onCreateView seeds it from the
     * stored list size, each add raises it by one, and reset sets it to zero.
     */
    private int addCount = 0;
    /**
     * Holds the whole display height in pixels, not this fragment's height; a third of it sizes
     * the multi-output pager area.
     */
    private int mFragmentHeight;

    /**
     * Stores the list in a static field, so every instance reads whichever list was passed last.
     * page must be a valid index into it. The new fragment replaces any earlier one registered
     * under the same page in mFavouritePageFragments.
     */
    public static FavouriteViewFragment newInstance(int page, String title, ArrayList<MachineSubMenu> mSubmenuList) {
        mSubmenu = mSubmenuList;
        Log.i(TAG, "Page : " + page);
        Log.i(TAG, "Page Title: " + mSubmenu.get(page).getTitle());
        for (int index = 0; index < mSubmenu.size(); index++) {
            Log.d(TAG, "buzz Title: " + mSubmenu.get(index).getTitle());
        }
        // Raises the shared favourites flag on every call; nothing in this class clears it.
        ApplicationMethods.mIsCallFromFavorites = true;
        FavouriteViewFragment fragmentFirst = new FavouriteViewFragment();
        ApplicationMethods.mFavouritePageFragments.put(page, fragmentFirst);
        Bundle args = new Bundle();
        // Read back by onCreate under the same key, with 0 as the default.
        args.putInt("pos", page);
        args.putString("MainTitle", mSubmenu.get(page).getTitle());
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = getArguments().getInt("pos", 0);
        // Main menus "4" and "5" (the same ids that hide the compare block for certain pages in
        // onCreateView) open a DBCall data provider with the activity context before any view is
        // built.
        if (MenuModel.getInstance().getCurrentMainMenu().getId().equals("4") || MenuModel.getInstance().getCurrentMainMenu().getId().equals("5")) {
            DataProvider mDataProvider = new DBCall(1);
            mDataProvider.setContext(getActivity());
            mDataProvider.onCreate();
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mFragmentHeight = dm.heightPixels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        final View view = inflater.inflate(R.layout.calculation_result_fragment, container, false);
        // clear the stored hole size before reaming answer
        ApplicationMethods.mHoleSizeBeforeReamingAns = "";
        llSampleLayout = view.findViewById(R.id.ll_sample_layout);
        mAddCalc = view.findViewById(R.id.img_add);
        llTitleLayout = view.findViewById(R.id.ll_title_layout);
        llCompareLayout = view.findViewById(R.id.ll_compare_module);
        mTitleResultViewPager = view.findViewById(R.id.fragment_viewpager);
        mTabLayout = view.findViewById(R.id.tab_layout);
        mCompareDialog = view.findViewById(R.id.tv_sample_text);
        mTitle = view.findViewById(R.id.tv_title);
        mMetricORInchUnit = view.findViewById(R.id.tv_metric_unit);
        mCalculatedValue = view.findViewById(R.id.tv_calculated_value);
        // Requires at least one output on the page; the first output supplies the title, the unit
        // and the decimal format.
        mTitle.setText(mSubmenu.get(page).getOutputs().get(0).getTitle());
        mAddCalc.setOnClickListener(this);
        mCompareDialog.setOnClickListener(this);
        mAddCalc.setImageResource(R.drawable.ic_add);
        // With nothing stored for compare, the add button starts disabled and grey until a result
        // arrives through onCustomFragmentClickListener.
        if (ApplicationMethods.mApplicationSubmenu.get(page).getCalcCompareList().size() <= 0) {
            mAddCalc.setEnabled(false);
            mAddCalc.setColorFilter(Color.argb(255, 128, 128, 128));
            mCompareDialog.setText(LocalizedString.get(getResources().getString(R.string.text_compare_0)));
        } else {
            mAddCalc.setEnabled(true);
            mAddCalc.setColorFilter(null);
            // Seeding addCount from the stored size lets the count text carry on correctly after
            // the view is recreated.
            int compareCount = ApplicationMethods.mApplicationSubmenu.get(page).getCalcCompareList().size();
            addCount = compareCount;
            if (compareCount == 0) {
                mCompareDialog.setText(LocalizedString.get("Add at least two calculations to compare"));
            } else if (compareCount == 1) {
                mCompareDialog.setText(LocalizedString.get("You have added one calculation. Add another one to compare."));
            } else if (compareCount > 1) {
                // For example, three stored calculations give "3 " followed by the localized
                // text_compare_2 string.
                mCompareDialog.setText(compareCount + " " + LocalizedString.get(getResources().getString(R.string.text_compare_2)));
            }
        }
        ApplicationMethods.fragmentTitle = mSubmenu.get(page).getOutputs().get(0).getTitle();
        // The global metric_mode flag picks which unit label of the first output is shown.
        if (SyrezoConstants.metric_mode) {
            mMetricORInchUnit.setText(mSubmenu.get(page).getOutputs().get(0).getMetricUnit());
        } else {
            mMetricORInchUnit.setText(mSubmenu.get(page).getOutputs().get(0).getInchUnit());
        }
        // With more than one output, the single-value block is hidden and a tabbed pager takes its
        // place, one third of the display high; a 1920 px display gives 640 px.
        if (mSubmenu.get(page).getOutputs().size() > 1) {
            llSampleLayout.setVisibility(View.GONE);
            llTitleLayout.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = llTitleLayout.getLayoutParams();
            lp.height = (mFragmentHeight / 3);
            llTitleLayout.setLayoutParams(lp);
            PageTitleResultAdapter adapter = new PageTitleResultAdapter(getChildFragmentManager(), mSubmenu.get(page)
                    .getOutputs(), page);
            mTitleResultViewPager.setAdapter(adapter);
            mTabLayout.setupWithViewPager(mTitleResultViewPager, true);
        } else {
            llSampleLayout.setVisibility(View.VISIBLE);
            llTitleLayout.setVisibility(View.GONE);

            // An inch-decimals setting of "0" shows a plain "0". Any other setting formats 0.0
            // with the pattern from getDecimals as a placeholder until the first result arrives.
            if (!mSubmenu.get(page).getOutputs().get(0).getInchDecimals().equals("0")) {
                String decimalValueFormat = ApplicationMethods.getDecimals(mSubmenu.get(page).getOutputs().get(0).getInchDecimals());
                mCalculatedValue.setText(String.format(decimalValueFormat, 0.0d));
            } else {
                mCalculatedValue.setText("0");
            }
        }

        // Because && binds tighter than ||, the compare block is hidden only for menu "4" with
        // page "Cut hole size" or menu "5" with page "Drill selection".
        if ((MenuModel.getInstance().getCurrentMainMenu().getId().equals("4")) && mSubmenu.get(page).getTitle().equals("Cut hole size") || (MenuModel.getInstance().getCurrentMainMenu().getId().equals("5")) && mSubmenu.get(page).getTitle().equals("Drill selection")) {
            llCompareLayout.setVisibility(View.GONE);
        }
        RecyclerView rv = view.findViewById(R.id.expand_recycler_view);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // oldValue starts at -1, which is no page, so the first input with nested inputs adds one
        // grouped row (type 0). After that oldValue equals page, and later nested inputs add no row.
        int oldValue = -1;
        ArrayList<CommonModelClass> temp = new ArrayList<>();
        // Each input becomes one row. Type 0 is a grouped row for inputs with nested inputs, type
        // 2 is a row for inputs that carry a values list, and type 1 is a plain entry row. Inputs
        // whose nested list is empty fall through to the values or plain check.
        for (int k = 0; k < mSubmenu.get(page).getInputs().size(); k++) {
            Log.i(TAG, "Page Title: " + mSubmenu.get(page).getTitle());
            if (null != mSubmenu.get(page).getInputs().get(k).getInputs()) {
                if (mSubmenu.get(page).getInputs().get(k).getInputs().size() > 0) {
                    if (oldValue != page) {
                        oldValue = page;
                        temp.add(new CommonModelClass(mSubmenu, 0, mSubmenu.get(page).getInputs().get(k).getTitle(), page, getActivity(), mSubmenu.get(page).getInputs().get(k)));
                    }
                } else if (null != mSubmenu.get(page).getInputs().get(k)
                        .getValues()) {
                    temp.add(new CommonModelClass(mSubmenu.get(page).getInputs().get(k)
                            .getValues(), 2, mSubmenu.get(page).getInputs().get(k).getTitle(), getActivity(), page, k, mSubmenu.get(page).getInputs().get(k), mSubmenu.get(page).getInputs().get(k).getIdentifier()));
                } else {
                    temp.add(new CommonModelClass("" + mSubmenu.get(page).getInputs().get(k).getTitle(), 1, page, mSubmenu, mSubmenu.get(page).getInputs().get(k)));
                }
            } else if (null != mSubmenu.get(page).getInputs().get(k)
                    .getValues()) {
                // Unlike the matching branch above, this passes the input's title in the place
                // where that branch passes its identifier.
                temp.add(new CommonModelClass(mSubmenu.get(page).getInputs().get(k)
                        .getValues(), 2, mSubmenu.get(page).getInputs().get(k).getTitle(), getActivity(), page, k, mSubmenu.get(page).getInputs().get(k), mSubmenu.get(page).getInputs().get(k).getTitle()));
            } else {
                temp.add(new CommonModelClass(mSubmenu.get(page).getInputs().get(k).getTitle(), 1, page, mSubmenu, mSubmenu.get(page).getInputs().get(k)));
            }
        }
        // The adapter gets the activity, so the pager screen is refreshed after a list choice.
        CommonAdapter commonAdapter = new CommonAdapter(getActivity(), temp, FavouriteViewFragment.this, mSubmenu.get(page).getCalculator());
        rv.setAdapter(commonAdapter);
        return view;
    }

    private double mCalcValue = 0.0d;

    @Override
    public void onCustomFragmentClickListener(double calculatedValue, int page) {
        // The format always comes from the first output's inch-decimals setting, whichever unit
        // mode is active.
        String decimalValueFormat = ApplicationMethods.getDecimals(mSubmenu.get(this.page).getOutputs().get(0).getInchDecimals());
        // Once a hole size before reaming answer is set, that text is shown instead. mCalcValue is
        // updated either way, so adding to compare stores this calculation.
        mCalcValue = calculatedValue;
        if (ApplicationMethods.mHoleSizeBeforeReamingAns.length() <= 0) {
            mCalculatedValue.setText(String.format(decimalValueFormat, calculatedValue));
        } else {
            mCalculatedValue.setText(ApplicationMethods.mHoleSizeBeforeReamingAns);
        }
        // Any arriving result enables adding, including on pages that started with the button
        // disabled.
        mAddCalc.setEnabled(true);
        mAddCalc.setColorFilter(null);
    }

    @Override
    public void OnTappingCutHoleSizeListener(final HashMap<Integer, Double> finalAnsOfCutHoleSize) {
        try {
            // A zero-delay post runs on the queue of the calling thread's looper, so the pager is
            // rebuilt after the current work finishes. Exceptions thrown inside run happen later
            // and fall outside this try.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PageTitleResultAdapter adapter = new PageTitleResultAdapter(getChildFragmentManager(), mSubmenu
                            .get(page).getOutputs(), finalAnsOfCutHoleSize, page);
                    // Stops the pager from restoring its earlier saved state from the parent, so
                    // the new adapter with the cut-hole answers is what shows.
                    mTitleResultViewPager.setSaveFromParentEnabled(false);
                    mTitleResultViewPager.setAdapter(adapter);
                    mTabLayout.setupWithViewPager(mTitleResultViewPager, true);
                }
            }, 0);
        } catch (Exception e) {
            Log.e(TAG, "OnTappingCutHoleSizeListener:Error " + e);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mAddCalc) {
            // Builds fresh models for this page and fills each one with the current value of its
            // identifier, so the stored entry is a copy of the inputs at the moment of adding.
            ArrayList<CalculationModel> customModel = ApplicationMethods.getCalculationModels(page);
            for (int itemIndex = 0; itemIndex < customModel.size(); itemIndex++) {
                customModel.get(itemIndex).setVarValue(ApplicationMethods.getIdentifierValue(page, customModel.get(itemIndex).getIdentifier()));
            }
            int resultIndex = 0;
            // The last model whose class name is "Result" receives mCalcValue, the most recent
            // calculated value.
            for (int index = 0; index < customModel.size(); index++) {
                if (customModel.get(index).getCallClassName()
                        .equals("Result")) {
                    customModel.get(index).setVarValue(mCalcValue);
                    resultIndex = index;
                }
            }
            // Moves the result model to the end of the entry. For [Result, a, b] the swap of
            // indexes 0 and 2 gives [b, a, Result]. If no model is named "Result", resultIndex
            // stays 0 and the first model is moved to the end.
            Collections.swap(customModel, resultIndex, customModel.size() - 1);
            if (ApplicationMethods.mApplicationSubmenu.get(page).getCalcCompareList().isEmpty()) {
                ArrayList<ArrayList<CalculationModel>> calcCompareList = new ArrayList<>();
                calcCompareList.add(customModel);
                ApplicationMethods.mApplicationSubmenu.get(page).setCalcCompareList(calcCompareList);
                // addCount is increased inside the log call's string, so removing or changing this
                // log line would stop the count from advancing.
                Log.d(TAG, "onClick: added" + addCount++);
            } else {
                ArrayList<ArrayList<CalculationModel>> calcCompareList = ApplicationMethods.mApplicationSubmenu.get(page).getCalcCompareList();
                calcCompareList.add(customModel);
                ApplicationMethods.mApplicationSubmenu.get(page).setCalcCompareList(calcCompareList);
                Log.d(TAG, "onClick: added" + addCount++);
            }
            // The first add shows text_compare_1, and every later add shows the count followed by
            // text_compare_2.
            if (addCount == 1) {
                mCompareDialog.setText(LocalizedString.get(getResources().getString(R.string.text_compare_1)));
            } else {
                mCompareDialog.setText(addCount + " " + LocalizedString.get(getResources().getString(R.string.text_compare_2)));
            }
        } else if (view == mCompareDialog) {
            // Opening the comparison needs at least two stored calculations. All entries are
            // flattened into one list, each contributing its models with its result last, and this
            // fragment is passed to the sheet as its reset listener.
            if (ApplicationMethods.mApplicationSubmenu.get(page).getCalcCompareList().size() > 1) {
                ArrayList<CalculationModel> allCalcList = new ArrayList<>();
                for (int i = 0; i < ApplicationMethods.mApplicationSubmenu.get(page).getCalcCompareList().size(); i++) {
                    allCalcList.addAll(ApplicationMethods.mApplicationSubmenu.get(page).getCalcCompareList().get(i));
                }
                FullBottomSheetDialog fullBottomSheetDialog = new FullBottomSheetDialog(allCalcList, this);
                fullBottomSheetDialog.show(getFragmentManager(), "");
            } else {
                Log.d(TAG, "onClick: size is less then 2");
            }

        }
    }

    @Override
    public void onResetTextClickListener() {
        // The text is set without passing through LocalizedString, unlike the other count texts.
        // The stored compare list is not touched here, so onCreateView seeds addCount from its
        // size again the next time the view is built.
        mCompareDialog.setText(getResources().getString(R.string.text_compare_0));
        addCount = 0;
    }
}
