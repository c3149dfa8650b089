/*
 * Computes turning spindle speed from cutting speed and diameter as 1000·vc or 12·vc over π·D,
 * chosen by SyrezoConstants.metric_mode and rounded to a whole number. validate accepts only when
 * every input has a nonzero metric value. calculate reads VC and DM and writes the first output.
 * TurningTimeInCutCalc reuses the static form for its single-pass time.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CalculationModel;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

public class TurningSpindleSpeedCalc extends Calculator implements ICalculator {
    private static final String TAG = TurningSpindleSpeedCalc.class.getSimpleName();
    /**
     * Class Variables
     */
    double mCuttingSpeed_n;
    double mDiameter_dm;

    double mFinalResult;
    ArrayList<CalculationModel> mFinalArray;
    int mPageNumber = 0;

    public TurningSpindleSpeedCalc(ArrayList<MachineSubMenuInputs> inputs, ArrayList<MachineSubMenuOutputs> outputs) {
        super(inputs, outputs);
    }

    public static double getTurningSpindleSpeed(double cuttingSpeed, double diameter) {
        if (SyrezoConstants.metric_mode) {
            return getCalcTurningSpindleSpeedMetric(cuttingSpeed, diameter);
        } else {
            return getCalcTurningSpindleSpeedInch(cuttingSpeed, diameter);
        }
    }

    private static double getCalcTurningSpindleSpeedMetric(double cuttingSpeed, double diameter) {

        // Example: speed 200 at diameter 50 gives 200000 / 157.08 ≈ 1273.2, returned as 1273.0. A
        // zero diameter divides to Infinity, which Math.round turns into Long.MAX_VALUE.
        return Math.round((1000 * cuttingSpeed) / (Math.PI * diameter));
    }

    private static double getCalcTurningSpindleSpeedInch(double cuttingSpeed, double diameter) {

        return Math.round((12 * cuttingSpeed) / (Math.PI * diameter));
    }

    @Override
    public void calculate() {
        double dm = getInput("DM").getValue();
        double result = getTurningSpindleSpeed(getInput("VC").getValue(), dm);
        getOutputs().get(0).setFinalCalcValue(result);

        //make sure we propagate
        getCalculatorService().propagateInputs(this, getInputs());
        getCalculatorService().propagateOutputs(this, getOutputs());
    }

    @Override
    public boolean validate() {
        boolean ok = true;
        // &= visits every input even after one fails, and an empty list returns true.
        for (MachineSubMenuInputs dependent: getInputs()){
            ok &= (dependent.getMetricValue() != 0);
        }
        return ok;
    }
}
