/*
 * Holds two static average chip thickness formulas, told apart by argument count. The (feed,
 * angle) form scales the feed by the sine of the angle. The (diameter, feed, depth) form divides
 * 360·feed·depth by π·diameter times the engagement angle in degrees. Each public entry picks a
 * metric or inch helper from SyrezoConstants.metric_mode, and in both pairs the helpers compute
 * the same value. TurningPowerRequirementCalc calls the two-argument form with the FN feed and the
 * entering angle.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

public class TurningAverageChipThicknessCalculator extends Calculator {

    public TurningAverageChipThicknessCalculator(){

    }

    public TurningAverageChipThicknessCalculator(ArrayList<MachineSubMenuInputs> inputs, ArrayList<MachineSubMenuOutputs> outputs) {
        super(inputs, outputs);
    }

    public static double getAverageChipThickness(double feedPerRevolution, double angle){
        if(SyrezoConstants.metric_mode){
            return calculateAverageChipThicknessTurningMetric(feedPerRevolution, angle);
        }else{
            return calculateAverageChipThicknessTurningInch(feedPerRevolution, angle);
        }
    }

    public static double getAverageChipThickness(double diameter, double feedPerRevolution, double depthOfCut){
        if(SyrezoConstants.metric_mode){
            return calculateAverageChipThicknessMetric(diameter, feedPerRevolution, depthOfCut);
        }else{
            return calculateAverageChipThicknessInch(diameter, feedPerRevolution, depthOfCut);
        }
    }

    private static double calculateAverageChipThicknessMetric(double diameter, double feedPerRevolution, double depthOfCut) {
        double fm = 360 * feedPerRevolution * depthOfCut;
        // acos returns radians, so Math.toDegrees puts the engagement angle in degrees to match
        // the 360 in fm. Example: diameter 100 and depth 50 give acos(0), or 90 degrees, so fsi is
        // about 28274; with feed 0.2, fm is 3600 and the result is about 0.127. A depth above the
        // diameter pushes the acos argument below -1, and the result becomes NaN.
        double fsi = Math.PI * diameter * Math.toDegrees(Math.acos(1 - ((2 * depthOfCut) / diameter)));
        return (fm / fsi);
    }

    private static double calculateAverageChipThicknessInch(double diameter, double feedPerRevolution, double depthOfCut) {
        return calculateAverageChipThicknessMetric(diameter, feedPerRevolution, depthOfCut);
    }

    private static double calculateAverageChipThicknessTurningMetric(double feedPerRevolution, double angle){
        // A zero feed or a zero angle gives 0, which TurningPowerRequirementCalc then passes on as
        // the chip thickness.
        return feedPerRevolution * Math.sin(angle * 0.017453292519943295);
    }

    private static double calculateAverageChipThicknessTurningInch(double feedPerRevolution, double angle){
        return feedPerRevolution * Math.sin(angle * 0.017453292519943295);
    }

    @Override
    public void calculate() {

    }


    @Override
    public boolean validate() {
        return false;
    }

    @Override
    public void calculateDependentInputs(MachineSubMenuInputs dependent_input) {}

}
