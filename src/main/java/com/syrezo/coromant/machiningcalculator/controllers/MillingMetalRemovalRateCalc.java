/*
 * Computes the milling metal removal rate Q from depth of cut, table feed and width of cut. The
 * static SyrezoConstants.metric_mode flag, read at each call, picks the metric or inch formula.
 * validate first derives the VF input from its FZ, N and ZC subinputs through
 * MillingTableFeedCalc.calculateFeedSpeed. calculate then reads AP, VF and AE and writes Q to the
 * first output. Both methods push inputs to the calculator service, and calculate also pushes
 * outputs.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CalculationModel;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

public class MillingMetalRemovalRateCalc extends Calculator implements ICalculator{

	private static final String TAG = "MillingMetalRemovalRateCalc";
	int mCurrentPage;
	ArrayList<CalculationModel> mFinalArray;
	
	public MillingMetalRemovalRateCalc(ArrayList<MachineSubMenuInputs> inputs, ArrayList<MachineSubMenuOutputs> outputs) {
		super(inputs, outputs);
	}

	/**
	 * MillingPowerRequirementCalc.validate calls this to build its Q input. In metric mode, ap 2,
	 * vf 1000 and ae 10 give 20000 / 1000 = 20; in inch mode, ap 0.1, vf 40 and ae 0.5 give 2.
	 */
	public static double calculateMetalRemovalRate(double ap, double vf, double ae) {
		if(SyrezoConstants.metric_mode) {
			return getMillingMetalRemovalRateCalcMetric(ap, vf, ae);
		} else {
			return getMillingMetalRemovalRateCalcInch(ap, vf, ae);
		}
	}

	/**
	 * 
	 * @param ap
	 * @param vf
	 * @param ae
	 * @return
	 */
	private static double getMillingMetalRemovalRateCalcInch(double ap, double vf, double ae) {
		// Formula = metal removal rate Q(in3/min) = AP x Vf x AE
		
		return ap * vf * ae;
	}

	/**
	 * 
	 * @param ap
	 * @param vf
	 * @param ae
	 * @return
	 */
	private static double getMillingMetalRemovalRateCalcMetric(double ap, double vf, double ae) {
		// Formula = metal removal rate Q(cm^3/min) = (AP x Vf x AE)/1000
		return (ap * vf * ae) / 1000;
	}
	

	@Override
	public void calculate() {
		double ap = getInput("AP").getValue();
		double vf = getInput("VF").getValue();
		// AE is read as a subinput of the VF input, not as a top-level input.
		double ae = getInput("VF").getSubinput("AE").getValue();
		double q = calculateMetalRemovalRate(ap, vf, ae);
		getOutputs().get(0).setFinalCalcValue(q);
		getCalculatorService().propagateInputs(this, getInputs());
		getCalculatorService().propagateOutputs(this, getOutputs());
	}
	
	@Override
	public boolean validate() {
		MachineSubMenuInputs vf = getInput("VF");
		double vfVal = MillingTableFeedCalc.calculateFeedSpeed((vf.getSubinput("FZ").getValue()),
				(vf.getSubinput("N").getValue()),
				(vf.getSubinput("ZC").getValue()));
		// A zero feed, which any zero subinput produces, leaves VF marked not calculated and does
		// not change its stored value.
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
