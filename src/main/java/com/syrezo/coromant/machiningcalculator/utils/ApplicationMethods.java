/*
 * Holds the shared state of the calculator screens in static fields and moves entered values
 * between calculator pages. Pages live in mApplicationSubmenu. Each page has inputs, which may
 * hold child inputs, and outputs, of which only the first is used here. Values are matched across
 * pages by identifier string and stored in both metric and inch form, chosen by
 * SyrezoConstants.metric_mode and each input's conversion factor. Writes go through
 * setValuesToCommonViews, reached from the propagate methods and the drop-down setter, while
 * doesAllViewHasValue, getIdentifierValue, getPagesWithIdentifier and getCalculationModels read
 * the same tree back. When mIsCallFromFavorites is set, most page-indexed methods swap the given
 * page for mCurrentFavoritePosition, so that flag and position must be set before calling them.
 */
package com.syrezo.coromant.machiningcalculator.utils;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputEditText;
import com.syrezo.coromant.machiningcalculator.activities.MainMenuActivity;
import com.syrezo.coromant.machiningcalculator.adapters.CommonAdapter;
import com.syrezo.coromant.machiningcalculator.controllers.ICalculator;
import com.syrezo.coromant.machiningcalculator.fragments.CalcViewFragment;
import com.syrezo.coromant.machiningcalculator.fragments.FavouriteViewFragment;
import com.syrezo.coromant.machiningcalculator.model.CalculationModel;
import com.syrezo.coromant.machiningcalculator.model.ExpandableHeaderViewHolder;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenu;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Every field and method is static, so state set by one caller is seen by every other caller in
 * the process. The lists and maps are created once, when the class loads. The page-indexed methods
 * index straight into mApplicationSubmenu, so it must already hold the requested page before they
 * are called.
 */
public class ApplicationMethods extends Application {

    public static boolean isSpecificCuttingForceActivityCalled = false;

    public static String mainMenuTitle;
    public static ArrayList<String> mMainMenuTitle = new ArrayList<>();
    private static final String TAG = "ApplicationMethods";


    private static ArrayList<CalculationModel> mFinalArray = new ArrayList<>();
    /**
     * Ordered list of calculator pages. Its index is the page number that the page-indexed methods
     * take. Propagation writes to the given page and to every page after it in this list, never to
     * pages before it.
     */
    public static ArrayList<MachineSubMenu> mApplicationSubmenu = new ArrayList<>();

    public static Map<String, Double> mSpecificCuttingForceList = new HashMap<>();

    public static Map<String, ExpandableHeaderViewHolder> map = new HashMap<>();

    public static int mGroupClickInPage = 0;

    /**
     * Lowest page that may be written. propagateValues and setValuesToCommonViews do nothing when
     * the page they are asked to work on is below it. propagateInputs and propagateOutputs use it
     * as their start page.
     */
    public static int mCurrentPage = 0;

    public static boolean isPermissionGiven = false;

    public static int mCurrentMainMenuObjectNumber = 0;

    /**
     * When true, the page-indexed methods ignore their page argument and use
     * mCurrentFavoritePosition instead. setValuesToCommonViews then also skips copying values into
     * page outputs.
     */
    public static boolean mIsCallFromFavorites = false;

    public static Map<String, CommonAdapter.textList> mMapCommonContext = new HashMap<>();

    /**
     * Page index used in place of the caller's page while mIsCallFromFavorites is true. It is read
     * again on every call, so changing it redirects later calls at once.
     */
    public static int mCurrentFavoritePosition = 0;
    public static int SelectedId;
    public static String mHoleSizeBeforeReamingAns;

    public static String fragmentTitle = "";

    public static Activity mViewPagerActivityContext;
    public static boolean isOnViewPagerClickListenerCalled = false;

    public static Map<String, Double> mIdentifierValues = new HashMap<>();


    public static Map<String, String> mIdentifiers = new HashMap<>();
    public static Map<Integer, String> getIdentifierCheck = new HashMap<>();


    public static Map<Integer, CalcViewFragment> mPageFragments = new HashMap<>();
    public static Map<Integer, FavouriteViewFragment> mFavouritePageFragments = new HashMap<>();
    /**
     * Links each calculator to the fragment that shows it. propagateOutputs looks the calculator
     * up here, so the pair must be stored before that method runs.
     */
    public static Map<ICalculator, CalcViewFragment> mCalculatorFragment = new HashMap<>();


    public static Map<String, TextInputEditText> mEditTextHolderMap = new HashMap<>();
    public static Map<String, TextInputEditText> mEditTextChildHolderMap = new HashMap<>();

    public static Map<String, String> mValueMap = new HashMap<>();

    public static HashMap<Integer, Double> mFinalAnsOfCutHoleSize = new HashMap<>();
    public static HashMap<Integer, String> mTappingCutHoleSizeArray = new HashMap<>();
    public static HashMap<String, String> mTappingCutHoleValues = new HashMap<>();

    public static HashMap<String, ArrayList<MachineSubMenu>> mMainHashMapSubMenuList = new HashMap<>();

    public static ViewPager mTitleResultViewPager;

    /**
     * Pushes each input value of the given page, and then its first output's final value, into
     * matching inputs on that page and on later pages through setValuesToCommonViews. Nothing
     * happens when the page number is below mCurrentPage. Example: with mCurrentPage 1, calling it
     * for page 2 whose input D holds 40 sets 40 on every input with identifier D on pages 2
     * onward.
     */
    public static void propagateValues(int currentPageNumber, MachineSubMenu page) {
        if (currentPageNumber >= ApplicationMethods.mCurrentPage) {
            for (MachineSubMenuInputs input : page.getInputs()) {
                // Inputs go first and the output goes last, so if an output shares an identifier
                // with an input, the output's value is the one left in place.
                setValuesToCommonViews(currentPageNumber, input.getIdentifier(), input.getValue());
            }
            // Only the first output of a page is propagated, so the page must have at least one
            // output.
            setValuesToCommonViews(currentPageNumber, page.getOutputs().get(0).getIdentifier(),
                    page.getOutputs().get(0).getFinalCalcValue());
        }
    }

    /**
     * Writes each given input's value into every matching input from mCurrentPage onward, or from
     * mCurrentFavoritePosition in favourites mode. Entries are handled in list order, so a later
     * entry with the same identifier overwrites an earlier one.
     */
    public static void propagateInputs(ICalculator calculator, ArrayList<MachineSubMenuInputs> inputsTOCommonViews) {
        for (MachineSubMenuInputs input : inputsTOCommonViews)
            setValuesToCommonViews(mCurrentPage, input.getIdentifier(), input.getValue());
    }

    /**
     * Tells the fragment registered for this calculator about the first output, then spreads every
     * output's final value to matching inputs from mCurrentPage onward. The list must hold at
     * least one output. Outside favourites mode, setValuesToCommonViews also copies each value
     * into any page output with the same identifier.
     */
    public static void propagateOutputs(ICalculator calculator, ArrayList<MachineSubMenuOutputs> outputsTOCommonViews) {
        CalcViewFragment fragment = mCalculatorFragment.get(calculator);
        fragment.valueDidCalculate(outputsTOCommonViews.get(0));
        for (MachineSubMenuOutputs output : outputsTOCommonViews)
            setValuesToCommonViews(mCurrentPage, output.getIdentifier(), output.getFinalCalcValue());
    }

