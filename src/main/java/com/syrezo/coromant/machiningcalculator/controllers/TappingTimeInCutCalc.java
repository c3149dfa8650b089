/*
 * Computes the time in cut for tapping from the penetration rate VF and length LM. validate first
 * refreshes VF from its N and PTC sub-inputs through TappingPenetrationRateCalc and propagates the
 * inputs before the base check. calculate then writes the time to the first output and propagates
 * inputs and outputs. The same formula serves both unit modes.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CalculationModel;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

/*
 * This class calculates the time in cut for Tapping.
 */
public class TappingTimeInCutCalc extends Calculator implements ICalculator{
	
	private static final String TAG = "TappingTimeInCutCalc";
	int mCurrentPage;
	ArrayList<CalculationModel> mFinalArray;

	public TappingTimeInCutCalc(ArrayList<MachineSubMenuInputs> mMachineSubMenuInputs, ArrayList<MachineSubMenuOutputs> mMachineSubMenuOutputs) {
		super(mMachineSubMenuInputs,mMachineSubMenuOutputs);
	}

	/**
	 * Rate comes first and length second, matching calculate's order of VF then LM.
	 */
	public static double getTimeInCut(double V, double L){
		if
		(SyrezoConstants.metric_mode){
			return getTappingTimeInCutCalcMetric(V, L);}
		else{
			return getTappingTimeInCutCalcInch(V, L);}
	}

	@Override
	public void calculate() {
		double timeInCut = getTimeInCut(getInput("VF").getValue(), getInput("LM").getValue());
		this.getOutputs().get(0).setFinalCalcValue(timeInCut);
		getCalculatorService().propagateInputs(this, getInputs());
		getCalculatorService().propagateOutputs(this, getOutputs());
	}

	/**
	 * tc = 2 * L/V * 60
	 */
	private static double getTappingTimeInCutCalcInch(double V,double L) {
		// The length and rate units cancel, so the metric formula is reused unchanged for inches.
		return getTappingTimeInCutCalcMetric(V, L);
	}

	/**
	 * tc = 2 * L/V * 60
	 */
	private static double getTappingTimeInCutCalcMetric(double V,double L) {
		// Example: L 20 mm at V 500 mm/min gives 2*(20/500)*60 = 4.8. A V of zero yields infinity
		// or NaN.
		return 2*(L/V)*60;
	}

	@Override
	public boolean validate() {
		
		MachineSubMenuInputs vfInput = getInput("VF");
		double penetrationRate = TappingPenetrationRateCalc.getPenetrationRate(vfInput.getSubinput("N").getValue(),vfInput.getSubinput("PTC").getValue());
		// A zero rate, for example from an empty N or PTC, clears the calculated flag and keeps
		// any value the user typed.
		if(penetrationRate!=0.0){
			vfInput.setValue(penetrationRate);
			vfInput.setIsCalculated(true);
		}else{
			vfInput.setIsCalculated(false);
		}
		// Propagating before the base check lets the service see the refreshed VF.
		this.getCalculatorService().propagateInputs(this, getInputs());
		return super.validate();
	}
}
