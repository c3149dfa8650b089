/*
 * Computes a tapping total cycle time as time in cut multiplied by holes per cut. The static entry
 * picks the metric or inch helper from the global SyrezoConstants.metric_mode flag. validate
 * refreshes TC from its VF and LM sub-inputs, so a calculate that follows it reads the derived
 * time. calculate then reads TC and HPC, writes the product to the first output, and pushes inputs
 * and outputs through the calculator service.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CalculationModel;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

public class TappingTotalCycleTimeCalc extends Calculator implements ICalculator{
    private static final String TAG = TappingTotalCycleTimeCalc.class.getSimpleName();
    ArrayList<CalculationModel> mFinalArray;
    public TappingTotalCycleTimeCalc(ArrayList<MachineSubMenuInputs> inputs, ArrayList<MachineSubMenuOutputs> outputs) {
        super(inputs, outputs);
    }

    /**
     * Both branches give the same product, so a time in cut of 2.5 with 4 holes returns 10.0. The
     * flag is read on every call, so switching units between calls changes the branch taken.
     */
    public static double getTotalCycleTime(double timeInCut, double holesPerCut) {
        if(SyrezoConstants.metric_mode){
            return getTappingTotalCycleTimeCalcMetric(timeInCut, holesPerCut);
        }else{
            return getTappingTotalCycleTimeCalcInch(timeInCut, holesPerCut);
        }
    }

    @Override
    public void calculate() {
        MachineSubMenuInputs time_in_cut = getInput("TC");
        double timeInCut = time_in_cut.getValue();
        double holesPerCut = getInput("HPC").getValue();
        double result = getTotalCycleTime(timeInCut, holesPerCut);
        // Only the first output receives the result, and the inputs are propagated before the
        // outputs.
        getOutputs().get(0).setFinalCalcValue(result);
        getCalculatorService().propagateInputs(this, getInputs());
        getCalculatorService().propagateOutputs(this, getOutputs());
    }

    @Override
    public boolean validate() {
        // TC is recomputed from its VF and LM sub-inputs before the base check, so validation sees
        // the derived time rather than a stale one. Zero, or NaN from empty sub-inputs, keeps a
        // typed TC.
        MachineSubMenuInputs time_in_cut = getInput("TC");
        MachineSubMenuInputs v_f = time_in_cut.getSubinput("VF");
        MachineSubMenuInputs l_m = time_in_cut.getSubinput("LM");
        double calculatedValue = TappingTimeInCutCalc.getTimeInCut(v_f.getValue(), l_m.getValue());
        if(!Double.isNaN(calculatedValue) && calculatedValue != 0){
            time_in_cut.setValue(calculatedValue);
            time_in_cut.setIsCalculated(true);
        }else{
            time_in_cut.setIsCalculated(false);
        }
        getCalculatorService().propagateInputs(this, getInputs());
        return super.validate();
    }

    private static double getTappingTotalCycleTimeCalcInch(double timeInCut, double holesPerCut) {
        return timeInCut * holesPerCut;
    }

    private static double getTappingTotalCycleTimeCalcMetric(double timeInCut, double holesPerCut) {
        return timeInCut * holesPerCut;
    }
}
