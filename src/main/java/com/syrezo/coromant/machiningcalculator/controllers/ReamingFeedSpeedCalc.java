/*
 * Computes reaming feed speed as spindle speed N times feed per revolution FN, with the same
 * formula in metric and inch mode. validate first rebuilds N from its DC and VC sub-inputs through
 * the drilling spindle speed calculator, propagates the inputs, then defers to the base
 * validation. calculate reads N and FN, writes the first output and propagates inputs and outputs.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CalculationModel;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

public class ReamingFeedSpeedCalc extends Calculator implements ICalculator {

	private final static String TAG = "ReamingFeedSpeedCalc";

	ArrayList<CalculationModel> mFinalArray;

	/**
	 * Example: n 1000 and fn 0.2 give 200.
	 */
	public static double getFeedSpeed(double n, double fn) {
		if (SyrezoConstants.metric_mode)
			return getReamingFeedSpeedCalcMetric(n, fn);
		else
			return getReamingFeedSpeedCalcInch(n, fn);
	}

	@Override
	public void calculate() {
		double spindleSpeed = getInput("N").getValue();
		double fn = getInput("FN").getValue();

		double feedSpeed = getFeedSpeed(spindleSpeed, fn);
		getOutputs().get(0).setFinalCalcValue(feedSpeed);
		getCalculatorService().propagateInputs(this, getInputs());
		getCalculatorService().propagateOutputs(this, getOutputs());
	}

	private static double getReamingFeedSpeedCalcInch(double n, double fn) {
		return (fn * n);
	}

	private static double getReamingFeedSpeedCalcMetric(double n, double fn) {
		return (fn * n);
	}

	@Override
	public boolean validate() {
		MachineSubMenuInputs nInput = getInput("N");
		double spindleSpeed = DrillingSpindleSpeedCalc.getSpindleSpeed(nInput.getSubinput("DC")
				.getValue(), nInput.getSubinput("VC").getValue());
		// A NaN or zero speed clears N's calculated flag and keeps its previous value. A usable
		// speed replaces N's value.
		if ((Double.isNaN(spindleSpeed)) || (spindleSpeed == 0)) {
			nInput.setIsCalculated(false);
		} else {
			nInput.setValue(spindleSpeed);
			nInput.setIsCalculated(true);
		}
		// Propagating here pushes the rebuilt N to the calculator service before the base
		// validation runs, whatever that validation returns.
		getCalculatorService().propagateInputs(this, getInputs());
		return super.validate();
	}

	@Override
	public void calculateDependentInputs(MachineSubMenuInputs input) {
	}

	public ReamingFeedSpeedCalc(
			ArrayList<MachineSubMenuInputs> inputs,
			ArrayList<MachineSubMenuOutputs> outputs) {
		super(inputs, outputs);
	}
}
