/*
 * Computes reaming cutting speed as π × DC × N. The result is multiplied by 0.001 in metric mode
 * or divided by 12 in inch mode, chosen by the global unit flag. calculate writes it into the
 * first output and propagates inputs and outputs to the calculator service.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CalculationModel;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

public class ReamingCuttingSpeedCalc extends Calculator implements ICalculator {

	private final static String TAG = "ReamingCuttingSpeedCalc";

	ArrayList<CalculationModel> mFinalArray;

	/**
	 * Metric example: diameter 10 and speed 1000 give π × 10 × 1000 × 0.001, about 31.4. Inch
	 * example: 0.5 and 1000 give π × 0.5 × 1000 / 12, about 130.9.
	 */
	public static double getCuttingSpeed(double diameter, double spindleSpeed) {
		if (SyrezoConstants.metric_mode)
			return getReamingCuttingSpeedCalcMetric(diameter, spindleSpeed);
		else
			return getReamingCuttingSpeedCalcInch(diameter, spindleSpeed);
	}

	@Override
	public void calculate() {
		// DC, frequently calculated N
		double diameter = getInput("DC").getValue();
		double spindlespeed = getInput("N").getValue();
		double cuttingspeed = getCuttingSpeed(diameter, spindlespeed);
		getOutputs().get(0).setFinalCalcValue(cuttingspeed);
		getCalculatorService().propagateInputs(this, getInputs());
		getCalculatorService().propagateOutputs(this, getOutputs());
	}

	// DC, calculated N; inches to feet
	private static double getReamingCuttingSpeedCalcInch(double diameter,
			double spindlespeed) {
		return (Math.PI * diameter * spindlespeed / 12);

	}

	private static double getReamingCuttingSpeedCalcMetric(double diameter,
			double spindlespeed) {
		return (Math.PI * diameter * spindlespeed) * 0.001;

	}

	public ReamingCuttingSpeedCalc(ArrayList<MachineSubMenuInputs> inputs,
			ArrayList<MachineSubMenuOutputs> outputs) {
		super(inputs, outputs);
	}
}
