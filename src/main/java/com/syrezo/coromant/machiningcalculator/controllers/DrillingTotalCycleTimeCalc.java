package com.syrezo.coromant.machiningcalculator.controllers;

import android.util.Log;

import com.syrezo.coromant.machiningcalculator.model.CalculationModel;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

/**
 *
 * Total Cycle Time Calculation(Drill)
 * HPC = TC x TPC (metric)
 * HPC = TC x TPC (inch)
 * HPC = Time to produce side of workpiece
 * TC =  Time in cut including entry and exit angles(min)
 * TPC = Time required for tapping, deburring, chip forming, chip evacuation. etc. (min)
 *
 */
public class DrillingTotalCycleTimeCalc extends Calculator implements ICalculator
{
    private static final String TAG = DrillingTotalCycleTimeCalc.class.getSimpleName();

    ArrayList<CalculationModel> mFinalArray;

    public DrillingTotalCycleTimeCalc(ArrayList<MachineSubMenuInputs> inputs, ArrayList<MachineSubMenuOutputs> outputs) {
        super(inputs, outputs);
    }

    /**
     * The result is the product of the two times, with the same formula in both modes. Example: tc
     * = 10, tpc = 2 gives 20.
     */
    public static double getTotalCycleTime(double tc, double tpc)
    {
        if(SyrezoConstants.metric_mode)
            return getTotalCycleTimeCalcMetric(tc, tpc);
        else
            return getTotalCycleTimeCalcInch(tc, tpc);
    }

    //Sends back total cycle time calculated from the collected values
    public double getCalcTotalCycleTime() {

        //Values collected from the final array
        double hpc =0,tc =0,vf=0,lm=0;
        // VF, LM and HPC come from mFinalArray. Missing identifiers stay 0, and a repeated one
        // keeps the last entry.
        for(int i=0;i<mFinalArray.size();i++) {

            Log.d(TAG, "getIdentifier: "+mFinalArray.get(i).getIdentifier());
            Log.d(TAG, "getValueName: "+mFinalArray.get(i).getValueName());
            Log.d(TAG, "getVarValue: "+mFinalArray.get(i).getVarValue());

            //Feed speed
            if (mFinalArray.get(i).getIdentifier().equals("VF")) {
                vf = mFinalArray.get(i).getVarValue();
            }//Cut length
            else if (mFinalArray.get(i).getIdentifier().equals("LM")) {
                lm = mFinalArray.get(i).getVarValue();
            }//Cycle time factor
            else if (mFinalArray.get(i).getIdentifier().equals("HPC")) {
                hpc = mFinalArray.get(i).getVarValue();
            }
        }

        // With vf = 0 and a nonzero lm, the time in cut is Infinity. Multiplying that by an hpc of
        // 0 gives NaN.
        tc = DrillingTimeInCutCalc.getTimeInCut(vf,lm);

        //Update cycle time
        if(SyrezoConstants.metric_mode)
            return getTotalCycleTimeCalcMetric(tc, hpc);
        else
            return getTotalCycleTimeCalcInch(tc, hpc);

    }

    @Override
    public void calculate()
    {
        double tc = getInput("TC").getValue();
        double hpc = getInput("HPC").getValue();

        double ts = getTotalCycleTime(tc, hpc);

        getOutputs().get(0).setFinalCalcValue(ts);

        getCalculatorService().propagateInputs(this, getInputs());
        getCalculatorService().propagateOutputs(this, getOutputs());
    }

    @Override
    public boolean validate()
    {
        //Check if tc can be recalculated
        MachineSubMenuInputs tcInput = getInput("TC");
        // TC is rebuilt from the VF and LM subinputs, passed feed first.
        double vf = tcInput.getSubinput("VF").getValue();
        double lm = tcInput.getSubinput("LM").getValue();

        double tc = DrillingTimeInCutCalc.getTimeInCut(vf, lm);

        // Zero, or NaN when VF and LM are both empty, counts as not calculable, so a typed TC is
        // kept. An Infinity from vf = 0 is stored and flagged as calculated.
        if (!Double.isNaN(tc) && tc != 0)
        {
            tcInput.setValue(tc);
            tcInput.setIsCalculated(true);
        }
        else
        {
            tcInput.setIsCalculated(false);
        }

        getCalculatorService().propagateInputs(this, getInputs());

        //Validate dependent variables
        return super.validate();
    }


    private static double getTotalCycleTimeCalcInch(double tc, double tpc)
    {
        return tc * tpc;
    }

    private static double getTotalCycleTimeCalcMetric(double tc, double tpc)
    {
        return tc * tpc;
    }



}
