/*
 * Walks the user through four chained choices (application type, standard, tolerance class and
 * range), each picked from a full-width dialog listing MCCode entries, and then shows limit values
 * from DataProviderUtilities.getMaxAndMin. The chosen MCCodes sit in `selections` by position: 0
 * is the application type, 1 the standard and 2 the tolerance class. Clicking a row trims the
 * later entries and blanks the texts of the steps after it. The enabled flag of each title
 * TextView decides whether its row may open a dialog. The standard, tolerance class and range rows
 * also need `oneClick` to be true, which a dialog opening clears and each pick callback from
 * TolerancesAdapter sets again.
 */
package com.syrezo.coromant.machiningcalculator.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.adapters.TolerancesAdapter;
import com.syrezo.coromant.machiningcalculator.database.DBCall;
import com.syrezo.coromant.machiningcalculator.database.DataProvider;
import com.syrezo.coromant.machiningcalculator.database.DataProviderUtilities;
import com.syrezo.coromant.machiningcalculator.entity.MCCode;
import com.syrezo.coromant.machiningcalculator.interfaces.ToleranceFragmentClickListener;
import com.syrezo.coromant.machiningcalculator.model.ToleranceModel;
import com.syrezo.coromant.machiningcalculator.utils.LocalizedString;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ToleranceViewFragment extends Fragment implements View.OnClickListener, ToleranceFragmentClickListener {

    private static final String TAG = "ToleranceViewFragment";
    /**
     * Filled in onCreateView with one ToleranceModel per name in the application_type string
     * array.
     */
    ArrayList<ToleranceModel> arrayList;
    /**
     * Ordered chain of picks: index 0 application type, 1 standard, 2 tolerance class. The range
     * pick is never appended, so the list holds at most three entries.
     */
    ArrayList<MCCode> selections = new ArrayList<>();
    /**
     * Cleared when a dialog opens and set again by each pick callback. While it is false, the
     * standard, tolerance class and range rows open nothing.
     */
    boolean oneClick = true;
    ImageView mApplicationTypeImageView;
    TextView mApplicationTypeTextView, mStandardTextView, mToleranceClassTextView,
            mRangeTextView, mIsoResultUnitTwoTextView, mIsoResultUnitOneTextView, mIsoResultUnitThreeTextView
            , mIsoResultUnitFourTextView, standardTolerance, titleApplicationType, titleStandard, titleToleranceClass
            , titleRange;
    LinearLayout mApplicationTypeLayout, mStandardLayout, mToleranceClassLayout, mRangeLayout;
    /**
     * Holds the most recent dialog from CustomDialog; every pick callback dismisses it, so a
     * callback relies on CustomDialog having run first.
     */
    private Dialog dialog;

    public ToleranceViewFragment() {
    }

    public static ToleranceViewFragment newInstance() {
        return new ToleranceViewFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider gets the host activity as context and runs its onCreate; the instance is
        // not kept after this method returns.
        DataProvider dataProvider = new DBCall(1);
        dataProvider.setContext(getActivity());
        dataProvider.onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.tolerance_fragment_layout, container, false);

        mIsoResultUnitOneTextView = contentView.findViewById(R.id.isoResultUnitOne);
        mIsoResultUnitTwoTextView = contentView.findViewById(R.id.isoResultUnitTwo);
        mIsoResultUnitThreeTextView = contentView.findViewById(R.id.isoResultUnitThree);
        mIsoResultUnitFourTextView = contentView.findViewById(R.id.isoResultUnitFour);

        standardTolerance = contentView.findViewById(R.id.standardTolerance);

        mApplicationTypeImageView = contentView.findViewById(R.id.applicationTypeImage);

        mApplicationTypeLayout = contentView.findViewById(R.id.ll_application_type);
        mStandardLayout = contentView.findViewById(R.id.ll_standard);
        mToleranceClassLayout = contentView.findViewById(R.id.ll_tolerance_class);
        mRangeLayout = contentView.findViewById(R.id.ll_range);

        mApplicationTypeTextView = contentView.findViewById(R.id.tv_application_type);
        mStandardTextView = contentView.findViewById(R.id.tv_standard);
        mToleranceClassTextView = contentView.findViewById(R.id.tv_tolerance_class);
        mRangeTextView = contentView.findViewById(R.id.tv_range);

        titleApplicationType = contentView.findViewById(R.id.tv_title_application_type);
        // These titles double as step gates: their enabled flag, not the row layout's, decides in
        // onClick whether a row opens its dialog.
        titleApplicationType.setText("Application type");
        titleStandard = contentView.findViewById(R.id.tv_title_standard);
        titleStandard.setText("Standard");
        titleToleranceClass = contentView.findViewById(R.id.tv_title_tolerance_class);
        titleToleranceClass.setText("Tolerance class");
        titleRange = contentView.findViewById(R.id.tv_title_range);
        titleRange.setText("Range");


        // All four rows share onClick, which tells them apart by comparing view references.
        mApplicationTypeLayout.setOnClickListener(this);
        mStandardLayout.setOnClickListener(this);
        mToleranceClassLayout.setOnClickListener(this);
        mRangeLayout.setOnClickListener(this);

        List<String> array_application_type = Arrays.asList(getResources().getStringArray(R.array.application_type));

        arrayList = new ArrayList<ToleranceModel>();

        for (int w = 0; w < array_application_type.size(); w++) {

            ToleranceModel model = new ToleranceModel();
            model.setName(array_application_type.get(w));
            arrayList.add(model);
        }

        // A freshly inflated row text is empty, so only the first step starts enabled and the
        // later rows ignore clicks until a pick enables them.
        if (mApplicationTypeTextView.getText().length() <= 0) {
            titleApplicationType.setEnabled(true);
            titleToleranceClass.setEnabled(false);
            titleStandard.setEnabled(false);
            titleRange.setEnabled(false);
        }

        // Blanks the result and standard tolerance texts; the row texts are left as they are.
        clear();
        return contentView;
    }

    @Override
    public void onClick(View v) {
        if (v == mApplicationTypeLayout) {
            // Restarts the whole chain, and unlike the other rows it opens its dialog without
            // checking oneClick, so it is always reachable.
            selections.clear();
            clear();
            titleToleranceClass.setEnabled(false);
            titleStandard.setEnabled(false);
            titleRange.setEnabled(false);
            mStandardTextView.setText("");
            mToleranceClassTextView.setText("");
            mRangeTextView.setText("");
            oneClick = false;
            ArrayList<MCCode> applicationType = new ArrayList<>();
            // id holds the localized name shown to the user, while id2 holds the fixed key "bore"
            // or "shaft" used in queries and when choosing the symbol.
            applicationType.add(newMCCode(LocalizedString.get(getString(R.string.bore)), "bore")); // Use newMCCode(Name,ID);
            applicationType.add(newMCCode(LocalizedString.get(getString(R.string.shaft)), "shaft"));// Use newMCCode(Name,ID);
            // The type number passed on follows the step order 1 to 4, and the current row text is
            // handed to the adapter as the selection.
            CustomDialog(1, getActivity(), applicationType, ToleranceViewFragment.this, mApplicationTypeTextView.getText().toString());
        } else if (v == mStandardLayout) {
            // Collects everything after index 0. For example, [type, standard, class] gives temp
            // [standard, class], and selections shrinks back to [type].
            ArrayList<MCCode> temp = new ArrayList<>();
            for (int i = 1; i < selections.size(); i++) {
                temp.add(selections.get(i));
            }
            if (temp.size() > 0) {
                selections.removeAll(temp);
                clear();
            }
            titleToleranceClass.setEnabled(false);
            titleRange.setEnabled(false);
            mToleranceClassTextView.setText("");
            mRangeTextView.setText("");

            // get(0) is reached only when titleStandard is enabled, which happens only in
            // onApplicationTypeClick right after an entry was added.
            if (titleStandard.isEnabled()) {
                MCCode applicationTypeSelection = selections.get(0); // bore or shaft
                if (oneClick) {
                    oneClick = false;
                    // The where clause is built by concatenating the stored key, for example
                    // "where ZAPPLICATIONTYPE = 'bore'".
                    ArrayList<MCCode> standard_result = DataProviderUtilities.getMCCodeResultQuery(getActivity(),
                            R.string.standard_name, "where "
                                    + "ZAPPLICATIONTYPE" + " = " + "'" + applicationTypeSelection.getId2() + "'");
                    CustomDialog(2, getActivity(), standard_result, ToleranceViewFragment.this, mStandardTextView.getText().toString());

                }
            }
        } else if (v == mToleranceClassLayout) {
            // Keeps the application type and standard and drops the tolerance class so a new one
            // can be appended at index 2.
            ArrayList<MCCode> temp = new ArrayList<>();
            for (int i = 2; i < selections.size(); i++) {
                temp.add(selections.get(i));
            }
            if (temp.size() > 0) {
                selections.removeAll(temp);
                clear();
            }

            titleRange.setEnabled(false);
            mRangeTextView.setText("");


            if (titleToleranceClass.isEnabled()) {
                if (oneClick) {
                    oneClick = false;
                    MCCode applicationTypeSelection = selections.get(0);
                    MCCode standardSelection = selections.get(1);
                    // Filters on both earlier keys, for example "where ZAPPLICATIONTYPE = 'shaft'
                    // and ZSTANDARDNAME = '<standard id2>'".
                    ArrayList<MCCode> tolerance_class_iso = DataProviderUtilities.getMCCodeResultQuery(getActivity(),
                            R.string.tolerance_class_iso, "where "
                                    + "ZAPPLICATIONTYPE" + " = " + "'" + applicationTypeSelection.getId2() + "'" + " and " +
                            "ZSTANDARDNAME" + " = " + "'" + standardSelection.getId2() + "'");
                    // Orders entries numerically by their toString text; pairs that fail to parse
                    // compare as equal and keep no defined order.
                    Collections.sort(tolerance_class_iso, new CustomComparator());

                    CustomDialog(3, getActivity(), tolerance_class_iso, ToleranceViewFragment.this, mToleranceClassTextView.getText().toString());
                }
            }
        } else if (v == mRangeLayout) {
            // Range picks are not stored in selections, so nothing needs trimming here before
            // indices 0 to 2 are read.
            if (titleRange.isEnabled()) {
                if (oneClick) {
                    oneClick = false;
                    MCCode applicationTypeSelection = selections.get(0);
                    MCCode standardSelection = selections.get(1);
                    MCCode tolerance_class = selections.get(2);

                    // The subquery picks the z_pk of the tolerance standard row matching all three
                    // picks. The tolerance class is matched on getId(), while the other two use
                    // getId2().
                    ArrayList<MCCode> range = DataProviderUtilities.getMCCodeResultQuery(getActivity(),
                            R.string.range, " where " + "ZISOTOLERANCESTANDARD" + " = (select " + "z_pk"
                                    + " from " + "zisotolerancestandard" + " where " +
                                    "ZAPPLICATIONTYPE" + " = '" + applicationTypeSelection.getId2() + "' and " +
                                    "ZSTANDARDNAME" + " = '" + standardSelection.getId2() + "' and " +
                                    "ZTOLERANCECLASS" + " = '" + tolerance_class.getId() + "' )");
                    Collections.sort(range, new CustomComparator());
                    CustomDialog(4, getActivity(), range, ToleranceViewFragment.this, mRangeTextView.getText().toString());
                }
            }
        }
    }

    /**
     * Builds a dialog that back presses and outside touches cannot close; the pick callbacks below
     * dismiss it.
     */
    private void CustomDialog(int type, FragmentActivity activity, ArrayList<MCCode>
            arrCommon, ToleranceViewFragment toleranceViewFragment, String selection) {
        dialog = new Dialog(activity, R.style.DialogSlideAnim);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The attributes applied further down override this: the height becomes WRAP_CONTENT and
        // the window is centered.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager
                .LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.custom_dialog);

        RecyclerView recyclerView = dialog.findViewById(
                R.id.machine_values_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new TolerancesAdapter(type, activity, arrCommon, toleranceViewFragment, selection));

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // copyFrom keeps the window's current attributes, including those from the DialogSlideAnim
        // style, and changes only size and gravity.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onApplicationTypeClick(MCCode mcCode) {
        // onClick cleared selections before opening this dialog, so the pick lands at index 0.
        selections.add(mcCode);
        oneClick = true;
        mApplicationTypeTextView.setText(mcCode.getId());
        titleStandard.setEnabled(true);
        titleToleranceClass.setEnabled(false);
        titleRange.setEnabled(false);
        // Anything whose id2 is not "bore" shows the shaft symbol. The id is the shown, translated
        // name.
        if (mcCode.getId2().equals("bore")) {
            mApplicationTypeImageView.setImageResource(R.drawable.hole_symbol);
        } else {
            mApplicationTypeImageView.setImageResource(R.drawable.shaft_symbol);
        }
        dialog.dismiss();
    }

    @Override
    public void onStandardClick(MCCode mcCode) {
        // onClick trimmed the list to one entry before opening the dialog, so the standard lands
        // at index 1. Until a class is picked, standardTolerance shows the standard's name alone.
        selections.add(mcCode);
        oneClick = true;
        mStandardTextView.setText(mcCode.getId());
        titleToleranceClass.setEnabled(true);
        titleRange.setEnabled(false);
        mToleranceClassTextView.setText("");
        mRangeTextView.setText("");
        standardTolerance.setText(mcCode.getId());
        dialog.dismiss();
    }

    @Override
    public void onToleranceClick(MCCode mcCode) {
        // The list was trimmed to two entries, so the tolerance class lands at index 2, where the
        // range query and onRangeClick read it.
        selections.add(mcCode);
        oneClick = true;
        mToleranceClassTextView.setText(mcCode.getId());
        titleRange.setEnabled(true);
        mRangeTextView.setText("");
        // The trimmed standard text and the class id are joined with no separator; for example "X
        // " and "h7" give "Xh7".
        standardTolerance.setText(mStandardTextView.getText().toString().trim() + mcCode.getId());
        dialog.dismiss();
    }

    @Override
    public void onRangeClick(MCCode mcCode) {
        // The pick is shown but not added to selections, so repeated range picks keep the list at
        // three entries.
        oneClick = true;
        // The text is "id2 - id", for example id2 "3" and id "6" give "3 - 6". The trimmed text is
        // passed as the range, and the two parts are also passed separately.
        mRangeTextView.setText(mcCode.getId2() + " - " + mcCode.getId());
        dialog.dismiss();
        String applicationType = selections.get(0).getId2();
        String standardName = selections.get(1).getId2();
        // The tolerance class is passed by getValue(), whereas the range query matched it by
        // getId().
        String toleranceValue = selections.get(2).getValue();
        String range = mRangeTextView.getText().toString().trim();
        String[] result = DataProviderUtilities.getMaxAndMin(getActivity(), applicationType, standardName, toleranceValue, range
                , mcCode.getId2(), mcCode.getId());
        // Needs at least four entries: 0 and 1 go to unit fields two and one, while 2 and 3 go to
        // fields four and three with sign formatting.
        mIsoResultUnitTwoTextView.setText(result[0]);
        mIsoResultUnitOneTextView.setText(result[1]);
        // A value with no "-" gets a leading "+", and every value gets a trailing double quote;
        // for example "0.002" becomes "+0.002\"" and "-0.001" becomes "-0.001\"".
        if (result[2].contains("-")) {
            mIsoResultUnitFourTextView.setText(result[2] + "\"");
        } else {
            mIsoResultUnitFourTextView.setText("+" + result[2] + "\"");
        }
        if (result[3].contains("-")) {
            mIsoResultUnitThreeTextView.setText(result[3] + "\"");
        } else {
            mIsoResultUnitThreeTextView.setText("+" + result[3] + "\"");
        }
    }

    /**
     * Resets only the computed outputs, leaving the four row texts to the click handlers.
     */
    private void clear() {
        standardTolerance.setText("");
        mIsoResultUnitTwoTextView.setText("");
        mIsoResultUnitOneTextView.setText("");
        mIsoResultUnitFourTextView.setText("");
        mIsoResultUnitFourTextView.setText("");
        mIsoResultUnitThreeTextView.setText("");
        mIsoResultUnitThreeTextView.setText("");
    }

    /**
     * The display name goes into both id and value and the fixed key into id2, so for these
     * entries value equals the shown name.
     */
    private MCCode newMCCode(String name, String id2) {
        MCCode mcCode = new MCCode();
        mcCode.setId(name);
        mcCode.setId2(id2);
        mcCode.setValue(name);
        return mcCode;
    }

    /**
     * This custom Comparator is used to sort the values
     */
    private class CustomComparator<T> implements Comparator<T> {

        /**
         * T is the class's own unbounded type parameter, so only Object methods
         * are available. That is why the values are read through toString().
         */
        @Override
        public int compare(T lhs, T rhs) {
            // Double.valueOf throws on text that is not a number, which lands in the catch block
            // below.
            try {
                Double leftValue = Double.valueOf(lhs.toString());
                Double rightValue = Double.valueOf(rhs.toString());
                if (leftValue == rightValue) {
                    return 0;
                } else if (leftValue > rightValue) {
                    return 1;
                } else if (leftValue < rightValue) {
                    return -1;
                }
            } catch (Exception e) {
                // On a parse failure the stack trace is printed and the pair is treated as equal.
                e.printStackTrace();
            }
            // Also reached when neither of the later comparisons holds, so any such pair counts as
            // equal.
            return 0;
        }
    }
}
