/*
 * Computes turning power requirement as metal removal rate times specific cutting force, divided
 * by a mode-specific constant and rounded to a whole number. validate first rebuilds Q from its
 * sub-inputs through TurningMetalRemovalRateCalc. calculate rebuilds KC from KC1, CORR, RAKE, the
 * FN feed and the KAPR angle, using TurningAverageChipThicknessCalculator and
 * TurningSpecificCuttingForceCalculator. The constructor also ties the KAPR title to the
 * angle_type preference, so the label reads as entering angle or lead angle.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import android.content.SharedPreferences;

import com.syrezo.coromant.machiningcalculator.model.CutterAngleType;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.model.MenuModel;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;
import com.syrezo.coromant.machiningcalculator.utils.LocalizedString;
import com.syrezo.coromant.machiningcalculator.utils.PreferenceUtil;

import java.util.ArrayList;

public class TurningPowerRequirementCalc extends Calculator implements ICalculator {

    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly. A listener
     * referenced nowhere else could be garbage-collected, and the title would stop following the
     * preference.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener mPreferenceListener;

    public TurningPowerRequirementCalc(ArrayList<MachineSubMenuInputs> inputs, ArrayList<MachineSubMenuOutputs> outputs) {
        super(inputs, outputs);

        SharedPreferences prefs = PreferenceUtil.getInstance(MenuModel.getInstance().getContext()).getDefaultSharedPreferences();
        int angleType = PreferenceUtil.getInstance(MenuModel.getInstance().getContext()).getAngle();
        MachineSubMenuInputs kapr = getInput("KAPR");
        // Sets the title once from the current preference; the listener below handles later
        // changes.
        kapr.setTitle(LocalizedString.get((angleType == 0) ? "Entering angle" : "Lead angle"));

        mPreferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                // Only the angle_type key is handled, and any nonzero stored int is treated as a
                // lead angle.
                if (key.equals("angle_type")) {
                    MachineSubMenuInputs kapr = getInput("KAPR");
                    if (sharedPreferences.getInt(key, 0) == 0) {
                        kapr.setTitle(LocalizedString.get("Entering angle"));
                    } else {
                        kapr.setTitle(LocalizedString.get("Lead angle"));
                    }
                }
            }
        };
        prefs.registerOnSharedPreferenceChangeListener(mPreferenceListener);
    }

    public static double getPowerRequirement(double metalRemovalRate, double specificCuttingForce) {

        if (SyrezoConstants.metric_mode) {
            return getCalcTurningPowerRequirementMetric(metalRemovalRate, specificCuttingForce);

        } else {
            return getCalcTurningPowerRequirementInch(metalRemovalRate, specificCuttingForce);

        }

    }

    public static double getCalcTurningPowerRequirementMetric(double metalRemovalRate, double specificCuttingForce) {
        // Rounded to a whole number: Q 80 with KC about 2389.5 gives 191160 / 60000 ≈ 3.19,
        // returned as 3.0. A product under half the divisor returns 0.
        return Math.round((metalRemovalRate * specificCuttingForce) / 60000.0);
    }


    public static double getCalcTurningPowerRequirementInch(double metalRemovalRate, double specificCuttingForce) {
        return Math.round((metalRemovalRate * specificCuttingForce) / 396000.0);
    }

    @Override
    public void calculate() {

        double metalRemovalRate = getInput("Q").getValue();

        // KC must be recomputed before the next line reads it; otherwise the result would use
        // whatever KC held after the previous run.
        calculateDependentInputs(getInput("KC"));

        double specificCuttingForce = getInput("KC").getValue();

        double result = getPowerRequirement(metalRemovalRate, specificCuttingForce);

        getOutputs().get(0).setFinalCalcValue(result);

        getCalculatorService().propagateInputs(this, getInputs());
        getCalculatorService().propagateOutputs(this, getOutputs());
    }

    @Override
    public boolean validate() {
        MachineSubMenuInputs q = getInput("Q");
        double mrr;
        //If we have enough data calculate the MRR
        mrr = TurningMetalRemovalRateCalc.getTurningMetalRemovalRate(
                q.getInputs().get(2).getValue(), q.getInputs().get(1).getValue(), q.getInputs().get(0).getValue());
        if (mrr != 0) {
            q.setValue(mrr);
            q.setIsCalculated(true);
        } else {
            q.setIsCalculated(false);
        }

        // clone makes a shallow copy, so adding Q's sub-inputs to dep leaves the calculator's own
        // input list unchanged while the service still sees those sub-inputs.
        ArrayList<MachineSubMenuInputs> dep = (ArrayList<MachineSubMenuInputs>) getInputs().clone();
        dep.addAll(q.getInputs());
        getCalculatorService().propagateInputs(this, dep);
        return super.validate();
    }


    @Override
    public boolean validateDependencies() {
        boolean ok = true;
        for (MachineSubMenuInputs dependent : getInput("KC").getDependents()) {
            // KC itself, KC1, CORR and RAKE are skipped. Every other dependent needs a selected
            // list value or a nonzero value, and an empty dependent list passes.
            if (!dependent.getIdentifier().equals("KC") && !dependent.getIdentifier().equals("KC1") && !dependent.getIdentifier().equals("CORR") && !dependent.getIdentifier().equals("RAKE")) {
                ok &= (dependent.getSelectedListValue() != null || dependent.getValue() != 0);
            }
        }

        return ok;
    }


    /**
     * The argument is not read; KC is always the input recomputed. It uses the KAPR angle, KC1 and
     * CORR from KC's dependencies, RAKE from the top-level inputs, and FN from Q's sub-inputs.
     */
    @Override
    public void calculateDependentInputs(MachineSubMenuInputs input) {
        // KC1,KC,CORR.
        double kapr = getInput("KAPR").getValue();
        // angle specifier 1 means the value is a lead angle
        if (CutterAngleType.getAngleSpecifier() == 1) {
            kapr = CutterAngleType.convertAngle(kapr, 0);
        }

        double rakeAngle = 0;
        double corrExp = 0;
        double kc1 = getInput("KC").getDependency("KC1").getValue();
        corrExp = getInput("KC").getDependency("CORR").getValue();
        rakeAngle = getInput("RAKE").getValue();

        // The two-argument overload is used, so the chip thickness is the feed scaled by the sine
        // of the angle.
        double hmAvg = TurningAverageChipThicknessCalculator.getAverageChipThickness(getInput("Q").getSubinput("FN").getValue(), kapr);
        double kc = TurningSpecificCuttingForceCalculator.getSpecificCuttingForce(kc1, hmAvg, corrExp, rakeAngle);
        // A zero KC keeps the typed value and clears the calculated flag. A NaN or infinite KC is
        // not zero, so it is stored; for example, a zero chip thickness with a positive exponent
        // gives an infinite KC.
        if (kc != 0) {
            getInput("KC").setValue(kc);
            getInput("KC").setIsCalculated(true);
        } else {
            getInput("KC").setIsCalculated(false);
        }
    }
}
