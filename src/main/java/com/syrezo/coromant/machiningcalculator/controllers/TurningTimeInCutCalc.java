/*
 * Computes turning time in cut over one or more passes from start diameter DM1, final diameter DM,
 * cutting speed, depth of cut, length and feed. calculate derives the pass count from the diameter
 * difference. The helper then either sums a time per pass at a shrinking diameter or, for a single
 * pass, uses TurningSpindleSpeedCalc at the final diameter. validate rebuilds VC from DM and VC's
 * first sub-input before checking that every input is nonzero.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CalculationModel;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

public class TurningTimeInCutCalc extends Calculator implements ICalculator {
    private static final String TAG = TurningTimeInCutCalc.class.getSimpleName();
    /**
     * Class Variables
     */
    ArrayList<CalculationModel> mFinalArray;

    public TurningTimeInCutCalc(ArrayList<MachineSubMenuInputs> inputs, ArrayList<MachineSubMenuOutputs> outputs) {
        super(inputs, outputs);

    }

    /**
     * dm is read only on the single-pass path; the multi-pass path works from d.
     */
    public static double getTimeInCut
            (double d, double dm, double vc, double a_cut, double l_cut, double f, int noofpasses) {
        return getCalcTurningTimeInCut(d, dm, vc, a_cut, l_cut, f, noofpasses);
    }

    private static double getCalcTurningTimeInCut
            (double d, double dm, double vc, double a_cut, double l_cut, double f, int noofpasses) {
        double totalTime = 0;
        double spindlespeed;
        double i;
        double feedSpeed;

        double multiplier = 1000; // 12 for inches

        if (!SyrezoConstants.metric_mode) {
            multiplier = 12;
        }

        // The multi-pass path starts at the full diameter d and computes the spindle speed inline,
        // without the rounding TurningSpindleSpeedCalc applies.
        if (noofpasses > 1) {
            double dc;
            double dm_subtract = 2 * a_cut;
            // each pass cuts at a diameter reduced by twice the depth of cut
            for (i = 0; i < noofpasses; i++) {
                // Example: d 60 and depth 2 with five passes give diameters 60, 56, 52, 48 and 44.
                dc = d - (i * dm_subtract);
                feedSpeed = vc / Math.PI / dc;
                feedSpeed = feedSpeed * multiplier * f;
                // vc 200 at dc 60 with feed 0.2 gives a feed speed of about 212.2, so a length of
                // 100 adds about 28.3 for that pass.
                double result = (l_cut / feedSpeed) * 60;
                totalTime += result;
            }

        } else {
            // The single pass uses the rounded spindle speed at dm: vc 200 and dm 50 give 1273,
            // feed 0.2 gives 254.6, and length 100 gives about 23.6.
            spindlespeed = TurningSpindleSpeedCalc.getTurningSpindleSpeed(vc, dm);
            feedSpeed = (spindlespeed * f);

            totalTime = (l_cut / feedSpeed) * 60;
        }

        return totalTime;
    }

    public int getNoOfPasses(double d, double dm, double ap) {

        // Passes are the radial stock over depth of cut, rounded: d 60, dm 40 and ap 2 give 20 / 4
        // = 5. A dm above d gives a negative count, which falls back to 1. A zero ap also ends at
        // 1, because Math.round of NaN or an infinity, cast to int, gives 0 or -1.
        int passes = (int) Math.round((d - dm) / (2.0 * ap));
        if (passes < 1) {
            return 1;
        }
        return passes;


    }

    @Override
    public void calculate() {
        double d = getInput("DM1").getValue();
        double dm = getInput("DM").getValue();
        double a_cut = getInput("AP").getValue();
        int noOfPasses = getNoOfPasses(d, dm, a_cut);

        double result = getTimeInCut(d, dm,
                getInput("VC").getValue(), a_cut,
                getInput("LM").getValue(),
                getInput("FN").getValue(), noOfPasses);

        getOutputs().get(0).setFinalCalcValue(result);

        //make sure we propagate
        getCalculatorService().propagateInputs(this, getInputs());
        getCalculatorService().propagateOutputs(this, getOutputs());
    }

    @Override
    public boolean validate() {
        MachineSubMenuInputs vc = getInput("VC");
        double dm = getInput("DM").getValue();
        // n is VC's first sub-input, while the diameter comes from the top-level DM rather than
        // from a VC sub-input.
        double n = vc.getInputs().get(0).getValue();
        double calculatedValue = TurningCuttingSpeedCalc.getTurningCuttingSpeed(dm, n);
        if (calculatedValue != 0){
            vc.setValue(calculatedValue);
            vc.setIsCalculated(true);
        }else{
            vc.setIsCalculated(false);
        }
        getCalculatorService().propagateInputs(this, getInputs());
        boolean ok = true;
        // Every input must have a nonzero metric value, and an empty list passes.
        for (MachineSubMenuInputs dependent: getInputs()){
            ok &= (dependent.getMetricValue() != 0);
        }
        return ok;
    }
}
