/*
 * Computes metal removal rate as depth of cut times feed per revolution times cutting speed; only
 * in inch mode is it also multiplied by 12 and rounded. validate first rebuilds the VC input from
 * its own two sub-inputs through TurningCuttingSpeedCalc. It then accepts only when every input
 * has a nonzero metric value. calculate reads AP, FN and VC and writes the first output.
 * TurningPowerRequirementCalc also uses the static form to fill its Q input.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CalculationModel;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

public class TurningMetalRemovalRateCalc extends Calculator implements ICalculator {
    private static final String TAG = TurningMetalRemovalRateCalc.class.getSimpleName();
    /**
     * class variables.
     */
    double mCuttingSpeed;
    double mFeedPerRevolution;
    double mDepthOfCut;
    double mDiameter_dm;
    double mSpindleSpeed_n;

    double mFinalResult = 0;
    int mPageNumber = 0;
    ArrayList<CalculationModel>mFinalArray;

    public TurningMetalRemovalRateCalc(ArrayList<MachineSubMenuInputs> inputs, ArrayList<MachineSubMenuOutputs> outputs) {
        super(inputs, outputs);
    }

    public ArrayList<CalculationModel> getFinalArray(){
        return mFinalArray;
    }

    public static double getTurningMetalRemovalRate(double depthOfCut, double feedPerRevolution, double cuttingSpeed) {
        if (SyrezoConstants.metric_mode) {
            return getCalcTurningMetalRemovalRateMetric(depthOfCut, feedPerRevolution, cuttingSpeed);
        } else {
            return getCalcTurningMetalRemovalRateInch(depthOfCut, feedPerRevolution, cuttingSpeed);
        }
    }

    private static double getCalcTurningMetalRemovalRateMetric(double depthOfCut, double feedPerRevolution, double cuttingSpeed) {
        // Not rounded: depth 2, feed 0.2 and speed 200 give 80.0.
        return (depthOfCut * feedPerRevolution * cuttingSpeed);
    }

    private static double getCalcTurningMetalRemovalRateInch(double depthOfCut, double feedPerRevolution, double cuttingSpeed) {
        // Rounded to a whole number: depth 0.1, feed 0.01 and speed 500 give 0.5·12 = 6.0, while
        // small products can round down to 0.
        return Math.round(depthOfCut * feedPerRevolution * cuttingSpeed * 12);
    }


    @Override
    public void calculate() {
        MachineSubMenuInputs vc = getInput("VC");
        double v_c = vc.getValue();
        double result = getTurningMetalRemovalRate
                (getInput("AP").getValue(), getInput("FN").getValue(), v_c);
        getOutputs().get(0).setFinalCalcValue(result);

        //make sure we propagate
        getCalculatorService().propagateInputs(this, getInputs());
        getCalculatorService().propagateOutputs(this, getOutputs());
    }

    @Override
    public boolean validate() {
        MachineSubMenuInputs vc = getInput("VC");
        // Sub-inputs are read by position, index 0 as the diameter and index 1 as the spindle
        // speed, so the order of VC's sub-inputs must match.
        double dm = vc.getInputs().get(0).getValue();
        double n = vc.getInputs().get(1).getValue();
        double calculatedValue = TurningCuttingSpeedCalc.getTurningCuttingSpeed(dm, n);
        // A zero result keeps any typed VC and only clears the calculated flag.
        if (calculatedValue != 0){
            vc.setValue(calculatedValue);
            vc.setIsCalculated(true);
        }else{
            vc.setIsCalculated(false);
        }

        getCalculatorService().propagateInputs(this, getInputs());
        boolean ok = true;
        // &= keeps evaluating after a failure, so every input is visited, and an empty input list
        // returns true.
        for (MachineSubMenuInputs dependent: getInputs()){
            ok &= (dependent.getMetricValue() != 0);
        }
        return ok;
    }
}
