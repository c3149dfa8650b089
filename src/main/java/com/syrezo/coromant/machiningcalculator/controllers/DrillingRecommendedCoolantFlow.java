package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CalculationModel;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;

import java.util.ArrayList;

public class DrillingRecommendedCoolantFlow extends Calculator implements ICalculator
{
    private static final String TAG = DrillingRecommendedCoolantFlow.class.getSimpleName();

    ArrayList<CalculationModel> mFinalArray;

    static double kCoolantFlowUKMultiplier = 0.2199692;
    static double kCoolantFlowUSMultiplier = 0.264172;

    public DrillingRecommendedCoolantFlow(ArrayList<MachineSubMenuInputs> inputs, ArrayList<MachineSubMenuOutputs> outputs)
    {
        super(inputs, outputs);
    }

    // Metric Recommended Coolant Flow
    public static double getRecommendedMetricCoolantFlow (double dc, double kaprOptionId)
    {
            return getRecommendedCoolantFlowCalcMetricORInch(dc,kaprOptionId);
    }


    // UK Recommended Coolant Flow with input in Metric

    public static double getUKCoolantFlowWithMetricDiameter (double dc, double kaprOptionId)
    {
        // Recomputes the metric flow and scales it by the UK multiplier, so an unknown kaprOptionId
        // still gives 0.
        return kCoolantFlowUKMultiplier * getRecommendedMetricCoolantFlow(dc, kaprOptionId);
    }
    // US Recommended Coolant Flow with input in Metric

    public static double getUSCoolantFlowWithMetricDiameter (double dc, double kaprOptionId)
    {
        return kCoolantFlowUSMultiplier * getRecommendedMetricCoolantFlow(dc, kaprOptionId);
    }


    /**
     * kaprOptionId is a selection id, not an angle. Ids 0 to 3 each pick a formula and any other id gives
     * 0. calculate() always passes the metric diameter.
     */
    private static double getRecommendedCoolantFlowCalcMetricORInch(double dc, double kaprOptionId)
    {
        double coolantFlow;
        if (kaprOptionId == 0)
        {
            // Example: dc = 20 gives 37.76 - 19 + 3.1 = 21.86.
            coolantFlow = ((dc*dc)*0.0944) - (dc*0.95) + 3.1;
        }
        else if (kaprOptionId == 1)
        {
            // Example: dc = 20 gives 9.
            coolantFlow = dc*0.45;
        }
        else if (kaprOptionId == 2)
        {
            // Same as dc × 0.75; dc = 20 gives 15.
            coolantFlow = dc - (dc*0.25);
        }
        else if (kaprOptionId == 3)
        {
            // Same as dc × 0.8; dc = 20 gives 16.
            coolantFlow = dc - (dc*0.2);
        }
        else
        {
            coolantFlow = 0;
        }

        return coolantFlow;
    }

    @Override
    public void convertToEnteringAngles() {

    }

    @Override
    public void convertToLeadAngles() {

    }

    @Override
    public void calculate() {

        // The diameter is read with getMetricValue, since the flow formulas above take a metric
        // diameter.
        double dc = getInput("DC").getMetricValue();
        // KAPR is taken as the id of the selected list entry, matching the ids in the formula
        // switch.
        double kapr = getInput("KAPR").getSelectedListValue().getId();

        getOutput("RCFM").setFinalCalcValue(getRecommendedMetricCoolantFlow(dc, kapr));
        getOutput("RCFUK").setFinalCalcValue(getUKCoolantFlowWithMetricDiameter(dc,kapr));
        getOutput("RCFUS").setFinalCalcValue(getUSCoolantFlowWithMetricDiameter(dc,kapr));

        getCalculatorService().propagateInputs(this, getInputs());
        getCalculatorService().propagateOutputs(this, getOutputs());
    }
}
