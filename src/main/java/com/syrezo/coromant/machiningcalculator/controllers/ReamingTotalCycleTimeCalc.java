/*
 * Computes reaming total cycle time as time in cut TC times HPC, with the same formula in metric
 * and inch mode. validate first rebuilds TC from its LM and VF sub-inputs through
 * ReamingTimeInCutCalc, propagates the inputs, then defers to the base validation. calculate reads
 * TC and HPC, writes the first output and propagates inputs and outputs.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CalculationModel;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

public class ReamingTotalCycleTimeCalc extends Calculator implements ICalculator {

	private final static String TAG = "ReamingTotalCycleTimeCalc";

	ArrayList<CalculationModel> mFinalArray;

	/**
	 * Example: tc 15 and hpc 4 give 60. A zero in either gives zero.
	 */
	public static double getTotalCycleTime(double tc, double hpc) {
		if (SyrezoConstants.metric_mode)
			return getReamingTotalCycleTimeCalcMetric(tc, hpc);
		else
			return getReamingTotalCycleTimeCalcInch(tc, hpc);
	}

	private static double getReamingTotalCycleTimeCalcInch(double tc, double hpc) {
		return tc * hpc;
	}

	private static double getReamingTotalCycleTimeCalcMetric(double tc,
			double hpc) {
		return tc * hpc;
	}

	@Override
	public void calculate() {
		double tc = getInput("TC").getValue();
		double hpc = getInput("HPC").getValue();
		double totalCycleTime = getTotalCycleTime(tc, hpc);
		getOutputs().get(0).setFinalCalcValue(totalCycleTime);
		getCalculatorService().propagateInputs(this, getInputs());
		getCalculatorService().propagateOutputs(this, getOutputs());
	}

	public ReamingTotalCycleTimeCalc(
			ArrayList<MachineSubMenuInputs> inputs,
			ArrayList<MachineSubMenuOutputs> outputs) {
		super(inputs, outputs);
	}

	@Override
	public boolean validate() {
		MachineSubMenuInputs tcInput = getInput("TC");
		double timeInCut = ReamingTimeInCutCalc.getTimeInCut(tcInput.getSubinput("LM").
				getValue(), tcInput.getSubinput("VF").getValue());
		// Zero, or NaN from empty sub-inputs, flags TC as not calculated, and the previous value is
		// kept.
		if (Double.isNaN(timeInCut) || timeInCut == 0) {
			tcInput.setIsCalculated(false);
		} else {
			tcInput.setValue(timeInCut);
			tcInput.setIsCalculated(true);
		}
		// Propagating here pushes the rebuilt TC to the calculator service before the base
		// validation runs, whatever that validation returns.
		getCalculatorService().propagateInputs(this, getInputs());
		return super.validate();
	}

	@Override
	public void calculateDependentInputs(MachineSubMenuInputs input) {
	}
}
