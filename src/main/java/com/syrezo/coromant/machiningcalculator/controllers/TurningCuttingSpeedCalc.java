/*
 * Computes turning cutting speed from diameter and spindle speed as π·D·n, scaled by 0.001 in
 * metric mode or divided by 12 in inch mode, and rounded to a whole number.
 * TurningMetalRemovalRateCalc and TurningTimeInCutCalc also use the static form to rebuild their
 * VC input during validate. calculate reads DM and N, writes the first output, and propagates
 * inputs and then outputs.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CalculationModel;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

public class TurningCuttingSpeedCalc extends Calculator implements ICalculator {
    private static final String TAG = TurningCuttingSpeedCalc.class.getSimpleName();
    /*class variables*/
    double mDiameter_dm;
    double mSpindleSpeed_n;
    double mFinalResult = 0;
    int mPageNumber = 0;
    ArrayList<CalculationModel> mFinalArray;

    public TurningCuttingSpeedCalc(ArrayList<MachineSubMenuInputs> inputs, ArrayList<MachineSubMenuOutputs> outputs) {
        super(inputs, outputs);
    }

    public static double getTurningCuttingSpeed(double diameter, double spindleSpeed) {

        if (SyrezoConstants.metric_mode) {
            return getCalcTurningCuttingSpeedMetric(diameter, spindleSpeed);
        } else {
            return getCalcTurningCuttingSpeedInch(diameter, spindleSpeed);
        }

    }


    private static double getCalcTurningCuttingSpeedMetric(double diameter, double spindleSpeed) {

        // Math.round yields a long that is widened back to double, so the fraction is lost.
        // Diameter 50 at 1000 gives π·50·1 ≈ 157.08, returned as 157.0.
        return Math.round(Math.PI * diameter * (spindleSpeed * 0.001));
    }

    private static double getCalcTurningCuttingSpeedInch(double diameter, double spindleSpeed) {

        // spindleSpeed / 12 is a double division, so nothing is truncated before rounding.
        // Diameter 2 at 600 gives π·2·50 ≈ 314.16, returned as 314.0.
        return Math.round(Math.PI * diameter * (spindleSpeed / 12));
    }

    @Override
    public void calculate() {
        //retrieve inputs
        double diameter = getInput("DM").getValue();
        double spindle_speed = getInput("N").getValue();

        //calculate result
        double result = getTurningCuttingSpeed(diameter, spindle_speed);

        //set result to output
        getOutputs().get(0).setFinalCalcValue(result);

        //make sure we propagate
        getCalculatorService().propagateInputs(this, getInputs());
        getCalculatorService().propagateOutputs(this, getOutputs());
    }
}
