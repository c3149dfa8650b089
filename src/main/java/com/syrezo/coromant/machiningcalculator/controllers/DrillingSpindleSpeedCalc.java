/*
 * Computes spindle speed from drill diameter DC and cutting speed VC, choosing the metric (×1000)
 * or inch (×12) numerator from the global metric_mode flag at call time. calculate() writes the
 * result to the first output and passes inputs and outputs to the calculator service.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CalculationModel;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

/**
 *Drilling
 * n = (Vc x 1000) / (π x DC)	(Metric)
 * n = (Vc x 12) / (π x DC) 	(INCH)
 * n = spindle speed (rev/min)
 * Vc = cutting speed m/min
 * DC = drill diameter (mm)
 *
 *
 */
public class DrillingSpindleSpeedCalc extends Calculator implements ICalculator
{

    private static final String TAG = DrillingSpindleSpeedCalc.class.getSimpleName();

    ArrayList<CalculationModel> mFinalArray;

    double result = 0;
    double mDrillDiameter;

    double mCuttingSpeed;


    public DrillingSpindleSpeedCalc(ArrayList<MachineSubMenuInputs> inputs, ArrayList<MachineSubMenuOutputs> outputs)
    {
        super(inputs, outputs);

    }


    /**
     * Diameter comes first and cutting speed second, the same order both helpers use.
     */
    public static double getSpindleSpeed(double dc, double vc)
    {
        if(SyrezoConstants.metric_mode)
            return getSpindleSpeedCalcMetric(dc, vc);
        else
            return getSpindleSpeedCalcInch(dc, vc);
    }

    @Override
    public void calculate() {
        double dc = getInput("DC").getValue();
        double vc = getInput("VC").getValue();

        double rpm = getSpindleSpeed(dc, vc);

        getOutputs().get(0).setFinalCalcValue(rpm);

        getCalculatorService().propagateInputs(this, getInputs());
        getCalculatorService().propagateOutputs(this, getOutputs());
    }

    private static double getSpindleSpeedCalcInch(double dc, double vc)
    {
        double nNumerator = vc * 12.0;
        // A dc of 0 makes the double division return Infinity rather than throw.
        double nDenominator = Math.PI * dc;

        // Example: vc = 300 and dc = 0.5 give 3600 / 1.571 ≈ 2292 rev/min.
        return nNumerator / nDenominator; //Spindle speed
    }

    private static double getSpindleSpeedCalcMetric(double dc, double vc)
    {
        double nNumerator = vc * 1000.0;
        double nDenominator = Math.PI * dc;

        // Example: vc = 200 and dc = 10 give 200000 / 31.416 ≈ 6366 rev/min.
        return nNumerator / nDenominator; //Spindle speed
    }
}
