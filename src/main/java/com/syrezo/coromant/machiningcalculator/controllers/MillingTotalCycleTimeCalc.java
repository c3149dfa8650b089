/*
 * Computes milling total cycle time as time in cut times number of parts, plus idle time, from the
 * TC, NP and TIT inputs. calculate writes the result into the first output, then passes inputs and
 * outputs to the calculator service. The metric and inch helpers use the same formula.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CalculationModel;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

public class MillingTotalCycleTimeCalc extends Calculator implements
		ICalculator {
	int mCurrentPage;

	public MillingTotalCycleTimeCalc(ArrayList<MachineSubMenuInputs> inputs,
			ArrayList<MachineSubMenuOutputs> outputs) {
		super(inputs, outputs);
	}

	ArrayList<CalculationModel> mFinalArray;

	private final static String TAG = "MillingTotalCycleTimeCalc";

	/**
	 * Example: tc 2, np 10 and tit 5 give 2 × 10 + 5 = 25. The unit flag only picks which helper
	 * runs, and both return the same number.
	 */
	public static double calculateTotalCycleTime(double tc, double np, double tit) {
		if (SyrezoConstants.metric_mode)
			return getTotalCycleTimeCalcMetric(tc, np, tit);
		else
			return getTotalCycleTimeCalcInch(tc, np, tit);
	}

	@Override
	public void calculate() {
		double timeInCut = getInput("TC").getValue();
		double noOfParts = getInput("NP").getValue();
		double idleTime = getInput("TIT").getValue();
		double totalCycletime = calculateTotalCycleTime(timeInCut, noOfParts,
				idleTime);
		// Only the first output receives the result, so the output list needs at least one entry.
		getOutputs().get(0).setFinalCalcValue(totalCycletime);
		getCalculatorService().propagateInputs(this, getInputs());
		getCalculatorService().propagateOutputs(this, getOutputs());
	}

	// Time in cut=TC
	private static double getTotalCycleTimeCalcInch(double tc, double np,
			double tit) {
		return (tc * np) + tit;

	}

	private static double getTotalCycleTimeCalcMetric(double tc, double np,
			double tit) {
		return (tc * np) + tit;

	}
}
