/*
 * Shows one calculated output of a machining calculation: its title, unit and value, with a clear
 * icon. A constructor takes the list of outputs and the index of the shown one, and writes that
 * index and the submenu index into the arguments. onCreate reads the indexes back and takes the
 * list from the saved state that onSaveInstanceState fills, so a recreated fragment can rebuild
 * its view. onCreateView also looks up the same output in ApplicationMethods.mApplicationSubmenu
 * and tells the view-pager activity its current page. Taps on the clear icon reach the host
 * activity through OnResultFragmentInteractionListener.
 */
package com.syrezo.coromant.machiningcalculator.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.interfaces.ViewPagerClickListener;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.utils.ApplicationMethods;

import java.util.ArrayList;
import java.util.HashMap;

public class CalcViewTitleResultFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "CalcViewTitleResultFragment";
    /**
     * Outputs of the current calculation; position indexes into this list.
     */
    private ArrayList<MachineSubMenuOutputs> outputs;
    private TextView mTitle;
    private TextView mMetricUnit;
    private TextView mCalculatedValue;
    private ImageView mImageView;
    private OnResultFragmentInteractionListener mListener;
    /**
     * Index of the shown output, used both in outputs and in the submenu's output list.
     */
    int position;
    /**
     * Index into ApplicationMethods.mApplicationSubmenu of the submenu whose outputs are shown; it
     * stays 0 unless a constructor or the arguments set it.
     */
    int ObjPosition = 0;
    String title;
    /**
     * Static, so one map is shared by every instance; the second constructor replaces it rather
     * than merging into it.
     */
    public static HashMap<Integer, Double> mFinalAnsOfCutHoleSize = new HashMap<Integer, Double>();

    public CalcViewTitleResultFragment() {
        //Empty Constructor
    }

    /**
     * The title argument is only logged. The shown title is read from outputs at position, which
     * must be a valid index or get throws IndexOutOfBoundsException.
     */
    public CalcViewTitleResultFragment(int position, String title, ArrayList<MachineSubMenuOutputs> outputs, int ObjPosition) {
        Log.i(TAG, "newInstance: " + title);
        setOutputs(outputs);
        this.ObjPosition = ObjPosition;
        Bundle args = new Bundle();
        args.putInt("pos", position);
        args.putString("MainTitle", outputs.get(position).getTitle());
        args.putInt("ObjPosition", ObjPosition);
        setArguments(args);
        this.position = position;
        this.title =outputs.get(position).getTitle();
    }

    /**
     * Does the same as the first constructor and also swaps the given map in as the shared static
     * one. The loop logs keys 0 to size minus 1, so a map with keys 0 and 2 logs get(0) and
     * get(1), and get(1) is null.
     */
    public CalcViewTitleResultFragment(int position, String title, ArrayList<MachineSubMenuOutputs> outputs, HashMap<Integer, Double> mFinalAnsOfCutHoleSize, int ObjPosition) {
        setOutputs(outputs);
        this.ObjPosition = ObjPosition;
        Bundle args = new Bundle();
        args.putInt("pos", position);
        args.putString("MainTitle", outputs.get(position).getTitle());
        args.putInt("ObjPosition", ObjPosition);
        setArguments(args);
        this.position = position;
        CalcViewTitleResultFragment.mFinalAnsOfCutHoleSize = mFinalAnsOfCutHoleSize;
        Log.d(TAG,"mFinalAnsOfCutHoleSize size: "+mFinalAnsOfCutHoleSize.size());
        for (int i = 0; i < mFinalAnsOfCutHoleSize.size(); i++) {
            Log.w(TAG, "mFinalAnsOfCutHoleSize: " + i+"::"+mFinalAnsOfCutHoleSize.get(i));
        }
        this.title =outputs.get(position).getTitle();
    }

    public ArrayList<MachineSubMenuOutputs> getOutputs() {
        return outputs;
    }

    public void setOutputs(ArrayList<MachineSubMenuOutputs> outputs) {
        this.outputs = outputs;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the list written in onSaveInstanceState, and the positions from the arguments. A
        // fragment recreated through the empty constructor would otherwise reach onCreateView with
        // outputs null and show output 0.
        if (getArguments() != null) {
            position = getArguments().getInt("pos");
            ObjPosition = getArguments().getInt("ObjPosition");
        }
        if (savedInstanceState != null) {
            if (savedInstanceState.getSerializable("outputs") != null) {
                setOutputs((ArrayList<MachineSubMenuOutputs>) savedInstanceState.getSerializable("outputs"));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.calculation_result_fragment, container, false);

        mTitle = view.findViewById(R.id.tv_title);
        mMetricUnit = view.findViewById(R.id.tv_metric_unit);
        mCalculatedValue = view.findViewById(R.id.tv_calculated_value);
        mTitle.setText(getOutputs().get(position).getTitle());
        mMetricUnit.setText(getOutputs().get(position).getUnit());
         mCalculatedValue.setText(getOutputs().get(position).getStringValue());

        // inchDecimals is compared as a string. Only a value other than "0" is passed to
        // getDecimals and has its final value logged. A null getInchDecimals would throw here.
        if(!ApplicationMethods.mApplicationSubmenu.get(ObjPosition).getOutputs().get(position).getInchDecimals().equals("0") ) {
                ApplicationMethods.getDecimals(ApplicationMethods.mApplicationSubmenu.get(ObjPosition).getOutputs().get(position).getInchDecimals());
                Log.d(TAG, "Answer: " + String.valueOf(ApplicationMethods.mApplicationSubmenu.get(ObjPosition).getOutputs().get(position).getFinalCalcValue()));
                Log.w(TAG,  " getFinalCalcValue: " + String.valueOf(ApplicationMethods.mApplicationSubmenu.get(ObjPosition).getOutputs().get(position).getFinalCalcValue()));
            }

        // The activity context stored in ApplicationMethods must implement ViewPagerClickListener,
        // or the cast throws ClassCastException. It is told the current page each time this view
        // is built.
        ViewPagerClickListener listener = (ViewPagerClickListener) ApplicationMethods.mViewPagerActivityContext;
        listener.onViewPagerClickListener(ApplicationMethods.mCurrentPage);

        ImageView mClearIcon = view.findViewById(R.id.clear_icon);
        mClearIcon.setOnClickListener(this);
        // Kept so that onClick can recognise the clear icon by identity.
        mImageView = mClearIcon;
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads this back and only uses it when it is non-null.
        outState.putSerializable("outputs", getOutputs());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null, and clear taps are
        // then ignored.
        if (context instanceof OnResultFragmentInteractionListener) {
            mListener = (OnResultFragmentInteractionListener) context;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mImageView) {
            if (mListener != null) {
                mListener.onResultFragmentClearCurrent();
            }
        }
    }

    /**
     * Implemented by the host activity. This fragment calls only onResultFragmentClearCurrent.
     */
    public interface OnResultFragmentInteractionListener {
        void onResultFragmentClearCurrent();
        void onResultFragmentClearAll();
    }
}
