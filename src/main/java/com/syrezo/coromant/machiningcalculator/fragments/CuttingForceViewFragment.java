/*
 * Lets the user pick a workpiece material in five dependent levels (ISO group, main group, sub
 * group, manufacturing process, heat treatment) and turns the picks into cutting-force values.
 * Tapping a level's row clears the texts of the levels below. If that level's title is enabled, it
 * then queries the matching codes with a where-clause built from the codes picked above and lists
 * them in a dialog. The dialog's adapter calls back one of the CuttingForceClickListener methods,
 * which stores the code, clears the lower codes, enables the next level and dismisses the dialog.
 * getmcCode later reads the stored codes and returns MC and KC1 values.
 */
package com.syrezo.coromant.machiningcalculator.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.adapters.CuttingForceAdapter;
import com.syrezo.coromant.machiningcalculator.database.DBCall;
import com.syrezo.coromant.machiningcalculator.database.DataProvider;
import com.syrezo.coromant.machiningcalculator.database.DataProviderUtilities;
import com.syrezo.coromant.machiningcalculator.entity.MCCode;
import com.syrezo.coromant.machiningcalculator.interfaces.CuttingForceClickListener;
import com.syrezo.coromant.machiningcalculator.utils.LocalizedString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CuttingForceViewFragment extends Fragment implements View.OnClickListener, CuttingForceClickListener {
    private static final String TAG = "CuttingForceViewFragment";
    /**
     * Holds only the last picker shown; the level callbacks and onDestroyView dismiss that one.
     */
    private Dialog dialog;
    /**
     * Static, so a newInstance call sets it for every instance at once.
     */
    private static String callIsFrom = "";
    LinearLayout mLayoutISOGroup, mLayoutMainGroup, mLayoutSubGroup, mLayoutManufactureProcess, mLayoutHeatTreatment;
    TextView mISOGroup, mMainGroup, mSubGroup, mManufactureProcess, mHeatTreatment;
    /**
     * The enabled state of these titles gates each level: onClick opens a level's picker only when
     * its title is enabled.
     */
    TextView mTitleISOGroup, mTitleMainGroup, mTitleSubGroup, mTitleManufactureProcess, mTitleHeatTreatment;
    /**
     * Code picked at each level, used in the where-clauses and by getmcCode. Each is null until
     * the first ISO pick and empty once a pick above clears it.
     */
    String strISOGroup, strMainGroup, strSubGroup, strManufactureProcess, strHeatTreatment;

    public CuttingForceViewFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the caller tag in the static field, then builds the fragment with no arguments.
     */
    public static CuttingForceViewFragment  newInstance(String callIsFrom) {
        CuttingForceViewFragment.callIsFrom = callIsFrom;
        return new CuttingForceViewFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each creation builds a DBCall with 0, gives it the hosting activity and then calls its
        // onCreate. The object is held only in this local variable.
        DataProvider localDatabase = new DBCall(0);
        localDatabase.setContext(getActivity());
        localDatabase.onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.cutting_force_fragment_layout, container, false);

        mLayoutISOGroup = view.findViewById(R.id.ll_iso_group);
        mLayoutMainGroup = view.findViewById(R.id.ll_main_group);
        mLayoutSubGroup = view.findViewById(R.id.ll_sub_group);
        mLayoutManufactureProcess = view.findViewById(R.id.ll_manufacture_process);
        mLayoutHeatTreatment = view.findViewById(R.id.ll_heat_treatment);

        mLayoutISOGroup.setOnClickListener(this);
        mLayoutMainGroup.setOnClickListener(this);
        mLayoutSubGroup.setOnClickListener(this);
        mLayoutManufactureProcess.setOnClickListener(this);
        mLayoutHeatTreatment.setOnClickListener(this);

        mISOGroup = view.findViewById(R.id.tv_iso_group);
        mMainGroup = view.findViewById(R.id.tv_main_group);
        mSubGroup = view.findViewById(R.id.tv_sub_group);
        mManufactureProcess = view.findViewById(R.id.tv_manufacturing_process);
        mHeatTreatment = view.findViewById(R.id.tv_heat_treatment);

        mTitleISOGroup = view.findViewById(R.id.tv_title_iso_group);
        // Titles come from LocalizedString by fixed keys rather than from layout text.
        mTitleISOGroup.setText(LocalizedString.get("ISO Group"));
        mTitleMainGroup = view.findViewById(R.id.tv_title_main_group);
        mTitleMainGroup.setText(LocalizedString.get("Main Group"));
        mTitleSubGroup = view.findViewById(R.id.tv_title_sub_group);
        mTitleSubGroup.setText(LocalizedString.get("Sub Group"));
        mTitleManufactureProcess = view.findViewById(R.id.tv_title_manufacturing_process);
        mTitleManufactureProcess.setText(LocalizedString.get("Manufacturing Process"));
        mTitleHeatTreatment = view.findViewById(R.id.tv_title_heat_treatment);
        mTitleHeatTreatment.setText(LocalizedString.get("Heat Treatment"));

        // With no ISO group shown, only the first level's title is enabled. Taps on the other rows
        // then clear text but open no picker.
        if(mISOGroup.getText().length() > 0){}else{

            mTitleISOGroup.setEnabled(true);
            mTitleMainGroup.setEnabled(false);
            mTitleSubGroup.setEnabled(false);
            mTitleManufactureProcess.setEnabled(false);
            mTitleHeatTreatment.setEnabled(false);
        }


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A picker still open when the view goes, e.g. on a rotation, is closed with it.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        String condition = "";
        // ISO group is the top level and always opens its picker. Its where-clause holds only the
        // join condition and no picked code.
        if(v == mLayoutISOGroup){

            // Only the shown texts of lower levels are cleared here. The stored codes in the str
            // fields stay until a new pick's callback resets them.
            mMainGroup.setText("");
            mSubGroup.setText("");
            mManufactureProcess.setText("");
            mHeatTreatment.setText("");

            mTitleMainGroup.setEnabled(false);
            mTitleSubGroup.setEnabled(false);
            mTitleManufactureProcess.setEnabled(false);
            mTitleHeatTreatment.setEnabled(false);

            condition = "where ZLOCALIZEDSTRING.ZMCCODE1 = ZMCCODE.Z_PK";
            ArrayList<MCCode> objZmcCode = DataProviderUtilities.getMCCodeResultQuery(getActivity(),R.string.iso_group,condition);
            Log.i(TAG,"objZmcCode : "+objZmcCode.size());
            // The numbers 1 to 5 passed to CustomDialog follow the order of the levels, from ISO
            // group down to heat treatment.
            CustomDialog(1, getActivity(),objZmcCode, this,mISOGroup.getText().toString().trim());

        }else if(v == mLayoutMainGroup){

            mSubGroup.setText("");
            mManufactureProcess.setText("");
            mHeatTreatment.setText("");

            mTitleSubGroup.setEnabled(false);
            mTitleManufactureProcess.setEnabled(false);
            mTitleHeatTreatment.setEnabled(false);



            // The lower texts above are cleared even when this title is disabled and no picker
            // opens.
            if(mTitleMainGroup.isEnabled()){
                // Filters by the picked ISO code: for example, code A gives where ZISOGROUPID =
                // 'A'. Each level below adds the next picked code with and.
                condition = "where ZISOGROUPID = '"+strISOGroup+"'";
                ArrayList<MCCode> objZmcCode = DataProviderUtilities.getMCCodeResultQuery(getActivity(),R.string.main_group,condition);
                CustomDialog(2, getActivity(),objZmcCode, this,mMainGroup.getText().toString().trim());

            }

        }else if(v == mLayoutSubGroup){

            mManufactureProcess.setText("");
            mHeatTreatment.setText("");

            mTitleManufactureProcess.setEnabled(false);
            mTitleHeatTreatment.setEnabled(false);

            if(mTitleSubGroup.isEnabled()){
                condition = "where ZISOGROUPID = '"+strISOGroup+"' and ZMAINGROUPID = '"+strMainGroup+"'";
                ArrayList<MCCode> objZmcCode = DataProviderUtilities.getMCCodeResultQuery(getActivity(),R.string.sub_group,condition);
                CustomDialog(3, getActivity(),objZmcCode, this,mSubGroup.getText().toString().trim());
            }
        }else if(v == mLayoutManufactureProcess){
            mHeatTreatment.setText("");
            mTitleHeatTreatment.setEnabled(false);
            if(mTitleManufactureProcess.isEnabled()){
                condition = "where ZISOGROUPID = '"+strISOGroup+"' and ZMAINGROUPID = '"+strMainGroup+"' and ZSUBGROUPID = '"+strSubGroup+"'";
                ArrayList<MCCode> objZmcCode = DataProviderUtilities.getMCCodeResultQuery(getActivity(),R.string.manufacturing_process,condition);
                CustomDialog(4, getActivity(),objZmcCode, this,mManufactureProcess.getText().toString().trim());
            }
        }else if(v == mLayoutHeatTreatment){
            // Heat treatment is the last level, so there is nothing below it to clear.
            if(mTitleHeatTreatment.isEnabled()) {
                condition = "where ZISOGROUPID = '" + strISOGroup + "' and ZMAINGROUPID = '" + strMainGroup + "' and ZSUBGROUPID = '" + strSubGroup + "' and ZMANUFACTURINGPROCESSID = '" + strManufactureProcess + "'";
                ArrayList<MCCode> objZmcCode = DataProviderUtilities.getMCCodeResultQuery(getActivity(),R.string.heat_treatment,condition);
                CustomDialog(5, getActivity(),objZmcCode, this,mHeatTreatment.getText().toString().trim());

            }
        }

    }

    /**
     * Builds a new dialog on each call and stores it in the dialog field, replacing the reference
     * to any earlier one. The window is first set to fill the screen, then its attributes switch
     * the height to wrap content and centre it. It cannot be cancelled by the back key or by
     * outside taps, so it closes only through a level callback or onDestroyView.
     */
    private void CustomDialog(int mCurrentScreen,FragmentActivity activity, ArrayList<MCCode> objZmcCode, CuttingForceViewFragment objCuttingForceCallback,String mCurrentText) {
            dialog = new Dialog(activity,R.style.DialogSlideAnim);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.custom_dialog);
        RecyclerView mRecyclerView = dialog.findViewById(R.id.machine_values_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter gets this fragment as its callback, which is how a tapped row reaches
        // onISOGroupClick and the other level methods.
        mRecyclerView.setAdapter(new CuttingForceAdapter(mCurrentScreen, activity, objZmcCode, objCuttingForceCallback,mCurrentText));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(lp);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }

    /**
     * A new ISO group invalidates every level below: their codes become empty strings, their texts
     * clear, and only the main group is enabled next.
     */
    @Override
    public void onISOGroupClick(String mCode, String mValue) {
        Log.i(TAG,"onISOGroupClick: "+mCode);
        // Shown as code, space, hyphen, space, value; for example, code A with value B shows as A
        // - B. Only the code is stored for later queries.
        mISOGroup.setText(mCode+" - "+mValue);
        strISOGroup = mCode;
        strMainGroup = strSubGroup = strManufactureProcess = strHeatTreatment = "";

        mMainGroup.setText("");
        mSubGroup.setText("");
        mManufactureProcess.setText("");
        mHeatTreatment.setText("");
        mTitleMainGroup.setEnabled(true);

        mTitleSubGroup.setEnabled(false);
        mTitleManufactureProcess.setEnabled(false);
        mTitleHeatTreatment.setEnabled(false);
        // dialog must be the picker that fired this callback; if no dialog was ever shown, this
        // throws NullPointerException.
        dialog.dismiss();
    }

    @Override
    public void onMainGroup(String mCode, String mValue) {
        mMainGroup.setText(mCode+" - "+mValue);
        strMainGroup = mCode;
        strSubGroup = strManufactureProcess = strHeatTreatment = "";

        mSubGroup.setText("");
        mManufactureProcess.setText("");
        mHeatTreatment.setText("");

        mTitleSubGroup.setEnabled(true);
        mTitleManufactureProcess.setEnabled(false);
        mTitleHeatTreatment.setEnabled(false);
        dialog.dismiss();
    }

    @Override
    public void onSubGroupClick(String mCode, String mValue) {
        mSubGroup.setText(mCode+" - "+mValue);
        strSubGroup = mCode;
        strManufactureProcess = strHeatTreatment = "";

        mManufactureProcess.setText("");
        mHeatTreatment.setText("");

        mTitleManufactureProcess.setEnabled(true);
        mTitleHeatTreatment.setEnabled(false);
        dialog.dismiss();
    }

    @Override
    public void onManufacturingProcessClick(String mCode, String mValue) {
        mManufactureProcess.setText(mCode+" - "+mValue);
        strManufactureProcess = mCode;
        strHeatTreatment = "";
        mHeatTreatment.setText("");
        mTitleHeatTreatment.setEnabled(true);
        dialog.dismiss();
    }

    @Override
    public void onHeatTreatmentClick(String mCode, String mValue) {
        mHeatTreatment.setText(mCode+" - "+mValue);
        strHeatTreatment = mCode;
        dialog.dismiss();
    }

    /**
     * Returns an empty map while no ISO group is picked. With the ISO group picked, the first
     * empty level below it selects a branch. Each of those four branches calls the average
     * functions with the codes so far and fills MC, KC1 and KC1Text. For example, ISO A and main B
     * with an empty sub group take the sub-group branch. Only when all five codes are set are
     * calculateMCValue and calculateFinalValue used.
     */
    public Map<String, String> getmcCode() {
        Map<String,String> value = new HashMap<>();

        // Picking a level clears the codes of the levels below it, as it clears their texts. The
        // branch taken depends on these fields.
        if(strISOGroup == null ||strISOGroup.length() == 0){

        }else if(strMainGroup == null || strMainGroup.length() == 0){
            value.put("MC", (strISOGroup != null && strISOGroup.length() != 0) ? DataProviderUtilities.calculateAverageMCValue(getActivity(),strISOGroup,strMainGroup,strSubGroup,strManufactureProcess,strHeatTreatment) : "");
            String valueKc1[] = DataProviderUtilities.calculateAverageKc1Value(getActivity(),strISOGroup,strMainGroup,strSubGroup,strManufactureProcess,strHeatTreatment);
            // calculateAverageKc1Value must return at least two elements: the value, then its text.
            value.put("KC1",valueKc1[0]);
            value.put("KC1Text",valueKc1[1]);
        }else if(strSubGroup == null || strSubGroup.length() == 0){
            value.put("MC", (strISOGroup != null && strISOGroup.length() != 0) ? DataProviderUtilities.calculateAverageMCValue(getActivity(),strISOGroup,strMainGroup,strSubGroup,strManufactureProcess,strHeatTreatment) : "");
            String valueKc1[] = DataProviderUtilities.calculateAverageKc1Value(getActivity(),strISOGroup,strMainGroup,strSubGroup,strManufactureProcess,strHeatTreatment);
            value.put("KC1",valueKc1[0]);
            value.put("KC1Text",valueKc1[1]);
        }
        else if(strManufactureProcess == null || strManufactureProcess.length() == 0){
            value.put("MC", (strISOGroup != null && strISOGroup.length() != 0) ? DataProviderUtilities.calculateAverageMCValue(getActivity(),strISOGroup,strMainGroup,strSubGroup,strManufactureProcess,strHeatTreatment) : "");
            String valueKc1[] = DataProviderUtilities.calculateAverageKc1Value(getActivity(),strISOGroup,strMainGroup,strSubGroup,strManufactureProcess,strHeatTreatment);
            value.put("KC1",valueKc1[0]);
            value.put("KC1Text",valueKc1[1]);
        }else if(strHeatTreatment == null || strHeatTreatment.length() == 0){
            value.put("MC", (strISOGroup != null && strISOGroup.length() != 0) ? DataProviderUtilities.calculateAverageMCValue(getActivity(),strISOGroup,strMainGroup,strSubGroup,strManufactureProcess,strHeatTreatment) : "");
            String valueKc1[] = DataProviderUtilities.calculateAverageKc1Value(getActivity(),strISOGroup,strMainGroup,strSubGroup,strManufactureProcess,strHeatTreatment);
            value.put("KC1",valueKc1[0]);
            value.put("KC1Text",valueKc1[1]);
        }else{
            // All five levels are picked, so MC and KC1 come from the exact calculations. No
            // KC1Text key is written, so a caller reading it gets null from this map.
            value.put("MC", DataProviderUtilities.calculateMCValue(getActivity(),strISOGroup,strMainGroup,strSubGroup,strManufactureProcess,strHeatTreatment));
            value.put("KC1", DataProviderUtilities.calculateFinalValue(getActivity(),strISOGroup,strMainGroup,strSubGroup,strManufactureProcess,strHeatTreatment));
        }
        return value;
    }

    public void mcCodeSelected(Map<String, String> selection){
    }
}
