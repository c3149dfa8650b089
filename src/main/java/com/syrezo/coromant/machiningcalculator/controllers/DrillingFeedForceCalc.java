/*
 * Computes drilling feed force as kc × 0.25 × DC × fn × sin(kappa), with kappa passed through
 * ApplicationMethods.getRadians once, before the unit branch. calculate reads the DC, FN, KC and
 * KAPR inputs, writes the result to the first output and propagates both lists to the calculator
 * service. Both angle conversions are overridden with empty bodies, so a change to the angle_type
 * preference leaves this calculator's KAPR options unchanged.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CalculationModel;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;
import com.syrezo.coromant.machiningcalculator.utils.ApplicationMethods;

import java.util.ArrayList;

public class DrillingFeedForceCalc extends Calculator implements ICalculator {
	private static final String TAG = DrillingFeedForceCalc.class
			.getSimpleName();
	ArrayList<CalculationModel> mFinalArray;

	public DrillingFeedForceCalc(ArrayList<MachineSubMenuInputs> inputs, ArrayList<MachineSubMenuOutputs> outputs) {
		super(inputs, outputs);
	}

	public static double getFeedForce(double drillDiameter, double feedPerRevolution,
			double specificCuttingForce, double kappa) {
		kappa = ApplicationMethods.getRadians(kappa);
		if (SyrezoConstants.metric_mode) {
			return getFeedForceCalcMetric(drillDiameter, feedPerRevolution,
					specificCuttingForce, kappa);
		} else {
			return getFeedForceCalcInch(drillDiameter, feedPerRevolution,
					specificCuttingForce, kappa);
		}
	}

	@Override
	public void calculate() {
		// Each of the four identifiers must be among the inputs, since getInput returns null for a
		// missing one.
		double value = getFeedForce(getInput("DC").getValue(),
				getInput("FN").getValue(),
                getInput("KC").getValue(),
                getInput("KAPR").getValue());

        // Only the first output is written, so the result must sit at position 0 of the output
        // list.
        getOutputs().get(0).setFinalCalcValue(value);

        getCalculatorService().propagateInputs(this, getInputs());
        getCalculatorService().propagateOutputs(this, getOutputs());
	}

	@Override
	public void convertToEnteringAngles() {
		// Angle list options are left unchanged for this calculator
	}

	@Override
	public void convertToLeadAngles() {
		// Angle list options are left unchanged for this calculator
	}

	// kappa is already in radians
	private static double getFeedForceCalcMetric(double dc, double fn,
			double kCc, double kappa) {
		// For kc 2000, DC 20, fn 0.2 and a kappa whose radian value is π/2: 2000 × 0.25 × 20 × 0.2
		// × 1 = 2000.
		return kCc * 0.5 * 0.5 * dc * fn * Math.sin(kappa);
	}

	// kappa is already in radians
	private static double getFeedForceCalcInch(double dc, double fn, double kCc,
			double kappa) {
		// The metric expression: lbs/inch² × inch × inch/r gives lbf.
		return kCc * 0.5 * 0.5 * dc * fn * Math.sin(kappa);
	}
}
