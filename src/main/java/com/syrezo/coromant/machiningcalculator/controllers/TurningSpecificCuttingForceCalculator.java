/*
 * Computes specific cutting force as kc1 times hm raised to the negative exponent, reduced by the
 * rake percentage. Inch mode first divides hm by 0.039. TurningPowerRequirementCalc calls the
 * static form with the average chip thickness from TurningAverageChipThicknessCalculator.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

public class TurningSpecificCuttingForceCalculator extends Calculator {

    public TurningSpecificCuttingForceCalculator() {
    }

    public TurningSpecificCuttingForceCalculator(ArrayList<MachineSubMenuInputs> inputs, ArrayList<MachineSubMenuOutputs> outputs) {
        super(inputs, outputs);
    }

    /**
     * In both branches, rake is applied as a percentage reduction.
     */
    public static double getSpecificCuttingForce(double kc1, double hm, double exp, double rake) {
        if (SyrezoConstants.metric_mode) {
            return getFinalSpecificCuttingForceTurningValueMetric(kc1, hm, exp, rake);
        } else {
            return getFinalSpecificCuttingForceTurningValueInch(kc1, hm, exp, rake);
        }
    }

    private static double getFinalSpecificCuttingForceTurningValueMetric(double KC1, double Hm_avg, double Us, double Ysd) {
        // Example: kc1 1700, hm 0.2, exponent 0.25 and rake 6 give 1700 · 1.495 · 0.94 ≈ 2389.5.
        // An hm of 0 with a positive exponent gives Infinity, and a negative hm with a fractional
        // exponent gives NaN.
        return KC1 * Math.pow(Hm_avg, (-Us)) * (1 - (Ysd / 100));
    }

    private static double getFinalSpecificCuttingForceTurningValueInch(double KC1, double Hm_avg, double Us, double Ysd) {
        // Same formula as metric after dividing hm by 0.039, so hm 0.0078 becomes 0.2; with the
        // inputs of the metric example, the result is again about 2389.5.
        double hmMillimetres = (Hm_avg / 0.039);
        return KC1 * Math.pow(hmMillimetres, -Us) * (1 - (Ysd / 100));
    }

    @Override
    public void calculate() {
    }

}
