/*
 * Computes drilling power from metal removal rate Q and specific cutting force KC, picking the
 * metric or inch divisor from the global metric_mode flag at each call. validate() rebuilds Q from
 * its DC, VC and FN subinputs when it can, then defers to the base check. calculate() refreshes KC
 * from its CORR and KC1 dependencies, derives the power, writes it to the first output and passes
 * inputs and outputs to the calculator service. DrillingTorqueCalc reuses the static
 * getPowerRequirement to derive its PC input.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CalculationModel;
import com.syrezo.coromant.machiningcalculator.model.CutterAngleType;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

/**
 * Drilling
 * P = (Qm x KC) / 60000 (m)
 * P = (Qinch x.KC) / 396000 (inch)
 * P = Power requirement
 * Qm = Metal removal rate (metric)
 * Qinch = Metal removal rate (US)
 * KC  = Specific cutting force (enter or calculated)
 *
 */
public class DrillingPowerRequirementCalc extends Calculator implements ICalculator
{
    private static final String TAG = DrillingPowerRequirementCalc.class.getSimpleName();

    ArrayList<CalculationModel> mFinalArray;

    public DrillingPowerRequirementCalc(ArrayList<MachineSubMenuInputs> inputs, ArrayList<MachineSubMenuOutputs> outputs)
    {
        super(inputs, outputs);

    }

    /**
     * The mode is read on every call, so changing metric_mode changes every later result,
     * including the PC that DrillingTorqueCalc derives.
     */
    public static double getPowerRequirement(double q, double kc)
    {
        if(SyrezoConstants.metric_mode)
            return getPowerRequirementCalcMetric(q, kc);
        else
            return getPowerRequirementCalcInch(q, kc);
    }

    @Override
    public void calculate()
    {
        double q  = getInput("Q").getValue();
        
        // KC must be refreshed before it is read on the next line, or the power would use a stale
        // KC after CORR, KC1, KAPR or FN changed.
        calculateDependentInputs(getInput("KC"));
        double kc = getInput("KC").getValue();
        double pc = getPowerRequirement(q, kc);

        // Only the first output is written, so the order of the output list decides where the
        // power lands.
        getOutputs().get(0).setFinalCalcValue(pc);

        getCalculatorService().propagateInputs(this, getInputs());
        getCalculatorService().propagateOutputs(this, getOutputs());
    }

    @Override
    public boolean validate()
    {
        //Check if q can be recalculated
        MachineSubMenuInputs qInput = getInput("Q");
        double dc = qInput.getSubinput("DC").getValue();
        double vc = qInput.getSubinput("VC").getValue();
        double fn = qInput.getSubinput("FN").getValue();
        
        double q = DrillingMetalRemovalRate.getMetalRemovalRate(dc, vc, fn);
        
        // A zero Q means the subinputs gave no rate; the previous Q value is kept and only the
        // calculated flag is cleared.
        if (q != 0)
        {
            qInput.setValue(q);
            qInput.setIsCalculated(true);
        }
        else
        {
            qInput.setIsCalculated(false);
        }

        getCalculatorService().propagateInputs(this, getInputs());
        
        //Validate dependent variables
        return super.validate();
    }

    @Override
    public boolean validateDependencies() {
        double feed = getInput("Q").getSubinput("FN").getValue();
        double kapr = getInput("KAPR").getValue();

        // True only when both feed and KAPR are non-zero, the two values that
        // calculateDependentInputs reads besides CORR and KC1.
        if(feed != 0 && kapr != 0)
            return true;
        else
            return false;
    }

    @Override
    public void calculateDependentInputs(MachineSubMenuInputs input)
    {
        double feed = getInput("Q").getSubinput("FN").getValue();
        double kaprValue = getInput("KAPR").getValue();
        double angleSpecifier = CutterAngleType.getAngleSpecifier();
        // With angle specifier 1 the KAPR value goes through convertAngle with argument 0 before
        // the cutting-force formula sees it.
        if (angleSpecifier == 1) {
            kaprValue = CutterAngleType.convertAngle(kaprValue, 0);
        }
        // Without both dependencies KC is left as it was.
        if(input.getDependency("CORR") == null || input.getDependency("KC1") == null)
            return;

        double cor = input.getDependency("CORR").getValue();
        double kc1 = input.getDependency("KC1").getValue();

        double kc = DrillingCuttingForceCalculator.getCuttingForce(kaprValue, kc1, cor, feed);

        // A zero result leaves the existing KC untouched rather than overwriting it.
        if(kc != 0)
            input.setValue(kc);
    }

    @Override
    public void convertToEnteringAngles()
    {

    }

    @Override
    public void convertToLeadAngles()
    {

    }

    private static double getPowerRequirementCalcInch(double q, double kc)
    {
        // Example: q = 10 and kc = 198000 give 1980000 / 396000 = 5.0.
        return kc * q / 396000.0;
    }

    private static double getPowerRequirementCalcMetric(double q, double kc)
    {
        // Example: q = 120 and kc = 1500 give 180000 / 60000 = 3.0.
        return kc * q / 60000.0;
    }
}
