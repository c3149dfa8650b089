/*
 * Computes reaming time in cut as machined length LM divided by feed speed VF, times 60, with the
 * same formula in metric and inch mode. validate first rebuilds VF from its N and FN sub-inputs
 * through the drilling feed speed calculator, propagates the inputs, then defers to the base
 * validation. calculate reads LM and VF, writes the first output and propagates.
 * getCalcReamingTimeInCut is a separate path: it takes N and LM from mFinalArray and FN from
 * ApplicationMethods by page.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CalculationModel;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;
import com.syrezo.coromant.machiningcalculator.utils.ApplicationMethods;

import java.util.ArrayList;

public class ReamingTimeInCutCalc extends Calculator implements
		ICalculator {
	// Inputs: LM and VF

	private final static String TAG = "ReamingTimeInCutCalc";

	ArrayList<CalculationModel> mFinalArray;

	/**
	 * Example: lm 50 and vf 200 give 50 / 200 × 60 = 15. A zero vf divides to infinity, or to NaN
	 * when lm is also zero.
	 */
	public static double getTimeInCut(double lm, double vf) {
		if (SyrezoConstants.metric_mode)
			return getReamingTimeInCutCalcMetric(lm, vf);
		else
			return getReamingTimeInCutCalcInch(lm, vf);

	}

	public double getCalcReamingTimeInCut() {
		double spindleSpeed = 0;
		double lengthOfMachinedHole = 0;
		// If an identifier appears more than once, the last entry wins. A missing identifier
		// leaves its value at zero.
		for (int i = 0; i < mFinalArray.size(); i++) {
			if (mFinalArray.get(i).getIdentifier().equals("N")) {
				spindleSpeed = mFinalArray.get(i).getVarValue();
			} else if (mFinalArray.get(i).getIdentifier().equals("LM")) {
				lengthOfMachinedHole = mFinalArray.get(i).getVarValue();
			}
		}
		double feedPerRevolution;
		// Page 0 reads FN from page 0. Any later page reads FN from the page before it.
		if (ApplicationMethods.mCurrentPage == 0) {
			feedPerRevolution = ApplicationMethods.getIdentifierValue(0, "FN");
		} else {
			feedPerRevolution = ApplicationMethods.getIdentifierValue(
					ApplicationMethods.mCurrentPage - 1, "FN");
		}
		double feedSpeed = ReamingFeedSpeedCalc
				.getFeedSpeed(spindleSpeed, feedPerRevolution);
		if (SyrezoConstants.metric_mode)
			return getReamingTimeInCutCalcMetric(lengthOfMachinedHole,
					feedSpeed);
		else
			return getReamingTimeInCutCalcInch(lengthOfMachinedHole, feedSpeed);

	}

	@Override
	public void calculate() {

		double lm = getInput("LM").getValue();
		double vf = getInput("VF").getValue();

		double timeInCut = ReamingTimeInCutCalc.getTimeInCut(lm, vf);
		getOutputs().get(0).setFinalCalcValue(timeInCut);
		getCalculatorService().propagateInputs(this, getInputs());
		getCalculatorService().propagateOutputs(this, getOutputs());
	}

	private static double getReamingTimeInCutCalcInch(double lm, double vf) {
		return ((lm / vf) * 60.0);

	}

	private static double getReamingTimeInCutCalcMetric(double lm, double vf) {
		return ((lm / vf) * 60.0);

	}

	public ReamingTimeInCutCalc(
			ArrayList<MachineSubMenuInputs> inputs,
			ArrayList<MachineSubMenuOutputs> outputs) {
		super(inputs, outputs);
	}

	@Override
	public boolean validate() {
		MachineSubMenuInputs vfInput = getInput("VF");
		double feedSpeed = DrillingFeedSpeedCalc.getFeedSpeed(vfInput.getSubinput("N")
				.getValue(), vfInput.getSubinput("FN").getValue());
		// Only a zero feed speed clears VF's flag and keeps its old value. Any other result
		// replaces it.
		if (feedSpeed == 0) {
			vfInput.setIsCalculated(false);
		} else {
			vfInput.setValue(feedSpeed);
			vfInput.setIsCalculated(true);
		}
		getCalculatorService().propagateInputs(this, getInputs());
		return super.validate();
	}

	@Override
	public void calculateDependentInputs(MachineSubMenuInputs input) {
	}
}
