/*
 * Computes reaming spindle speed from cutting speed VC and diameter DC, rounded to a whole number.
 * The metric or inch formula is picked by the global unit flag. calculate writes the result into
 * the first output and propagates inputs and outputs to the calculator service.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CalculationModel;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

public class ReamingSpindleSpeedCalc extends Calculator implements ICalculator {

	private final static String TAG = "ReamingSpindleSpeedCalc";

	double mCuttingSpeed_n, mReamerDiameter_dm;

	// output
	// N

	ArrayList<CalculationModel> mFinalArray;

	/**
	 * vc receives the VC value and dm the DC value; see calculate.
	 */
	public static double getSpindleSpeed(double vc, double dm) {
		// Metric example: vc 100 and dm 10 give 100 × 1000 / (10 × π), about 3183.1, which rounds
		// to 3183.
		if (SyrezoConstants.metric_mode)
			return getReamingSpindleSpeedMetric(vc, dm);
		else
			return getReamingSpindleSpeedInch(vc, dm);
	}

	private static double getReamingSpindleSpeedMetric(double vc, double dm) {
		// Math.round returns a long, which is widened back to double here, so the result never
		// carries a fractional part.
		return Math.round((vc * 1000) / (dm * Math.PI));

	}

	private static double getReamingSpindleSpeedInch(double vc, double dm) {
		return Math.round((vc * 12) / (dm * Math.PI));

	}

	@Override
	public void calculate() {
		double dm = getInput("DC").getValue();
		double vc = getInput("VC").getValue();
		double spindleSpeed = getSpindleSpeed(vc, dm);
		getOutputs().get(0).setFinalCalcValue(spindleSpeed);
		getCalculatorService().propagateInputs(this, getInputs());
		getCalculatorService().propagateOutputs(this, getOutputs());
	}

	public ReamingSpindleSpeedCalc(
			ArrayList<MachineSubMenuInputs> inputs,
			ArrayList<MachineSubMenuOutputs> outputs) {
		super(inputs, outputs);
	}
}
