package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CalculationModel;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

/*
 * This class calculates the penetration rate (vf) for Tapping.
 */
public class TappingPenetrationRateCalc extends Calculator implements ICalculator {

	private static final String TAG = "TappingPenetrationRateCalc";
	int mCurrentPage;
	ArrayList<CalculationModel> mFinalArray;

	public TappingPenetrationRateCalc(ArrayList<MachineSubMenuInputs> mMachineSubMenuInputs, ArrayList<MachineSubMenuOutputs> mMachineSubMenuOutputs) {
		super(mMachineSubMenuInputs,mMachineSubMenuOutputs);
	}

	/**
	 * vf = N * PTC in both modes; the unit follows PTC. Example: 1000 rpm * 1.5 mm = 1500 mm/min,
	 * or 1000 rpm * 0.05 in = 50 in/min.
	 */
	public static double getPenetrationRate(double N, double PTC){
		if
		(SyrezoConstants.metric_mode){
			return getTappingPenetrationRateCalcMetric(N, PTC);}
		else{
			return getTappingPenetrationRateCalcInch(N, PTC);}
	}

	/**
	 * vf = N*Ptc;
	 */
	private static double getTappingPenetrationRateCalcMetric(double N,double PTC) {
		return PTC*N;
	}

	/**
	 * vf(in/min) = N*Ptc;
	 */
	private static double getTappingPenetrationRateCalcInch(double N,double PTC) {
		return PTC*N;
	}

	@Override
	public void calculate() {
		double penetrationRate = getPenetrationRate(getInput("N").getValue(), getInput("PTC").getValue());
		this.getOutputs().get(0).setFinalCalcValue(penetrationRate);
		getCalculatorService().propagateInputs(this, getInputs());
		getCalculatorService().propagateOutputs(this, getOutputs());
	}

	@Override
	public boolean validate() {
		
		// N is recomputed from its TD and VC sub-inputs before base validation, so it follows
		// them. A zero result, or NaN from empty sub-inputs, unflags N and keeps a typed value.
		MachineSubMenuInputs N = getInput("N");
		double speed = TappingSpindleSpeedCalc.getSpindleSpeed(N.getSubinput("TD").getValue(), N.getSubinput("VC").getValue());
		if(!Double.isNaN(speed) && speed!=0.0){
			N.setValue(speed);
			N.setIsCalculated(true);
		}else{
			N.setIsCalculated(false);
		}
		// Propagate before super.validate() so dependent calculators see the updated N.
		this.getCalculatorService().propagateInputs(this, getInputs());
		
		return super.validate();
	}
}
