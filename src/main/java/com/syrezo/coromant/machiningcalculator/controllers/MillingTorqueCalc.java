/*
 * Computes spindle torque from power PC and spindle speed N, using a factor of 30000 in metric
 * mode and 16501 in inch mode as chosen by SyrezoConstants.metric_mode. validate derives PC
 * through MillingPowerRequirementCalc from its Q and KC subinputs. It also derives N through
 * MillingSpindleSpeedCalc from DC, VC, AP and KAPR. calculate then reads both values and writes
 * the torque to the first output.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CutterAngleType;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

public class MillingTorqueCalc extends Calculator implements ICalculator {

	public MillingTorqueCalc(ArrayList<MachineSubMenuInputs> inputs, ArrayList<MachineSubMenuOutputs> outputs) {
		super(inputs, outputs);
	}

	/**
	 * Example: pc 10 and n 1000 give 300000 / 3141.6 ≈ 95.5 in metric mode and 165010 / 3141.6 ≈
	 * 52.5 in inch mode.
	 */
	public static double calculateTorque(double pc, double n) {
		if(SyrezoConstants.metric_mode) {
			return getTorqueCalcMetric(pc, n);
		} else {
			return getTorqueCalcInch(pc, n);
		}
	}

	/**
	 *
	 * @param power Power
	 * @param spindleSpeed Spindle Speed
	 * @return
	 */
	private static double getTorqueCalcInch(double power, double spindleSpeed) {
		// Formula = M = (P x 16501)/(pi x n)

		double torqueFactor = 16501;
		return (power * torqueFactor) / (Math.PI * spindleSpeed);
	}

	/**
	 *
	 * @param power
	 * @param n
	 * @return
	 */
	private static double getTorqueCalcMetric(double power, double n) {
		// Formula = M = (P x 30000)/(pi x n)

		double torqueFactor = 3 * Math.pow(10, 4);
		return (power * torqueFactor) / (Math.PI * n);
	}

	@Override
	public void calculate(){
		double pc = getInput("PC").getValue(); 
		double ns = getInput("N").getValue(); 

		double torque = calculateTorque(pc, ns);

		getOutputs().get(0).setFinalCalcValue(torque);

		getCalculatorService().propagateInputs(this, getInputs());
		getCalculatorService().propagateOutputs(this, getOutputs());
	}

	@Override
	public boolean validate() {
		MachineSubMenuInputs pc = getInput("PC");
		double pcVal = MillingPowerRequirementCalc.calculatePowerRequirement(
				(pc.getSubinput("Q")).getValue(),
				(pc.getSubinput("KC")).getValue());
		// Each derived input is flagged calculated only when it is nonzero; a zero leaves its
		// stored value in place.
		if(pcVal!=0.0){
			pc.setValue(pcVal);
			pc.setIsCalculated(true);
		} else {
			pc.setIsCalculated(false);
		}
		
		MachineSubMenuInputs n = getInput("N");
		double kapr = n.getSubinput("KAPR").getValue();
		// The angle handling matches MillingTableFeedCalc.validate, so both produce the same N
		// from the same subinputs.
		kapr = (CutterAngleType.getAngleSpecifier() == 1) ? 
			CutterAngleType.convertAngle(kapr, 0)
			: kapr;
		double nvalue = MillingSpindleSpeedCalc.calculateSpindleSpeed((n.getSubinput("DC")).getValue(),
				(n.getSubinput("VC")).getValue(),
				(n.getSubinput("AP")).getValue(),
				kapr);
		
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
	}
}
