/*
 * Computes table feed vf = fz * n * zc and keeps feed per tooth FZ and maximum chip thickness HEX
 * in step. validate first derives the N input from its DC, VC, AP and KAPR subinputs through
 * MillingSpindleSpeedCalc. calculate then multiplies FZ, N and ZC into the first output.
 * calculateDependentInputs, given the input that changed, recomputes HEX from FZ or FZ from HEX
 * with MillingFeedPerToothCalculator, using the POS list selection to pick side or center
 * alignment.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CutterAngleType;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.utils.ApplicationMethods;

import java.util.ArrayList;

public class MillingTableFeedCalc extends Calculator implements ICalculator{

	public MillingTableFeedCalc(ArrayList<MachineSubMenuInputs> inputs, ArrayList<MachineSubMenuOutputs> outputs) {
		super(inputs, outputs);
	}
	
	/**
	 * This is a plain product with no unit switch: fz 0.1, n 1000 and zc 4 give 400. Any zero
	 * factor gives 0, which the validate methods of the removal-rate and time-in-cut calculators
	 * treat as not calculated.
	 */
	public static double calculateFeedSpeed(double fz, double n, double zc) {
		return fz * n * zc;
	}
	
	@Override
	public void calculate() {
		double fz = getInput("FZ").getValue();
		double n = getInput("N").getValue();
		double zc = getInput("ZC").getValue();
		
		double vf = calculateFeedSpeed(fz,n,zc);
		
		getOutputs().get(0).setFinalCalcValue(vf);
		getCalculatorService().propagateInputs(this, getInputs());
		getCalculatorService().propagateOutputs(this, getOutputs());
	}
	
	@Override
	public boolean validate() {
		MachineSubMenuInputs n = getInput("N");
		double kapr = n.getSubinput("KAPR").getValue();
		kapr = (CutterAngleType.getAngleSpecifier() == 1) ? 
			CutterAngleType.convertAngle(kapr, 0)
			: kapr;
		double nvalue = MillingSpindleSpeedCalc.calculateSpindleSpeed((n.getSubinput("DC")).getValue(),
				(n.getSubinput("VC")).getValue(),
				(n.getSubinput("AP")).getValue(),
				kapr);
		
		// A zero speed leaves N unflagged and does not change its stored value.
		if(nvalue!=0.0){
			n.setValue(nvalue);
			n.setIsCalculated(true);
		} else {
			n.setIsCalculated(false);
		}
		
		getCalculatorService().propagateInputs(this, getInputs());
		return super.validate();
	}

	@Override
	public void calculateDependentInputs(MachineSubMenuInputs input) {
		MachineSubMenuInputs fz = getInput("FZ");
		MachineSubMenuInputs hex = getInput("HEX");
		MachineSubMenuInputs ae = getInput("AE");
		
		MachineSubMenuInputs kaprSub = getInput("N").getSubinput("KAPR");
		double rawKapr = kaprSub.getValue();
		double kapr = (CutterAngleType.getAngleSpecifier() == 1) ? 
				CutterAngleType.convertAngle(rawKapr, 0)
				: rawKapr;
		
		MachineSubMenuInputs dc = getInput("N").getSubinput("DC");
		MachineSubMenuInputs ap = getInput("N").getSubinput("AP");
		
		MachineSubMenuInputs pos = (getInput("POS"));
		// The feed-per-tooth formulas take Math.sin of the angle, so they get the radian form,
		// while calculateDcap gets kapr itself.
		double radKapr = ApplicationMethods.getRadians(kapr);
		double result = 0.0;
		
		double dcap = MillingDcapCalculator.calculateDcap(dc.getValue(), ap.getValue(), kapr);
				
		// A change to FZ recomputes HEX. A change to HEX recomputes FZ. A change to POS, KAPR, AE
		// or DC keeps HEX fixed and recomputes FZ.
		if (input.getIdentifier().equals(fz.getIdentifier())) {
		
			// Only list values 2.0 (side) and 1.0 (center) are handled; any other selection leaves
			// result at 0, and nothing is written.
			if (pos.getSelectedListValue().getValue() == 2.0) {
				// When ae > dcap/2, this gives fz * sin(kapr); otherwise it gives fz * 2 sin(kapr)
				// * sqrt(dcap*ae - ae²) / dcap.
				result = MillingFeedPerToothCalculator.calculateSideAlignedMaxChipThickness(radKapr, ae.getValue(), dcap, fz.getValue());
			} else if (pos.getSelectedListValue().getValue() == 1.0) {
				result = MillingFeedPerToothCalculator.calculateCenterAlignedMaxChipThickness(radKapr, fz.getValue());
			}
			
			// A zero result leaves HEX as it was.
			if(result!=0.0){
				hex.setValue(result);
			}
			
		} else if (input.getIdentifier().equals(hex.getIdentifier())) {
			
			if (pos.getSelectedListValue().getValue() == 2.0) {
				result = MillingFeedPerToothCalculator.calculateSideAlignedFeedPerTooth(radKapr, ae.getValue(), dcap, hex.getValue());
			} else if (pos.getSelectedListValue().getValue() == 1.0) {
				result = MillingFeedPerToothCalculator.calculateCenterAlignedFeedPerTooth(radKapr, hex.getValue());
			}
			
			if(result!=0.0){
				fz.setValue(result);
			}
			
		} else if(input.getIdentifier().equals(pos.getIdentifier()) || input.getIdentifier().equals(kaprSub.getIdentifier()) ||
				input.getIdentifier().equals(ae.getIdentifier()) || input.getIdentifier().equals(dc.getIdentifier())){
			
			if (pos.getSelectedListValue().getValue() == 2.0) {
				result = MillingFeedPerToothCalculator.calculateSideAlignedFeedPerTooth(radKapr, ae.getValue(), dcap, hex.getValue());
			} else if (pos.getSelectedListValue().getValue() == 1.0) {
				result = MillingFeedPerToothCalculator.calculateCenterAlignedFeedPerTooth(radKapr, hex.getValue());
			}
			
			if(result!=0.0){
				fz.setValue(result);
			}
		}
	}
}
