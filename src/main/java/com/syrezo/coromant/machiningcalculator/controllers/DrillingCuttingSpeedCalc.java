package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CalculationModel;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

public class DrillingCuttingSpeedCalc extends Calculator implements ICalculator {
    private static final String TAG = DrillingCuttingSpeedCalc.class
            .getSimpleName();
    double mDrillDiameter;
    double result = 0.0;
    ArrayList<CalculationModel> mFinalArray;
    double mSpindleSpeed;

    public DrillingCuttingSpeedCalc(ArrayList<MachineSubMenuInputs> inputs, ArrayList<MachineSubMenuOutputs> outputs) {
        super(inputs, outputs);
    }

    /**
     * The unit system is read from the global metric_mode at call time.
     */
    public static double getCuttingSpeed(double drillDiameter, double spindleSpeed) {
        if (SyrezoConstants.metric_mode) {
            return getCuttingSpeedCalcMetric(drillDiameter, spindleSpeed);
        } else {
            return getCuttingSpeedCalcInch(drillDiameter, spindleSpeed);
        }
    }

    @Override
    public void calculate() {
        // Requires inputs "DC" and "N"; getInput returns null for a missing identifier. Only
        // output 0 is written.
        double value = getCuttingSpeed(getInput("DC").getValue(),
                getInput("N").getValue());

        getOutputs().get(0).setFinalCalcValue(value);

        getCalculatorService().propagateInputs(this, getInputs());
        getCalculatorService().propagateOutputs(this, getOutputs());
    }

    /**
     * This method will perform the calculation if units are in metric mode
     * <p>Formula VC = π x DC x N / 1000</p>
     * <p/>
     * <p>Where:</p>
     * <p>DC = Drill diameter (mm)</p>
     * <p>VC = Cutting Speed (m/min)</p>
     * <p>N = Spindle speed (r/min)</p>
     *
     * @param d drill diameter
     * @param n spindle speed
     * @return double result
     */
    private static double getCuttingSpeedCalcMetric(double d, double n) {
        // Worked example: DC 10 mm and N 1000 r/min give 10 × π × 1000 / 1000 ≈ 31.4 m/min.
        return (d * Math.PI * n * 0.001);
    }

    /**
     * This method will perform the calculation if units are in inch mode
     * <p>Formula VC = π x DC x N / 12</p>
     * <p/>
     * <p>Where:</p>
     * <p>DC = Drill diameter (inch)</p>
     * <p>VC = Cutting Speed (feet/minute)</p>
     * <p>N = Spindle speed (r/min)</p>
     *
     * @param d drill diameter
     * @param n spindle speed
     * @return double result
     */
    private static double getCuttingSpeedCalcInch(double d, double n) {
        // Worked example: DC 0.5 inch and N 1000 r/min give 0.5 × π × 1000 / 12 ≈ 130.9
        // feet/minute.
        return (d * Math.PI * n) / 12.0;
    }

}