    /**
     * Counts the entry fields a page shows. An input with a non-empty child list counts once per
     * child; any other input, including one whose child list is null or empty, counts once.
     * Example: inputs A with 3 children and B with none give 4. In favourites mode the page
     * argument is replaced by mCurrentFavoritePosition, so the logged page number can differ from
     * the page that was counted.
     */
    public static int getTotalNumberOfViews(int currentPageNumber) {
        Log.i(TAG, "page num: " + currentPageNumber);
        int totalNumOfViews = 0;

        if (mIsCallFromFavorites) {
            currentPageNumber = mCurrentFavoritePosition;
        }

        // Inputs are read again from the list on each pass, so the count reflects the page as it
        // stands at the moment of the call.
        for (int i = 0; i < mApplicationSubmenu.get(currentPageNumber).getInputs().size(); i++) {
            if (mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs() != null) {
                if (mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().size() > 0) {
                    for (int j = 0; j < mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().size(); j++) {
                        mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().get(j).getValues();
                        totalNumOfViews = totalNumOfViews + 1;
                    }
                } else {
                    mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getValues();
                    totalNumOfViews = totalNumOfViews + 1;
                }
            } else {
                mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getValues();
                totalNumOfViews = totalNumOfViews + 1;

            }
        }

        return totalNumOfViews;
    }

