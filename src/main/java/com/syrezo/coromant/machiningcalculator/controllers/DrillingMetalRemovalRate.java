/*
 * Computes drilling metal removal rate from drill diameter, cutting speed and feed per revolution.
 * validate first derives cutting speed from the DC and N sub-inputs of the VC input through
 * DrillingCuttingSpeedCalc and propagates the inputs. calculate then reads the top-level DC, VC
 * and FN inputs, writes the rate to the first output and propagates both lists.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

public class DrillingMetalRemovalRate extends Calculator implements ICalculator {
    double mCuttingSpeed;
    double mDrillDiameter;
    double mFeedPerRevolution;

    public DrillingMetalRemovalRate(ArrayList<MachineSubMenuInputs> inputs, ArrayList<MachineSubMenuOutputs> outputs) {
        super(inputs, outputs);
    }

    public static double getMetalRemovalRate(double drillDiameter, double cuttingSpeed,
                                             double feedPerRevolution) {
        if (SyrezoConstants.metric_mode) {
            return getMetalRemovalRateCalcMetric(drillDiameter, cuttingSpeed, feedPerRevolution);
        } else {
            return getMetalRemovalRateCalcInch(drillDiameter, cuttingSpeed, feedPerRevolution);
        }
    }

    @Override
    public void calculate() {
        double value = getMetalRemovalRate(getInput("DC").getValue(),
                getInput("VC").getValue(),
                getInput("FN").getValue());

        getOutputs().get(0).setFinalCalcValue(value);

        getCalculatorService().propagateInputs(this, getInputs());
        getCalculatorService().propagateOutputs(this, getOutputs());
    }

    @Override
    public boolean validate() {
        // The VC input must have DC and N sub-inputs, since their values are read without a null
        // check.
        MachineSubMenuInputs cuttingSpeedInput = getInput("VC");
        double convertedCuttingSpeed = DrillingCuttingSpeedCalc
            .getCuttingSpeed(cuttingSpeedInput.getSubinput("DC").getValue(),
                cuttingSpeedInput.getSubinput("N").getValue());

        // Only a zero result counts as not computed; the flag is then cleared and VC keeps its
        // earlier value. In metric mode, DC 20 and N 1000 give 20 × π × 1000 × 0.001, about 62.8.
        if( convertedCuttingSpeed != 0 ) {
            cuttingSpeedInput.setValue(convertedCuttingSpeed);
            cuttingSpeedInput.setIsCalculated(true);
        }
        else {
            cuttingSpeedInput.setIsCalculated(false);
        }

        getCalculatorService().propagateInputs(this, getInputs());

        return super.validate();
    }

    private static double getMetalRemovalRateCalcMetric(double drillDiameter, double cuttingSpeed, double feedPerRevolution) {
        // Metric example: DC 20, fn 0.2 and VC 150 give 20 × 0.2 × 150 / 4 = 150.
        return drillDiameter * feedPerRevolution * cuttingSpeed / 4;
    }

    private static double getMetalRemovalRateCalcInch(double drillDiameter, double cuttingSpeed, double feedPerRevolution) {
        // Inch example: DC 1, fn 0.01 and VC 500 give 1 × 0.01 × 500 × 3 = 15.
        return drillDiameter * feedPerRevolution * cuttingSpeed * 3;
    }
}
