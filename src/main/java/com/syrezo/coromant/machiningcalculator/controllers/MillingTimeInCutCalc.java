/*
 * Computes time in cut as lm / vf * 60. validate first derives the VF input from FZ, N and ZC
 * through MillingTableFeedCalc. calculate then writes the time to the first output and pushes
 * inputs and outputs to the calculator service.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

public class MillingTimeInCutCalc extends Calculator implements ICalculator {

	public MillingTimeInCutCalc(ArrayList<MachineSubMenuInputs> inputs, ArrayList<MachineSubMenuOutputs> outputs) {
		super(inputs, outputs);
	}

	/**
	 * Both unit branches apply the same formula, so the metric_mode flag does not change the
	 * result: lm 200 at vf 400 gives 0.5 * 60 = 30.
	 */
	public static double calculateTimeInCut(double lm, double vf) {

		if(SyrezoConstants.metric_mode) {
			return getTimeInCutCalcMetric(lm, vf);
		} else {
			return getTimeInCutCalcInch(lm, vf);
		}
	}

	/**
	 * 
	 * @param lm
	 * @param vf
	 * @return
	 */
	private static double getTimeInCutCalcInch(double lm, double vf) {
		// Formula = time in cut (s) TC = LM / Vf x 60 (seconds)

		return (lm / vf) * 60;
		
	}

	/**
	 * 
	 * @param lm
	 * @param vf
	 * @return
	 */
	private static double getTimeInCutCalcMetric(double lm, double vf) {
		// Formula = time in cut (s) TC = LM / Vf x 60 (seconds)
		return (lm / vf) * 60;
		
	}

	@Override
	public void calculate() {
		double lm = getInput("LM").getValue();
		double vf = getInput("VF").getValue();
		// Under double division, a stored VF of zero gives an infinite time, or NaN if LM is also
		// zero.
		double tc = calculateTimeInCut(lm,vf);
		getOutputs().get(0).setFinalCalcValue(tc);
		getCalculatorService().propagateInputs(this, getInputs());
		getCalculatorService().propagateOutputs(this, getOutputs());
	}
	
	@Override
	public boolean validate() {
		MachineSubMenuInputs vf = getInput("VF");

		double vfVal = MillingTableFeedCalc.calculateFeedSpeed((vf.getSubinput("FZ").getValue()),
				(vf.getSubinput("N").getValue()),
				(vf.getSubinput("ZC").getValue()));

		// A zero feed leaves VF unflagged and does not change its stored value.
		if(vfVal!=0.0){
			vf.setValue(vfVal);
			vf.setIsCalculated(true);
		} else {
			vf.setIsCalculated(false);
		}
		
		getCalculatorService().propagateInputs(this, getInputs());
		return super.validate();
	}
	
}
