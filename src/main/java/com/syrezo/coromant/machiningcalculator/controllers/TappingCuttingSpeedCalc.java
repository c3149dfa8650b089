/*
 * Computes the tapping cutting speed from thread diameter TD and spindle speed N, using the metric
 * or inch formula selected by the global SyrezoConstants.metric_mode flag. calculate reads both
 * inputs, writes the result to the first output, then passes the inputs and outputs to the
 * calculator service.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CalculationModel;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

/*
 * This class calculates the Vc for Tapping.
 */
public class TappingCuttingSpeedCalc extends Calculator implements ICalculator{
	
	private static final String TAG = "TappingCuttingSpeedCalc";
	
	ArrayList<CalculationModel> mFinalArray;

	public TappingCuttingSpeedCalc(ArrayList<MachineSubMenuInputs> mInputs,ArrayList<MachineSubMenuOutputs> mOutputs) {
		super(mInputs, mOutputs);
	}

	public static double getCuttingSpeed(double TD, double N){
		if
		(SyrezoConstants.metric_mode){
			return getTappingCuttingSpeedCalcMetric(TD, N);}
		else{
			return getTappingCuttingSpeedCalcInch(TD, N);}
	}

	@Override
	public void calculate() {
		double cuttingSpeed = getCuttingSpeed(getInput("TD").getValue(), getInput("N").getValue());
		// The first output is assumed to be the cutting speed, since it is reached by position
		// rather than by key.
		this.getOutputs().get(0).setFinalCalcValue(cuttingSpeed);
		getCalculatorService().propagateInputs(this, getInputs());
		getCalculatorService().propagateOutputs(this, getOutputs());
	}

	/**
	 * v (sfm) = TD*pi*N/12
	 */
	private static double getTappingCuttingSpeedCalcInch(double TD,double N) {
		// Example: TD 0.5 in at N 1000 rpm gives 0.5*pi*1000/12, about 130.9 sfm.
		return TD*Math.PI*N/12;
	}
	
	/**
	 * v = TD*pi*N*0.001
	 */
	private static double getTappingCuttingSpeedCalcMetric(double TD,double N) {
		// Example: TD 10 mm at N 1000 rpm gives 10*pi*1000/1000, about 31.4.
		return TD*Math.PI*N*(1.0/1000);
	}

}
