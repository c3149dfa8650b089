/*
 * Computes time in cut from cut length LM and feed speed VF as (LM / VF) × 60, and the metric and
 * inch helpers apply the same formula. validate() first tries to rebuild VF from its N and FN
 * subinputs through DrillingFeedSpeedCalc, then defers to the base check. calculate() reads LM and
 * VF, writes the time to the first output and passes inputs and outputs to the calculator service.
 * getCalcTimeInCut is a second path that derives VF itself from the N, LM and FN entries of
 * mFinalArray.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import android.util.Log;

import com.syrezo.coromant.machiningcalculator.model.CalculationModel;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

/**
 * Time in Cut Calculation(Drill)
 * TC = Lm / VF * 60 (metric)
 * TC = Lm / VF * 60 	(INCH)
 * T = Time in Cut including Drill Entry and Exit Angles
 * Lm = Cut length (mm)
 * VF = Feed (mm/min)
 */
public class DrillingTimeInCutCalc extends Calculator implements ICalculator {
    private static final String TAG = DrillingTimeInCutCalc.class.getSimpleName();

    ArrayList<CalculationModel> mFinalArray;

    public DrillingTimeInCutCalc(ArrayList<MachineSubMenuInputs> inputs, ArrayList<MachineSubMenuOutputs> outputs)
    {
        super(inputs, outputs);
    }

    /**
     * Takes feed speed before cut length, the opposite of the order in which calculate() reads
     * them.
     */
    public static double getTimeInCut(double vf, double lm)
    {
        if(SyrezoConstants.metric_mode)
            return getTimeInCutCalcMetric(vf, lm);
        else
            return getTimeInCutCalcInch(vf, lm);
    }

    public double getCalcTimeInCut()
    {
        //Values collected from the final array
        double n =0,lm =0,fn=0,vf=0;

        // Entries are matched by identifier. A later entry with the same identifier overwrites an
        // earlier one, and an identifier that never appears leaves its value at 0.
        for(int i=0;i<mFinalArray.size();i++) {

            Log.d(TAG, "getIdentifier: "+mFinalArray.get(i).getIdentifier());
            Log.d(TAG, "getValueName: "+mFinalArray.get(i).getValueName());
            Log.d(TAG, "getVarValue: "+mFinalArray.get(i).getVarValue());

            //Spindle speed
            if (mFinalArray.get(i).getIdentifier().equals("N")) {
                n = mFinalArray.get(i).getVarValue();
            }//Cut length
            else if (mFinalArray.get(i).getIdentifier().equals("LM")) {
                lm = mFinalArray.get(i).getVarValue();
            }//Feed per revolution
            else if (mFinalArray.get(i).getIdentifier().equals("FN")) {
                fn = mFinalArray.get(i).getVarValue();
            }

        }

        // Feed speed is derived here rather than read, so any VF entry in the array is ignored.
        vf = DrillingFeedSpeedCalc.getFeedSpeed(n, fn);


        //Time in cut from feed speed and cut length
        if(SyrezoConstants.metric_mode)
            return getTimeInCutCalcMetric(vf, lm);
        else
            return getTimeInCutCalcInch(vf, lm);
    }

    @Override
    public void calculateDependentInputs(MachineSubMenuInputs input) {

    }

    @Override
    public void calculate() {
        double lm = getInput("LM").getValue();
        double vf = getInput("VF").getValue();

        double time = getTimeInCut(vf, lm);

        getOutputs().get(0).setFinalCalcValue(time);

        getCalculatorService().propagateInputs(this, getInputs());
        getCalculatorService().propagateOutputs(this, getOutputs());
    }

    @Override
    public boolean validate()
    {
        //Check if vf can be recalculated
        MachineSubMenuInputs vfInput = getInput("VF");
        double n = vfInput.getSubinput("N").getValue();
        double fn = vfInput.getSubinput("FN").getValue();

        double vf = DrillingFeedSpeedCalc.getFeedSpeed(n, fn);

        // A zero VF means N and FN gave no feed; the previous VF is kept and only the calculated
        // flag is cleared.
        if (vf != 0)
        {
            vfInput.setValue(vf);
            vfInput.setIsCalculated(true);
        }
        else
        {
            vfInput.setIsCalculated(false);
        }

        getCalculatorService().propagateInputs(this, getInputs());

        //Validate dependent variables
        return super.validate();
    }

    private static double getTimeInCutCalcInch(double vf, double lm)
    {
        return (lm / vf) * 60.0;
    }
    private static double getTimeInCutCalcMetric(double vf, double lm)
    {
        // Example: lm = 50 and vf = 300 give (50 / 300) × 60 = 10. A vf of 0 gives Infinity, or
        // NaN when lm is also 0.
        return (lm / vf) * 60.0;
    }
}
