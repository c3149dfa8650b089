/*
 * Computes spindle speed n from cutting speed and an effective cutter diameter that
 * MillingDcapCalculator derives from DC, AP and KAPR; calculate writes n to the first output and
 * pushes inputs and outputs to the calculator service.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CutterAngleType;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

public class MillingSpindleSpeedCalc extends Calculator implements ICalculator{

	public MillingSpindleSpeedCalc(ArrayList<MachineSubMenuInputs> inputs, ArrayList<MachineSubMenuOutputs> outputs) {
		super(inputs, outputs);
	}
	public static double calculateSpindleSpeed(double dc, double vc, double ap, double kapr) {
		
		double dcap = MillingDcapCalculator.calculateDcap(dc, ap, kapr);
		
		// A zero effective diameter returns 0 instead of dividing by zero; the validate methods
		// that call this treat 0 as not calculated.
		if(dcap == 0.0) return 0.0;
		double value;
		double unitFactor;
		
		if(SyrezoConstants.metric_mode) unitFactor = 1000.0;
		else unitFactor = 12.0;
		
		// n = unitFactor * vc / (pi * dcap). In metric mode, vc 200 with dcap 50 gives 200000 /
		// 157.08 ≈ 1273; in inch mode, vc 600 with dcap 2 gives 7200 / 6.283 ≈ 1146.
		value = unitFactor * vc;
		value /= (dcap * Math.PI);
		
		return value;
	}
	
	@Override
	public void calculate() {
		
		double dc = getInput("DC").getValue();
		double vc = getInput("VC").getValue();
		double ap = getInput("AP").getValue();
		double rawKapr = getInput("KAPR").getValue();
		double kapr = (CutterAngleType.getAngleSpecifier() == 1) ? 
				CutterAngleType.convertAngle(rawKapr, 0)
				: rawKapr;
		
		
		
		double n = calculateSpindleSpeed(dc,vc,ap,kapr);
		getOutputs().get(0).setFinalCalcValue(n);
		getCalculatorService().propagateInputs(this, getInputs());
		getCalculatorService().propagateOutputs(this, getOutputs());
	}
}