    /**
     * Stores a value picked from a drop-down on each page input whose title equals title and whose
     * values list is not null, then spreads it by identifier through setValuesToCommonViews. The
     * pick is kept in both units. In metric mode, value is the metric figure and value ×
     * conversion factor is the inch figure. Otherwise value is the inch figure and value ÷ factor
     * is the metric one. With factor 0.5, metric 10 stores inch 5, and inch 5 stores metric 10.
     */
    public static void setDropDownValueOfRecyclerView(double value, int currentPageNumber, String title) {
        Log.d(TAG, "setDropDownValueOfRecyclerView: " + title);
        if (mIsCallFromFavorites) {
            currentPageNumber = mCurrentFavoritePosition;
        }

        for (int i = 0; i < mApplicationSubmenu.get(currentPageNumber).getInputs().size(); i++) {
            if (mApplicationSubmenu.get(currentPageNumber).getInputs() != null) {
                if (mApplicationSubmenu.get(currentPageNumber).getInputs().size() > 0) {
                    if (mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getValues() != null) {
                        Log.i(TAG, "1setDropDownValueOfRecyclerView: ");
                        // Matching is by display title, not identifier, so every drop-down on the
                        // page that shares this title receives the same pick.
                        if (title.equals(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getTitle())) {
                            // The mode is read at the moment of the call, so switching units
                            // between picks changes which of the two stored values holds the raw
                            // pick.
                            if (SyrezoConstants.metric_mode) {
                                mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).setMachineSubMenuCalculatedDropDownMetricValue(value);
                                double convertedValue = value
                                        * mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getConversionFactor();
                                Log.i(TAG, "getMachineSubMenuCalculatedDropDownMetricValue: " + i + "::" + mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getMachineSubMenuCalculatedDropDownMetricValue());
                                mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).setMachineSubMenuCalculatedDropDownInchValue(convertedValue);
                            } else {
                                mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).setMachineSubMenuCalculatedDropDownInchValue(value);
                                double convertedValue = value
                                        / mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getConversionFactor();
                                mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).setMachineSubMenuCalculatedDropDownMetricValue(convertedValue);
                                Log.i(TAG, "getMachineSubMenuCalculatedDropDownInchValue: " + i + "::" + mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getMachineSubMenuCalculatedDropDownInchValue());
                            }
                            // The unconverted value is passed on, and setValuesToCommonViews reads
                            // it under the same unit mode, so both places derive the other unit
                            // the same way.
                            setValuesToCommonViews(currentPageNumber, mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getIdentifier(), value);
                        }
                    }
                } else {
                    if (mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getValues() != null) {
                        Log.i(TAG, "2setDropDownValueOfRecyclerView: ");
                        setValuesToCommonViews(currentPageNumber, mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getIdentifier(), value);
                        if (title.equals(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getTitle())) {
                            if (SyrezoConstants.metric_mode) {
                                mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).setMachineSubMenuCalculatedDropDownMetricValue(value);
                                double convertedValue = value
                                        * mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getConversionFactor();
                                Log.i(TAG, "getMachineSubMenuCalculatedDropDownMetricValue: " + i + "::" + mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getMachineSubMenuCalculatedDropDownMetricValue());
                                mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).setMachineSubMenuCalculatedDropDownInchValue(convertedValue);
                            } else {
                                mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).setMachineSubMenuCalculatedDropDownInchValue(value);
                                double convertedValue = value
                                        / mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getConversionFactor();
                                mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).setMachineSubMenuCalculatedDropDownMetricValue(convertedValue);
                                Log.i(TAG, "getMachineSubMenuCalculatedDropDownInchValue: " + i + "::" + mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getMachineSubMenuCalculatedDropDownInchValue());
                            }
                        }
                    }
                }
            } else {
                if (mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getValues() != null) {
                    Log.i(TAG, "3setDropDownValueOfRecyclerView: ");
                    setValuesToCommonViews(currentPageNumber, mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getIdentifier(), value);
                    if (title.equals(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getTitle())) {
                        if (SyrezoConstants.metric_mode) {
                            mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).setMachineSubMenuCalculatedDropDownMetricValue(value);
                            double convertedValue = value
                                    * mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getConversionFactor();
                            Log.i(TAG, "getMachineSubMenuCalculatedDropDownMetricValue: " + i + "::" + mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getMachineSubMenuCalculatedDropDownMetricValue());
                            mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).setMachineSubMenuCalculatedDropDownInchValue(convertedValue);
                        } else {
                            mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).setMachineSubMenuCalculatedDropDownInchValue(value);
                            double convertedValue = value
                                    / mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getConversionFactor();
                            mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).setMachineSubMenuCalculatedDropDownMetricValue(convertedValue);
                            Log.i(TAG, "getMachineSubMenuCalculatedDropDownInchValue: " + i + "::" + mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getMachineSubMenuCalculatedDropDownInchValue());
                        }
                    }
                }

            }
        }

        getTotalNumberOfViews(currentPageNumber);
        Log.i(TAG, "currentPageNumber " + currentPageNumber);
        calculate(mApplicationSubmenu.get(currentPageNumber), currentPageNumber);

    }


    //Common Methods
    public static String getDecimals(String decimals) {
        return "%." + decimals + "f";
    }

    /**
     * Converts radians to degrees by multiplying by 180/π, so π/2 gives 90 up to floating-point
     * rounding.
     */
    public static double getDegrees(double radians) {
        return radians * (180 / Math.PI);
    }

    /**
     * Converts degrees to radians as degrees × π / 180, so 180 gives Math.PI and 90 gives π/2.
     */
    public static double getRadians(double degrees) {
        return (degrees * Math.PI) / 180;
    }

    /**
     * Rounds to two decimals, with ties going away from zero. BigDecimal.valueOf works from the
     * double's shortest decimal text, so 2.675 is taken as written and becomes 2.68, and -2.675
     * becomes -2.68. NaN or an infinite value makes BigDecimal.valueOf throw
     * NumberFormatException.
     */
    public static double getDecimalTwo(double value) {
        return BigDecimal.valueOf(value)
                .setScale(2, RoundingMode.HALF_UP)
                .doubleValue();
    }

    /**
     * Returns a new bitmap of the same width, height and config. In it, each pixel's red, green
     * and blue are replaced by one gray level, and its alpha is kept. The source bitmap is only
     * read. The work is one getPixel and one setPixel per pixel, so the cost grows with width ×
     * height.
     */
    public static Bitmap grayOutImage(Bitmap originalBitmap) {
        try {
            // The result is allocated before the loop starts, so an allocation failure leaves the
            // source untouched.
            Bitmap grayscaleBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());

            int width = originalBitmap.getWidth();
            int height = originalBitmap.getHeight();

            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    int pixel = originalBitmap.getPixel(x, y);
                    int alpha = Color.alpha(pixel);

                    // Convert RGB to grayscale using the luminance weights
                    int gray = (int) (Color.red(pixel) * 0.299 + Color.green(pixel) * 0.587 + Color.blue(pixel) * 0.114);
                    // Keeping the source alpha means transparent areas stay transparent in the
                    // gray copy.
                    grayscaleBitmap.setPixel(x, y, Color.argb(alpha, gray, gray, gray));
                }
            }

            return grayscaleBitmap;
        } catch (StackOverflowError e) {
            Log.e(TAG, e.getMessage());
            throw e;
        }
    }

    /**
     * Writes value into every input whose identifier matches, on the start page and on every later
     * page, checking both top-level inputs and their children. In metric mode, value becomes the
     * metric value and value × conversion factor becomes the inch value. Otherwise value becomes
     * the inch value and value ÷ factor becomes the metric value. Outside favourites mode, the
     * first output of any page from the start page onward whose identifier matches also takes
     * value as its final result.
     */
    public static void setValuesToCommonViews(int currentPosition, String identifier, double value) {
        Log.e(TAG, "check: " + identifier);

        // In favourites mode the start page is always mCurrentFavoritePosition, whatever position
        // the caller passed.
        if (mIsCallFromFavorites) {
            currentPosition = mCurrentFavoritePosition;
        }


        // Pages before the start page keep their values, so an edit that starts on page 3 never
        // changes pages 0 to 2. A start page below mCurrentPage writes nothing at all.
        if (currentPosition >= ApplicationMethods.mCurrentPage) {
            for (int k = currentPosition; k < mApplicationSubmenu.size(); k++) {
                for (int i = 0; i < mApplicationSubmenu.get(k).getInputs().size(); i++) {
                    MachineSubMenuInputs mMainInputs = mApplicationSubmenu.get(k).getInputs().get(i);
                    ArrayList<MachineSubMenuInputs> mListInput = mMainInputs.getInputs();
                    // Each input is checked together with its children in one temporary list,
                    // children first and the parent last, so a single matching pass covers both
                    // levels. The page's own child list is copied into this list and is not itself
                    // modified.
                    ArrayList<MachineSubMenuInputs> mFinalInput = new ArrayList<>();
                    if (mListInput != null) {
                        mFinalInput.addAll(mListInput);
                    }
                    mFinalInput.add(mMainInputs);
                    if (mFinalInput.size() > 0) {
                        for (int j = 0; j < mFinalInput.size(); j++) {
                            MachineSubMenuInputs input = mFinalInput.get(j);
                            // Typed inputs and drop-down inputs are converted the same way here.
                            // The drop-down-specific values are set only by
                            // setDropDownValueOfRecyclerView.
                            if (input.getValues() == null) {
                                if (identifier.equals(input.getIdentifier())) {
                                    if (SyrezoConstants.metric_mode) {
                                        input.setMetricValue(value);
                                        // Example with factor 2 in metric mode: value 3 stores
                                        // metric 3 and inch 6. In inch mode, value 6 stores inch 6
                                        // and metric 3. A factor of 0 in inch mode produces an
                                        // infinite or NaN metric value, because double division
                                        // does not throw.
                                        double inch = value * input.getConversionFactor();
                                        input.setInchValue(inch);
                                    } else {
                                        input.setInchValue(value);
                                        double metric = value / input.getConversionFactor();
                                        input.setMetricValue(metric);
                                    }
                                }
                            } else {
                                if (identifier.equals(input.getIdentifier())) {
                                    if (SyrezoConstants.metric_mode) {
                                        input.setMetricValue(value);
                                        double inch = value * input.getConversionFactor();
                                        input.setInchValue(inch);
                                    } else {
                                        input.setInchValue(value);
                                        double metric = value / input.getConversionFactor();
                                        input.setMetricValue(metric);
                                    }
                                }
                            }


                        }
                    }

                }
                // This step runs once for each page visited by the outer loop, each time starting
                // at the start page. Outputs before the start page are never overwritten.
                if (!mIsCallFromFavorites) {
                    for (int i=currentPosition;i<mApplicationSubmenu.size();i++) {
                        // Only a page's first output is compared and set, which matches the single
                        // output read everywhere else here.
                        if (identifier.equals(mApplicationSubmenu.get(i).getOutputs().get(0).getIdentifier())) {
                            mApplicationSubmenu.get(i).getOutputs().get(0).setFinalCalcValue(value);
                        }
                    }
                }

            }
        }

    }


    /**
     * Reports whether every entry field on the page holds a value. A field counts as filled when
     * its value in the current unit is not 0.0, and that count is then compared with totalViews.
     * Typed inputs and child drop-downs are judged by their metric or inch value, and top-level
     * drop-downs by their calculated drop-down value. A real entry of 0 therefore counts as empty,
     * except for top-level drop-downs whose identifier is RAKE. These count even at 0.0, in every
     * case except a metric-mode input whose child list exists but is empty.
     */
    public static boolean doesAllViewHasValue(int currentPageNumber, int totalViews) {
        Log.i(TAG, " page num: " + currentPageNumber);
        int filledCount = 0;
        if (mIsCallFromFavorites) {
            currentPageNumber = mCurrentFavoritePosition;
            // In favourites mode the caller's total is replaced by the number of inputs the loop
            // below counts: an input's children in place of the input itself.
            totalViews = 0;
            // Example: inputs A with 2 children and B with none make totalViews 3.
            for (MachineSubMenuInputs input : mApplicationSubmenu.get(currentPageNumber).getInputs()) {
                totalViews += input.getInputs() != null && input.getInputs().size() > 0 ? input.getInputs().size() : 1;
            }
        }
        // Each field adds at most one to filledCount, so the count never exceeds the number of
        // fields. If the caller's totalViews is larger than that number, the result is false even
        // on a fully filled page.
        for (int i = 0; i < mApplicationSubmenu.get(currentPageNumber).getInputs().size(); i++) {
            if (mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs() != null) {
                if (mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().size() > 0) {
                    for (int j = 0; j < mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().size(); j++) {
                        // Children are checked field by field under the current unit, so a child
                        // entered in metric mode and checked in inch mode relies on
                        // setValuesToCommonViews having filled in both units.
                        if (SyrezoConstants.metric_mode) {
                            if (mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().get(j).getValues() == null) {
                                if (mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().get(j).getMetricValue() != 0.0) {
                                    filledCount = filledCount + 1;
                                }
                                Log.w(TAG, "doesAllViewHasValue Value::" + mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().get(j).getTitle());
                            } else {
                                double value = mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().get(j).getMetricValue();
                                if (value != 0.0) {
                                    filledCount = filledCount + 1;
                                }
                                Log.w(TAG, " doesAllViewHasValue Drop Value::" + mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().get(j).getTitle());
                            }
                        } else {
                            if (mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().get(j).getValues() == null) {
                                if (mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().get(j).getInchValue() != 0.0) {
                                    filledCount = filledCount + 1;
                                }
                                Log.w(TAG, "doesAllViewHasValue Value::" + mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().get(j).getTitle());
                            } else {
                                double value = mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().get(j).getInchValue();
                                if (value != 0.0) {
                                    filledCount = filledCount + 1;
                                }
                                Log.w(TAG, " doesAllViewHasValue Drop Value::" + mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().get(j).getTitle());
                            }
                        }
                    }
                } else {
                    // An input whose child list is present but empty is treated as a single field,
                    // the same as an input with no child list.
                    if (SyrezoConstants.metric_mode) {
                        if (mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getValues() != null) {
                            double value = mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getMachineSubMenuCalculatedDropDownMetricValue();
                            if (value != 0.0) {
                                filledCount = filledCount + 1;
                            }
                            Log.w(TAG, "1doesAllViewHasValue Main Drop Value::" + mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getTitle());
                        } else {
                            double value = mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getMetricValue();
                            if (value != 0.0) {
                                filledCount = filledCount + 1;
                            }
                            Log.w(TAG, " doesAllViewHasValue Main Text Value::" + mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getTitle());
                        }
                    } else {
                        if (mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getValues() != null) {
                            double value = mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getMachineSubMenuCalculatedDropDownInchValue();
                            // Here RAKE is accepted at 0.0, so a zero pick for it still counts as
                            // filled in inch mode.
                            if (value != 0.0 || mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getIdentifier().equals("RAKE")) {
                                filledCount = filledCount + 1;
                            }
                            Log.w(TAG, "1doesAllViewHasValue Main Drop Value::" + mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getTitle());
                        } else {
                            double value = mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInchValue();
                            if (value != 0.0) {
                                filledCount = filledCount + 1;
                            }
                            Log.w(TAG, " doesAllViewHasValue Main Text Value::" + mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getTitle());
                        }
                    }
                }
            } else {
                // This branch, for an input with no child list, accepts RAKE at 0.0 in both unit
                // modes.
                if (SyrezoConstants.metric_mode) {
                    if (mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getValues() != null) {
                        double value = mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getMachineSubMenuCalculatedDropDownMetricValue();
                        if (value != 0.0 || mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getIdentifier().equals("RAKE")) {
                            filledCount = filledCount + 1;
                        }
                    } else {
                        double value = mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getMetricValue();
                        if (value != 0.0) {
                            filledCount = filledCount + 1;
                        }
                    }
                } else {
                    if (mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getValues() != null) {
                        double value = mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getMachineSubMenuCalculatedDropDownInchValue();
                        if (value != 0.0 || mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getIdentifier().equals("RAKE")) {
                            filledCount = filledCount + 1;
                        }
                    } else {
                        double value = mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInchValue();
                        if (value != 0.0) {
                            filledCount = filledCount + 1;
                        }
                    }
                }
            }
        }
        Log.i(TAG, "mViewCount::" + filledCount);
        Log.i(TAG, "totalView::" + totalViews);
        if (filledCount == totalViews) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Wraps the title in a font tag with colour #000000 and parses the result with Html.fromHtml,
     * so the returned text renders in black wherever it is set. Any HTML already inside title is
     * parsed as markup too.
     */
    public static Spanned setTitleAs(String title) {
        return (Html.fromHtml("<font color=\"#000000\">" + title + "</font>"));
    }

    /**
     * Turns an entering angle into its complement as text: 90 minus the angle, with the fraction
     * cut toward zero and a degree sign added. Examples: 75.6 gives "14°", 95 gives "-5°", and
     * 95.5 gives "-5°".
     */
    public static String EnteringToLeadAngle(double enteringAngle) {
        return (int) (90.0 - enteringAngle) + "°";
    }

    /**
     * Looks up the value stored under identifier in the current unit, scanning from the start page
     * to the last page and ignoring earlier pages. The start page is mCurrentFavoritePosition in
     * favourites mode. Typed inputs give their metric or inch value, and top-level drop-downs give
     * their calculated drop-down value. Each match overwrites value, so the last match found wins,
     * and the result is 0.0 when nothing matches. Example: identifier N holding 500 on page 1 and
     * 800 on page 3, with start page 0, returns 800.
     */
    public static double getIdentifierValue(int currentPosition, String identifier) {
        Log.e(TAG, "check: " + identifier);
        if (mIsCallFromFavorites) {
            currentPosition = mCurrentFavoritePosition;
        }
        double value=0.0;

        for (int k = currentPosition; k < mApplicationSubmenu.size(); k++) {
            for (int i = 0; i < mApplicationSubmenu.get(k).getInputs().size(); i++) {
                if (mApplicationSubmenu.get(k).getInputs().get(i).getInputs() != null) {
                    if (mApplicationSubmenu.get(k).getInputs().get(i).getInputs().size() > 0) {
                        for (int j = 0; j < mApplicationSubmenu.get(k).getInputs().get(i).getInputs().size(); j++) {
                            // Child inputs are read through their metric or inch value whether or
                            // not they have a values list, the same way setValuesToCommonViews
                            // writes them.
                            if (mApplicationSubmenu.get(k).getInputs().get(i).getInputs().get(j).getValues() == null) {
                                if (mApplicationSubmenu.get(k).getInputs().get(i).getInputs().get(j).getMetricValue() != 0.0) {
                                    Log.e(TAG, "1check: " + identifier + "::" + mApplicationSubmenu.get(k).getInputs().get(i).getInputs().get(j).getIdentifier());
                                }
                                if (identifier.equals(mApplicationSubmenu.get(k).getInputs().get(i).getInputs().get(j).getIdentifier())) {
                                    Log.e(TAG, "1check: K::" + k + "::i::" + i + "::" + identifier);
                                    if (SyrezoConstants.metric_mode) {
                                        value=mApplicationSubmenu.get(k).getInputs().get(i).getInputs().get(j).getMetricValue();
                                    } else {
                                        value=mApplicationSubmenu.get(k).getInputs().get(i).getInputs().get(j).getInchValue();
                                    }
                                    // This break leaves only the child loop. The scan carries on
                                    // through the remaining inputs and pages, so a later match can
                                    // still replace the value.
                                    break;
                                }
                            } else {
                                if (mApplicationSubmenu.get(k).getInputs().get(i).getInputs().get(j).getMetricValue() != 0.0) {
                                    Log.e(TAG, "2check: " + identifier + "::" + mApplicationSubmenu.get(k).getInputs().get(i).getInputs().get(j).getIdentifier());
                                }
                                if (identifier.equals(mApplicationSubmenu.get(k).getInputs().get(i).getInputs().get(j).getIdentifier())) {
                                    Log.e(TAG, "2check: K::" + k + "::i::" + i + "::" + identifier);
                                    if (SyrezoConstants.metric_mode) {
                                        value= mApplicationSubmenu.get(k).getInputs().get(i).getInputs().get(j).getMetricValue();

                                    } else {
                                        value=mApplicationSubmenu.get(k).getInputs().get(i).getInputs().get(j).getInchValue();
                                    }
                                    break;
                                }
                            }

                        }
                    } else {
                        // A top-level drop-down is read through its calculated drop-down value,
                        // which only setDropDownValueOfRecyclerView writes. A value reaching it
                        // only through propagation does not change what is read here.
                        if (mApplicationSubmenu.get(k).getInputs().get(i).getValues() != null) {
                            if (mApplicationSubmenu.get(k).getInputs().get(i).getMachineSubMenuCalculatedDropDownMetricValue() != 0.0) {
                                Log.e(TAG, "3check: " + identifier + "::" + mApplicationSubmenu.get(k).getInputs().get(i).getIdentifier());
                            }
                            if (identifier.equals(mApplicationSubmenu.get(k).getInputs().get(i).getIdentifier())) {
                                Log.e(TAG, "3check: K::" + k + "::i::" + i + "::" + identifier);
                                if (SyrezoConstants.metric_mode) {
                                    value= mApplicationSubmenu.get(k).getInputs().get(i).getMachineSubMenuCalculatedDropDownMetricValue();

                                } else {
                                    value= mApplicationSubmenu.get(k).getInputs().get(i).getMachineSubMenuCalculatedDropDownInchValue();
                                }
                                // This break ends the scan of the current page's inputs, but later
                                // pages are still searched.
                                break;                            }
                        } else {
                            if (mApplicationSubmenu.get(k).getInputs().get(i).getMetricValue() != 0.0) {
                                Log.e(TAG, "4check: " + identifier + "::" + mApplicationSubmenu.get(k).getInputs().get(i).getIdentifier());
                            }
                            if (identifier.equals(mApplicationSubmenu.get(k).getInputs().get(i).getIdentifier())) {
                                Log.e(TAG, "4check: K::" + k + "::i::" + i + "::" + identifier);
                                if (SyrezoConstants.metric_mode) {
                                    value= mApplicationSubmenu.get(k).getInputs().get(i).getMetricValue();

                                } else {
                                    value= mApplicationSubmenu.get(k).getInputs().get(i).getInchValue();
                                }
                                break;                            }
                        }
                    }
                } else {
                    if (mApplicationSubmenu.get(k).getInputs().get(i).getValues() != null) {
                        if (mApplicationSubmenu.get(k).getInputs().get(i).getMachineSubMenuCalculatedDropDownMetricValue() != 0.0) {
                            Log.e(TAG, "check: " + identifier + "::" + mApplicationSubmenu.get(k).getInputs().get(i).getIdentifier());
                        }
                        if (identifier.equals(mApplicationSubmenu.get(k).getInputs().get(i).getIdentifier())) {
                            Log.e(TAG, "check: K::" + k + "::i::" + i + "::" + identifier);
                            if (SyrezoConstants.metric_mode) {
                                value= mApplicationSubmenu.get(k).getInputs().get(i).getMachineSubMenuCalculatedDropDownMetricValue();

                            } else {
                                value= mApplicationSubmenu.get(k).getInputs().get(i).getMachineSubMenuCalculatedDropDownInchValue();
                            }
                            break;
                        }
                    } else {
                        if (mApplicationSubmenu.get(k).getInputs().get(i).getMetricValue() != 0.0) {
                            Log.e(TAG, "check: " + identifier + "::" + mApplicationSubmenu.get(k).getInputs().get(i).getIdentifier());
                        }
                        if (identifier.equals(mApplicationSubmenu.get(k).getInputs().get(i).getIdentifier())) {
                            Log.e(TAG, "check: K::" + k + "::i::" + i + "::" + identifier);
                            if (SyrezoConstants.metric_mode) {
                                value= mApplicationSubmenu.get(k).getInputs().get(i).getMetricValue();

                            } else {
                                value=mApplicationSubmenu.get(k).getInputs().get(i).getInchValue();
                            }
                            break;
                        }
                    }
                }

            }
        }
        // The output check looks only at the start page's first output. When it matches, its final
        // result takes priority over any input value found above.
        if (identifier.equals(mApplicationSubmenu.get(currentPosition).getOutputs().get(0).getIdentifier())) {
            value=mApplicationSubmenu.get(currentPosition).getOutputs().get(0).getFinalCalcValue();
            Log.d(TAG, "setValuesToCommonViews: in output :)"+value);
        }
        return value;
    }

    /**
     * Lists every page index on which identifier appears, scanning all pages from 0 regardless of
     * mCurrentPage or favourites mode. Input matches come first, in page order, with one entry per
     * matching input or child, so a page with two matching inputs appears twice. Pages whose first
     * output carries the identifier are added after all input matches. Example: a match on an
     * input of page 2 and on the output of page 1 gives [2, 1].
     */
    public static ArrayList<Integer> getPagesWithIdentifier(String identifier) {
        Log.e(TAG, "check: " + identifier);
        ArrayList<Integer> pageNumbers = new ArrayList<>();
        for (int k = 0; k < mApplicationSubmenu.size(); k++) {
            for (int i = 0; i < mApplicationSubmenu.get(k).getInputs().size(); i++) {
                if (mApplicationSubmenu.get(k).getInputs().get(i).getInputs() != null) {
                    if (mApplicationSubmenu.get(k).getInputs().get(i).getInputs().size() > 0) {
                        for (int j = 0; j < mApplicationSubmenu.get(k).getInputs().get(i).getInputs().size(); j++) {
                            // Matching here looks only at identifiers, so every branch records the
                            // page the same way. The value checks affect only what is logged.
                            if (mApplicationSubmenu.get(k).getInputs().get(i).getInputs().get(j).getValues() == null) {
                                if (mApplicationSubmenu.get(k).getInputs().get(i).getInputs().get(j).getMetricValue() != 0.0) {
                                    Log.e(TAG, "1check: " + identifier + "::" + mApplicationSubmenu.get(k).getInputs().get(i).getInputs().get(j).getIdentifier());
                                }
                                if (identifier.equals(mApplicationSubmenu.get(k).getInputs().get(i).getInputs().get(j).getIdentifier())) {
                                    Log.e(TAG, "1check: K::" + k + "::i::" + i + "::" + identifier);
                                    pageNumbers.add(k);
                                }
                            } else {
                                if (mApplicationSubmenu.get(k).getInputs().get(i).getInputs().get(j).getMetricValue() != 0.0) {
                                    Log.e(TAG, "2check: " + identifier + "::" + mApplicationSubmenu.get(k).getInputs().get(i).getInputs().get(j).getIdentifier());
                                }
                                if (identifier.equals(mApplicationSubmenu.get(k).getInputs().get(i).getInputs().get(j).getIdentifier())) {
                                    Log.e(TAG, "2check: K::" + k + "::i::" + i + "::" + identifier);
                                    pageNumbers.add(k);
                                }
                            }

                        }
                    } else {
                        if (mApplicationSubmenu.get(k).getInputs().get(i).getValues() != null) {
                            if (mApplicationSubmenu.get(k).getInputs().get(i).getMachineSubMenuCalculatedDropDownMetricValue() != 0.0) {
                                Log.e(TAG, "3check: " + identifier + "::" + mApplicationSubmenu.get(k).getInputs().get(i).getIdentifier());
                            }
                            if (identifier.equals(mApplicationSubmenu.get(k).getInputs().get(i).getIdentifier())) {
                                Log.e(TAG, "3check: K::" + k + "::i::" + i + "::" + identifier);
                                pageNumbers.add(k);
                            }
                        } else {
                            if (mApplicationSubmenu.get(k).getInputs().get(i).getMetricValue() != 0.0) {
                                Log.e(TAG, "4check: " + identifier + "::" + mApplicationSubmenu.get(k).getInputs().get(i).getIdentifier());
                            }
                            if (identifier.equals(mApplicationSubmenu.get(k).getInputs().get(i).getIdentifier())) {
                                Log.e(TAG, "4check: K::" + k + "::i::" + i + "::" + identifier);
                                pageNumbers.add(k);
                            }
                        }
                    }
                } else {
                    if (mApplicationSubmenu.get(k).getInputs().get(i).getValues() != null) {
                        if (mApplicationSubmenu.get(k).getInputs().get(i).getMachineSubMenuCalculatedDropDownMetricValue() != 0.0) {
                            Log.e(TAG, "5check: " + identifier + "::" + mApplicationSubmenu.get(k).getInputs().get(i).getIdentifier());
                        }
                        if (identifier.equals(mApplicationSubmenu.get(k).getInputs().get(i).getIdentifier())) {
                            Log.e(TAG, "5check: K::" + k + "::i::" + i + "::" + identifier);
                            pageNumbers.add(k);
                        }
                    } else {
                        if (mApplicationSubmenu.get(k).getInputs().get(i).getMetricValue() != 0.0) {
                            Log.e(TAG, "6check: " + identifier + "::" + mApplicationSubmenu.get(k).getInputs().get(i).getIdentifier());
                        }
                        if (identifier.equals(mApplicationSubmenu.get(k).getInputs().get(i).getIdentifier())) {
                            Log.e(TAG, "6check: K::" + k + "::i::" + i + "::" + identifier);
                            pageNumbers.add(k);
                        }
                    }
                }

            }
        }

        // Output pages are added in a second pass, so the list as a whole is not sorted, and a
        // page can appear both as an input page and as an output page.
        for (int p = 0; p < mApplicationSubmenu.size(); p++) {
            if (identifier.equals(mApplicationSubmenu.get(p).getOutputs().get(0).getIdentifier())) {
                double finalValue = mApplicationSubmenu.get(p).getOutputs().get(0).getFinalCalcValue();
                Log.d(TAG, "setValuesToCommonViews: in output :)" + finalValue);
                pageNumbers.add(p);
            }
        }

        return pageNumbers;
    }

    public static void calculate(MachineSubMenu page, int currentPageNumber) {
    }

    /**
     * Returns the identifiers of a page's entry fields in input order. It uses the same rule as
     * getTotalNumberOfViews: the children of an input with a non-empty child list take the place
     * of that input, and otherwise the input itself is used. Its size therefore equals
     * getTotalNumberOfViews for the same page and mode.
     */
    public static ArrayList<String> getTotalNumberOfViewsIdentifiers(int currentPageNumber) {
        Log.i(TAG, "page num: " + currentPageNumber);
        if (mIsCallFromFavorites) {
            currentPageNumber = mCurrentFavoritePosition;
        }
        ArrayList<String> identifier = new ArrayList<>();
        for (int i = 0; i < mApplicationSubmenu.get(currentPageNumber).getInputs().size(); i++) {
            if (mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs() != null) {
                if (mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().size() > 0) {
                    for (int j = 0; j < mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().size(); j++) {
                        // Both branches add the identifier. The values check only chooses which
                        // log line is written.
                        if (mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().get(j).getValues() == null) {
                            identifier.add(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().get(j).getIdentifier());
                            Log.w(TAG, "Value::" + mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().get(j).getTitle());
                        } else {
                            identifier.add(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().get(j).getIdentifier());
                            Log.w(TAG, " Drop Value::" + mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().get(j).getTitle());
                        }
                    }
                } else {
                    if (mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getValues() != null) {
                        identifier.add(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getIdentifier());
                        Log.w(TAG, "Main Drop Value::" + mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getTitle());
                    } else {
                        identifier.add(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getIdentifier());
                        Log.w(TAG, "Main Text Value::" + mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getTitle());
                    }
                }
            } else {
                if (mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getValues() != null) {
                    identifier.add(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getIdentifier());
                    Log.w(TAG, "Main Drop Value::" + mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getTitle());
                } else {
                    identifier.add(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getIdentifier());
                    Log.w(TAG, "Main Text Value::" + mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getTitle());
                }
            }
        }
        return identifier;
    }

    /**
     * Builds the rows that describe a page. Each row carries the page id, the page's calculator
     * class, an identifier, a name with its unit in brackets, and a starting value. The call name
     * is the first output's title and unit, so output title T with unit u gives "T [u]". Units are
     * metric or inch according to metric_mode. An input with children yields a row for itself and
     * then one row per child. A childless input yields one row, and the first time such an input
     * appears, a Result row for the page's first output is added. If every input has children, no
     * Result row is built.
     */
    public static ArrayList<CalculationModel> getCalculationModels(int currentPageNumber) {
        Log.i(TAG, "page num: " + currentPageNumber);
        if (mIsCallFromFavorites) {
            currentPageNumber = mCurrentFavoritePosition;
        }
        ArrayList<CalculationModel> calculationModels = new ArrayList<>();

        // The page index is resolved once above, so every row in one call describes the same page,
        // even in favourites mode.
        for (int i = 0; i < mApplicationSubmenu.get(currentPageNumber).getInputs().size(); i++) {
            if (mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs() != null) {
                if (mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().size() > 0) {
                    for (int j = 0; j < mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().size(); j++) {
                        // The parent input is added once, before its first child
                        String identifierFor = mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getIdentifier();
                        boolean isAdded = false;
                        // The parent is looked up by identifier among the rows built so far. An
                        // input whose identifier matches an earlier row gets no parent row of its
                        // own.
                        for (int k = 0; k < calculationModels.size(); k++) {
                            if (calculationModels.get(k).getIdentifier().equals(identifierFor)) {
                                isAdded = true;
                                break;
                            }
                        }
                        if (!isAdded) {
                            CalculationModel calculationModel = new CalculationModel();
                            if (SyrezoConstants.metric_mode) {
                                calculationModel.setFragmentId(mApplicationSubmenu.get(currentPageNumber).getId());
                                calculationModel.setCalculatorClassName(mApplicationSubmenu.get(currentPageNumber).getCalculatorClass());
                                // The call name pairs each row with the page result it feeds, so
                                // every input row of one page shares the same call name.
                                calculationModel.setCallClassName(mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getMetricUnit()+"]");
                                calculationModel.setIdentifier(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getIdentifier());
                                calculationModel.setValueName(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getMetricUnit()+"]");
                                calculationModel.setVarValue(0.0);
                            } else {
                                calculationModel.setFragmentId(mApplicationSubmenu.get(currentPageNumber).getId());
                                calculationModel.setCalculatorClassName(mApplicationSubmenu.get(currentPageNumber).getCalculatorClass());
                                calculationModel.setCallClassName(mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getInchUnit()+"]");
                                calculationModel.setIdentifier(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getIdentifier());
                                calculationModel.setValueName(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInchUnit()+"]");
                                calculationModel.setVarValue(0.0);
                            }
                            calculationModels.add(calculationModel);
                        }

                        // Child rows are built the same way whether or not the child has a values
                        // list. Only the log line differs.
                        if (mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().get(j).getValues() == null) {
                            CalculationModel calculationModel = new CalculationModel();
                            if (SyrezoConstants.metric_mode) {
                                calculationModel.setFragmentId(mApplicationSubmenu.get(currentPageNumber).getId());
                                calculationModel.setCalculatorClassName(mApplicationSubmenu.get(currentPageNumber).getCalculatorClass());
                                calculationModel.setCallClassName(mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getMetricUnit()+"]");
                                calculationModel.setIdentifier(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().get(j).getIdentifier());
                                calculationModel.setValueName(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().get(j).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().get(j).getMetricUnit()+"]");

                                calculationModel.setVarValue(0.0);
                            } else {
                                calculationModel.setFragmentId(mApplicationSubmenu.get(currentPageNumber).getId());
                                calculationModel.setCalculatorClassName(mApplicationSubmenu.get(currentPageNumber).getCalculatorClass());
                                calculationModel.setCallClassName(mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getInchUnit()+"]");
                                calculationModel.setIdentifier(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().get(j).getIdentifier());
                                calculationModel.setValueName(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().get(j).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().get(j).getInchUnit()+"]");
                                calculationModel.setVarValue(0.0);
                            }
                            calculationModels.add(calculationModel);
                            Log.w(TAG, "Value::" + mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().get(j).getTitle());
                        } else {
                            CalculationModel calculationModel = new CalculationModel();
                            if (SyrezoConstants.metric_mode) {
                                calculationModel.setFragmentId(mApplicationSubmenu.get(currentPageNumber).getId());
                                calculationModel.setCalculatorClassName(mApplicationSubmenu.get(currentPageNumber).getCalculatorClass());
                                calculationModel.setCallClassName(mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getMetricUnit()+"]");
                                calculationModel.setIdentifier(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().get(j).getIdentifier());
                                calculationModel.setValueName(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().get(j).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().get(j).getMetricUnit()+"]");

                                calculationModel.setVarValue(0.0);
                            } else {
                                calculationModel.setFragmentId(mApplicationSubmenu.get(currentPageNumber).getId());
                                calculationModel.setCalculatorClassName(mApplicationSubmenu.get(currentPageNumber).getCalculatorClass());
                                calculationModel.setCallClassName(mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getInchUnit()+"]");
                                calculationModel.setIdentifier(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().get(j).getIdentifier());
                                calculationModel.setValueName(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().get(j).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().get(j).getInchUnit()+"]");
                                calculationModel.setVarValue(0.0);
                            }
                            calculationModels.add(calculationModel);
                            Log.w(TAG, " Drop Value::" + mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInputs().get(j).getTitle());
                        }

                    }
                } else {
                    if (mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getValues() != null) {
                        CalculationModel calculationModel = new CalculationModel();
                        if (SyrezoConstants.metric_mode) {
                            calculationModel.setFragmentId(mApplicationSubmenu.get(currentPageNumber).getId());
                            calculationModel.setCalculatorClassName(mApplicationSubmenu.get(currentPageNumber).getCalculatorClass());
                            calculationModel.setCallClassName(mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getMetricUnit()+"]");
                            calculationModel.setIdentifier(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getIdentifier());
                            calculationModel.setValueName(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getMetricUnit()+"]");

                            calculationModel.setVarValue(0.0);
                        } else {
                            calculationModel.setFragmentId(mApplicationSubmenu.get(currentPageNumber).getId());
                            calculationModel.setCalculatorClassName(mApplicationSubmenu.get(currentPageNumber).getCalculatorClass());
                            calculationModel.setCallClassName(mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getInchUnit()+"]");
                            calculationModel.setIdentifier(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getIdentifier());
                            calculationModel.setValueName(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInchUnit()+"]");
                            calculationModel.setVarValue(0.0);
                        }
                        calculationModels.add(calculationModel);
                        Log.w(TAG, "Main Drop Value::" + mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getTitle());
                    } else {
                        CalculationModel calculationModel = new CalculationModel();
                        if (SyrezoConstants.metric_mode) {
                            calculationModel.setFragmentId(mApplicationSubmenu.get(currentPageNumber).getId());
                            calculationModel.setCalculatorClassName(mApplicationSubmenu.get(currentPageNumber).getCalculatorClass());
                            calculationModel.setCallClassName(mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getMetricUnit()+"]");
                            calculationModel.setIdentifier(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getIdentifier());
                            calculationModel.setValueName(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getMetricUnit()+"]");

                            calculationModel.setVarValue(0.0);
                        } else {
                            calculationModel.setFragmentId(mApplicationSubmenu.get(currentPageNumber).getId());
                            calculationModel.setCalculatorClassName(mApplicationSubmenu.get(currentPageNumber).getCalculatorClass());
                            calculationModel.setCallClassName(mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getInchUnit()+"]");
                            calculationModel.setIdentifier(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getIdentifier());
                            calculationModel.setValueName(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInchUnit()+"]");
                            // Only this case, a typed input whose child list exists but is empty,
                            // read in inch mode, starts from its stored inch value. Every other
                            // row built here starts at 0.0.
                            calculationModel.setVarValue(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInchValue());
                        }
                        calculationModels.add(calculationModel);
                        Log.w(TAG, "Main Text Value::" + mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getTitle());
                    }
                    // The result entry is added once per page
                    String identifierFor = mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getIdentifier();
                    // A linear search by identifier keeps the Result row single even though this
                    // block runs for every childless input. If an earlier row already uses the
                    // output's identifier, no Result row is added at all.
                    boolean isAdded = false;
                    for (int k = 0; k < calculationModels.size(); k++) {
                        if (identifierFor.equals(calculationModels.get(k).getIdentifier())) {
                            isAdded = true;
                            break;
                        }
                    }
                    if (!isAdded) {
                        CalculationModel calculationModel = new CalculationModel();
                        if (SyrezoConstants.metric_mode) {
                            calculationModel.setFragmentId(mApplicationSubmenu.get(currentPageNumber).getId());
                            calculationModel.setCalculatorClassName(mApplicationSubmenu.get(currentPageNumber).getCalculatorClass());
                            // The call name is the fixed text Result, which sets this row apart
                            // from the input rows, whose call name is the output title with its
                            // unit.
                            calculationModel.setCallClassName("Result");
                            calculationModel.setIdentifier(identifierFor);
                            calculationModel.setValueName(mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getMetricUnit()+"]");
                            calculationModel.setVarValue(0.0);
                        } else {
                            calculationModel.setFragmentId(mApplicationSubmenu.get(currentPageNumber).getId());
                            calculationModel.setCalculatorClassName(mApplicationSubmenu.get(currentPageNumber).getCalculatorClass());
                            calculationModel.setCallClassName("Result");
                            calculationModel.setIdentifier(identifierFor);
                            calculationModel.setValueName(mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getInchUnit()+"]");
                            calculationModel.setVarValue(0.0);
                        }
                        calculationModels.add(calculationModel);
                    }
                }
            } else {
                if (mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getValues() != null) {
                    CalculationModel calculationModel = new CalculationModel();
                    if (SyrezoConstants.metric_mode) {
                        calculationModel.setFragmentId(mApplicationSubmenu.get(currentPageNumber).getId());
                        calculationModel.setCalculatorClassName(mApplicationSubmenu.get(currentPageNumber).getCalculatorClass());
                        calculationModel.setCallClassName(mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getMetricUnit()+"]");
                        calculationModel.setIdentifier(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getIdentifier());
                        calculationModel.setValueName(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getMetricUnit()+"]");
                        calculationModel.setVarValue(0.0);
                    } else {
                        calculationModel.setFragmentId(mApplicationSubmenu.get(currentPageNumber).getId());
                        calculationModel.setCalculatorClassName(mApplicationSubmenu.get(currentPageNumber).getCalculatorClass());
                        calculationModel.setCallClassName(mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getInchUnit()+"]");
                        calculationModel.setIdentifier(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getIdentifier());
                        calculationModel.setValueName(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInchUnit()+"]");
                        calculationModel.setVarValue(0.0);
                    }
                    calculationModels.add(calculationModel);
                    Log.w(TAG, "Main Drop Value::" + mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getTitle());
                } else {
                    CalculationModel calculationModel = new CalculationModel();
                    if (SyrezoConstants.metric_mode) {
                        calculationModel.setFragmentId(mApplicationSubmenu.get(currentPageNumber).getId());
                        calculationModel.setCalculatorClassName(mApplicationSubmenu.get(currentPageNumber).getCalculatorClass());
                        calculationModel.setCallClassName(mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getMetricUnit()+"]");
                        calculationModel.setIdentifier(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getIdentifier());
                        calculationModel.setValueName(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getMetricUnit()+"]");
                        calculationModel.setVarValue(0.0);
                    } else {
                        calculationModel.setFragmentId(mApplicationSubmenu.get(currentPageNumber).getId());
                        calculationModel.setCalculatorClassName(mApplicationSubmenu.get(currentPageNumber).getCalculatorClass());
                        calculationModel.setCallClassName(mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getInchUnit()+"]");
                        calculationModel.setIdentifier(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getIdentifier());
                        calculationModel.setValueName(mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getInchUnit()+"]");
                        calculationModel.setVarValue(0.0);
                    }
                    calculationModels.add(calculationModel);
                    Log.w(TAG, "Main Text Value::" + mApplicationSubmenu.get(currentPageNumber).getInputs().get(i).getTitle());
                }
                // The same rule applies here for inputs with no child list: the Result row is
                // added only if no row built so far already uses the output's identifier.
                String identifierFor = mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getIdentifier();
                boolean isAdded = false;
                for (int k = 0; k < calculationModels.size(); k++) {
                    if (identifierFor.equals(calculationModels.get(k).getIdentifier())) {
                        isAdded = true;
                        break;
                    }
                }
                if (!isAdded) {
                    CalculationModel calculationModel = new CalculationModel();
                    if (SyrezoConstants.metric_mode) {
                        calculationModel.setFragmentId(mApplicationSubmenu.get(currentPageNumber).getId());
                        calculationModel.setCalculatorClassName(mApplicationSubmenu.get(currentPageNumber).getCalculatorClass());
                        calculationModel.setCallClassName("Result");
                        calculationModel.setIdentifier(identifierFor);
                        calculationModel.setValueName(mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getMetricUnit()+"]");
                        calculationModel.setVarValue(0.0);
                    } else {
                        calculationModel.setFragmentId(mApplicationSubmenu.get(currentPageNumber).getId());
                        calculationModel.setCalculatorClassName(mApplicationSubmenu.get(currentPageNumber).getCalculatorClass());
                        calculationModel.setCallClassName("Result");
                        calculationModel.setIdentifier(identifierFor);
                        calculationModel.setValueName(mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getTitle()+" ["+mApplicationSubmenu.get(currentPageNumber).getOutputs().get(0).getInchUnit()+"]");
                        calculationModel.setVarValue(0.0);
                    }
                    calculationModels.add(calculationModel);
                }
            }
        }
        return calculationModels;
    }


    /**
     * Reads the asset MachiningData.json through the activity's AssetManager and decodes it as
     * UTF-8 into one string. Any IOException is printed and null is returned, so callers must
     * handle a null result.
     */
    public static String loadJSONFromAsset(MainMenuActivity ctx) {
        String json_for_machine_submenu = null;
        try {
            // The file name is fixed, so the asset must be packaged under exactly this name at the
            // root of the assets folder.
            InputStream is = ctx.getAssets().open("MachiningData.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json_for_machine_submenu = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json_for_machine_submenu;
    }

    /**
     * Formats the number with two decimals using String.format and the default locale, rounding
     * half up. 3.14159 gives "3.14" and 2.5 gives "2.50". In locales that use a decimal comma, the
     * separator is a comma.
     */
    public static String convertToTwoDecimals(double mNumber) {
        return String.format("%.2f", mNumber);
    }


}
