/*
 * Computes tapping spindle speed N from thread diameter TD and cutting speed VC, with the metric
 * or inch formula chosen by the global SyrezoConstants.metric_mode flag. calculate writes the
 * result to the first output and propagates inputs and outputs through the calculator service.
 * getSpindleSpeed is also public and static, so callers outside this class can use it.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CalculationModel;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

/*
 * This class calculates the spindle speed (N) for Tapping.
 */
public class TappingSpindleSpeedCalc extends Calculator implements ICalculator{
	
	private static final String TAG = "TappingSpindleSpeedCalc";
	int mCurrentPage;
	ArrayList<CalculationModel> mFinalArray;

	public TappingSpindleSpeedCalc(ArrayList<MachineSubMenuInputs> mMachineSubMenuInputs, ArrayList<MachineSubMenuOutputs> mMachineSubMenuOutputs) {
		super(mMachineSubMenuInputs,mMachineSubMenuOutputs);
	}

	/**
	 * A TD of zero divides by zero. That gives infinity, or NaN when VC is also zero, rather than
	 * an exception.
	 */
	public static double getSpindleSpeed(double TD, double VC){
		if
		(SyrezoConstants.metric_mode){
			return getTappingSpindleSpeedCalcMetric(TD, VC);}
		else{
			return getTappingSpindleSpeedCalcInch(TD, VC);}
	}

	@Override
	public void calculate() {
		double spindleSpeed = getSpindleSpeed(getInput("TD").getValue(), getInput("VC").getValue());
		this.getOutputs().get(0).setFinalCalcValue(spindleSpeed);
		getCalculatorService().propagateInputs(this, getInputs());
		getCalculatorService().propagateOutputs(this, getOutputs());
	}

	/**
	 * N(rpm)= vc(fpm)*12/(TD*PI)
	 */
	private static double getTappingSpindleSpeedCalcInch(double TD,double VC) {
		// Example: VC 100 fpm with TD 0.5 in gives 1200/(0.5*pi), about 763.9 rpm.
		return (VC*12)/(TD*Math.PI);
	}

	/**
	 * N(rpm)= vc*1000/(TD*PI)
	 */
	private static double getTappingSpindleSpeedCalcMetric(double TD, double VC) {
		// Example: VC 30 with TD 10 mm gives 30000/(10*pi), about 954.9 rpm.
		return (VC*1000)/(TD*Math.PI);
	}
}
