/*
 * Computes the milling cutting speed for a cutter with a lead angle KAPR, from DC, N and AP. It
 * converts the angle first when the cutter-angle setting calls for it. It then writes the first
 * output and propagates inputs and outputs through CalculatorService. The static formula can also
 * be used without an instance.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CutterAngleType;
import com.syrezo.coromant.machiningcalculator.model.CalculatorService;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

public class MillingCuttingSpeedCalculator extends Calculator {
	public MillingCuttingSpeedCalculator() {

	}

	public MillingCuttingSpeedCalculator(
			ArrayList<MachineSubMenuInputs> inputs,
			ArrayList<MachineSubMenuOutputs> outputs) {
		super(inputs, outputs);
	}

	/**
	 * dcap = DC + 2·AP / tan(angle), with a NaN dcap mapped to 0. DC 50, AP 2 and angle 45° give
	 * 54, so N 1000 in metric mode yields π·54 ≈ 169.6. Inch mode divides by 12 instead.
	 */
	public static double calculateCuttingSpeed(double cutterDiameter,
			double spindleSpeed, double depthOfCut,
			double relativeLeadingEdgeAngle) {
		double dcap = MillingDcapCalculator.calculateDcap(cutterDiameter,
				depthOfCut, relativeLeadingEdgeAngle);
		if (SyrezoConstants.metric_mode) {
			return Math.PI * dcap * spindleSpeed * .001;
		} else {
			return Math.PI * dcap * spindleSpeed / 12;
		}
	}

	@Override
	public void calculate() {
		MachineSubMenuInputs kaprInput = getInput("KAPR");

		double kapr = kaprInput.getValue();

		// Angle specifier 1 means the value must be converted to angle type 0 first
		if (CutterAngleType.getAngleSpecifier() == 1) {
			kapr = CutterAngleType.convertAngle(kapr, 0);
		}
		double value = calculateCuttingSpeed(getInput("DC").getValue(),
				getInput("N").getValue(), getInput("AP").getValue(), kapr);
		MachineSubMenuOutputs cuttingSpeedOutput = getOutputs().get(0);
		cuttingSpeedOutput.setFinalCalcValue(value);

		CalculatorService calculatorService = getCalculatorService();
		calculatorService.propagateInputs(MillingCuttingSpeedCalculator.this,
				getInputs());
		calculatorService.propagateOutputs(MillingCuttingSpeedCalculator.this,
				getOutputs());
	}
}
