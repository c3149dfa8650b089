/*
 * Computes drilling torque from power PC and spindle speed n as 30000 (metric) or 16501 (inch)
 * times PC over π × n, chosen by the global metric_mode flag. validate() first tries to rebuild PC
 * from its Q and KC subinputs through DrillingPowerRequirementCalc, so both calculators follow the
 * same mode, then defers to the base check. calculate() writes the torque to the first output and
 * passes inputs and outputs to the calculator service.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CalculationModel;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

/**
 * Drilling Torque Calculator
 * M = (PC x 30000)/(π x n)	(Metric)
 * M = (PC x 16501) / (π x n) 	(Inch)
 * M = Torque (Nm)
 * PC = Power requirement (kW)
 * n  = Spindle speed (rev/min)
 *
 *
 */
public class DrillingTorqueCalc extends Calculator implements ICalculator
{
    private static final String TAG = DrillingTorqueCalc.class.getSimpleName();

    ArrayList<CalculationModel> mFinalArray;

    public DrillingTorqueCalc(ArrayList<MachineSubMenuInputs> inputs, ArrayList<MachineSubMenuOutputs> outputs)
    {
        super(inputs, outputs);

    }

    /**
     * The public order is speed then power, while both helpers take power then speed, so each
     * branch swaps the arguments.
     */
    public static double getTorque(double n, double pc)
    {
        if(SyrezoConstants.metric_mode)
            return getTorqueCalcMetric(pc, n);
        else
            return getTorqueCalcInch(pc, n);
    }

    @Override
    public void calculate() {
        double n = getInput("N").getValue();
        double pc = getInput("PC").getValue();

        double torque = getTorque(n, pc);

        getOutputs().get(0).setFinalCalcValue(torque);

        getCalculatorService().propagateInputs(this, getInputs());
        getCalculatorService().propagateOutputs(this, getOutputs());
    }

    @Override
    public void calculateDependentInputs(MachineSubMenuInputs input) {

    }

    @Override
    public boolean validate()
    {
        //Check if pc can be recalculated
        MachineSubMenuInputs pcInput = getInput("PC");
        double q = pcInput.getSubinput("Q").getValue();
        double kc = pcInput.getSubinput("KC").getValue();

        double pc = DrillingPowerRequirementCalc.getPowerRequirement(q, kc);

        // A zero PC means Q or KC gave no power; the previous PC value is kept and only the
        // calculated flag is cleared.
        if (pc != 0)
        {
            pcInput.setValue(pc);
            pcInput.setIsCalculated(true);
        }
        else
        {
            pcInput.setIsCalculated(false);
        }

        getCalculatorService().propagateInputs(this, getInputs());

        //Validate dependent variables
        return super.validate();
    }


    private static double getTorqueCalcInch(double pc, double n)
    {
        double numerator = pc * 16501.0;
        double denominator = Math.PI * n;
        // Example: pc = 3 and n = 1000 give 49503 / 3141.6 ≈ 15.76.
        return numerator / denominator;
    }

    private static double getTorqueCalcMetric(double pc, double n)
    {
        double numerator = pc * 30000.0;
        double denominator = Math.PI * n;
        // Example: pc = 3 and n = 1000 give 90000 / 3141.6 ≈ 28.65, and n = 0 gives Infinity.
        return numerator / denominator;
    }
}
