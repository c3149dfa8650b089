/*
 * Computes drilling feed speed as fn × N, the same product in metric and inch mode. Before the
 * base validation, validate derives spindle speed N from the DC and VC sub-inputs of the N input,
 * stores it when usable and propagates the inputs so the view shows it. calculate then reads N and
 * FN, fills the first output and propagates both lists.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CalculationModel;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

public class DrillingFeedSpeedCalc extends Calculator implements ICalculator {
	private static final String TAG = DrillingFeedSpeedCalc.class
			.getSimpleName();
	ArrayList<CalculationModel> mFinalArray;

	public DrillingFeedSpeedCalc(ArrayList<MachineSubMenuInputs> inputs, ArrayList<MachineSubMenuOutputs> outputs) {
		super(inputs, outputs);
	}

	public static double getFeedSpeed(double spindleSpeed,
			double feedPerRevolution) {
		if (SyrezoConstants.metric_mode) {
			return getFeedSpeedCalcMetric(spindleSpeed, feedPerRevolution);
		} else {
			return getFeedSpeedCalcInch(spindleSpeed, feedPerRevolution);
		}
	}

	@Override
	public void calculate() {
		double value = getFeedSpeed(getInput("N").getValue(),
				getInput("FN").getValue());

		getOutputs().get(0).setFinalCalcValue(value);

		getCalculatorService().propagateInputs(this, getInputs());
		getCalculatorService().propagateOutputs(this, getOutputs());
	}

	@Override
	public boolean validate() {
		// Compute spindle speed from its sub inputs and flag whether it was calculated
		MachineSubMenuInputs spindleSpeedInput = getInput("N");
		// The N input must have DC and VC sub-inputs; the chained getValue calls leave no null
		// check.
		double spindleSpeed = DrillingSpindleSpeedCalc
			.getSpindleSpeed(spindleSpeedInput.getSubinput("DC").getValue(),
				spindleSpeedInput.getSubinput("VC").getValue());

		// A NaN or zero spindle speed counts as not computed: the flag is cleared, and N keeps
		// whatever value it had for the base validation to judge.
		if (!Double.isNaN(spindleSpeed) && (spindleSpeed != 0.0)) {
			spindleSpeedInput.setValue(spindleSpeed);
            spindleSpeedInput.setIsCalculated(true);
		}
        else {
            spindleSpeedInput.setIsCalculated(false);
        }

		// Update main list to update view
        getCalculatorService().propagateInputs(this, getInputs());

		return super.validate();
	}

	private static double getFeedSpeedCalcMetric(double spindleSpeed,
			double fn) {
		// For fn 0.2 and a spindle speed of 1000 the result is 0.2 × 1000 = 200.
		return (fn * spindleSpeed);
	}

	private static double getFeedSpeedCalcInch(double spindleSpeed, double fn) {
		return ((fn * spindleSpeed));
	}

}
