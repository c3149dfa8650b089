/*
 * Computes spindle power PC from metal removal rate Q and specific cutting force KC, dividing by
 * 6e4 in metric mode or 396000 in inch mode according to SyrezoConstants.metric_mode. validate
 * derives Q from its AP, VF and AE subinputs through MillingMetalRemovalRateCalc. calculate first
 * recomputes KC through calculateDependentInputs when KC is flagged calculated, then writes PC to
 * the first output. calculateDependentInputs builds KC from the KC dependencies: it derives an
 * effective cutter diameter and an average chip thickness chosen by the POS dependency, and passes
 * these to MillingCuttingForceCalculator.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CalculationModel;
import com.syrezo.coromant.machiningcalculator.model.CutterAngleType;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

public class MillingPowerRequirementCalc extends Calculator implements ICalculator{

	private static final String TAG = "MillingPowerRequirementCalc";
	int mCurrentPage;
	ArrayList<CalculationModel> mFinalArray;
	
	public MillingPowerRequirementCalc(ArrayList<MachineSubMenuInputs> inputs, ArrayList<MachineSubMenuOutputs> outputs) {
		super(inputs, outputs);
	}

	/**
	 * Example: in metric mode, q 20 and kc 1800 give 36000 / 60000 = 0.6; in inch mode, q 2 and kc
	 * 198000 give 396000 / 396000 = 1.
	 */
	public static double calculatePowerRequirement(double q, double kc) {
		
		if(SyrezoConstants.metric_mode) {
			return getPowerRequirementCalcMetric(q, kc);
		} else {
			return getPowerRequirementCalcInch(q, kc);
		}
	}

	/**
	 * 
	 * @param q
	 * @param kc
	 * @return
	 */
	private static double getPowerRequirementCalcMetric(double q, double kc) {
		// Formula = power requirement PC = (Q x KC)/6 x 10^4
		return (q * kc) / (6.0 * Math.pow(10, 4));
		
	}

	/**
	 * 
	 * @param q
	 * @param kc
	 * @return
	 */
	private static double getPowerRequirementCalcInch(double q, double kc) {
		// Formula = power requirement PC = (Q x KC)/3.96 x 10^5
		return (q * kc) / 396000.0;
		
	}
	
	
	@Override
	public void calculate() {
		MachineSubMenuInputs kc = getInput("KC");
		
		// KC is refreshed only when it is flagged calculated; a KC without that flag is read
		// unchanged. This step must run before KC is read below.
		if(kc.isCalculated()) calculateDependentInputs(kc);
		
		double metalRemovalRate = getInput("Q").getValue();
		double specificCuttingForce = getInput("KC").getValue();
		double pc = calculatePowerRequirement(metalRemovalRate, specificCuttingForce);
		getOutputs().get(0).setFinalCalcValue(pc);	
		
		getCalculatorService().propagateInputs(this, getInputs());
		getCalculatorService().propagateOutputs(this, getOutputs());
	}
	
	@Override
	public boolean validate() {
		MachineSubMenuInputs q = getInput("Q");
		double qVal = MillingMetalRemovalRateCalc.calculateMetalRemovalRate((q.getSubinput("AP")).getValue(),
				(q.getSubinput("VF")).getValue(),
				(q.getSubinput("AE")).getValue());
		// A zero rate leaves Q unflagged and does not change its stored value.
		if(qVal!=0.0){
			q.setValue(qVal);
			q.setIsCalculated(true);
		} else {
			q.setIsCalculated(false);
		}
		
		getCalculatorService().propagateInputs(this, getInputs());
		return super.validate();
	}

	@Override
	public boolean validateDependencies() {
		// Check if VF of Q has a value
		MachineSubMenuInputs q = getInput("Q");
		double vfVal = q.getSubinput("VF").getValue();
		
		// Check if KAPR of KC has a value
		MachineSubMenuInputs kc = getInput("KC");
		double kaprVal = kc.getDependency("KAPR").getValue();
		
		// Both the VF subinput of Q and the KAPR dependency of KC must be nonzero; if either is
		// zero, the check fails.
		if(vfVal != 0.0 && kaprVal != 0.0) return true;
		else return false;
	}
	
	@Override
	public void calculateDependentInputs(MachineSubMenuInputs input) {
		if(input.getIdentifier().equals("KC")) {
			
			// Get the input for VF
			@SuppressWarnings("unused") double vf = (getInput("Q").getSubinput("VF")).getValue();
			
			// kaprVal used for function
			double rawKaprVal = input.getDependency("KAPR").getValue();
			// When CutterAngleType's specifier is 1, the raw angle goes through convertAngle
			// before use; otherwise it is used as entered.
			double kaprVal = (CutterAngleType.getAngleSpecifier() == 1) ? 
					CutterAngleType.convertAngle(rawKaprVal, 0)
					: rawKaprVal;
			
			// Get input values
			double ae = (input.getDependency("AE")).getValue();
			double ap = (input.getDependency("AP")).getValue();
			double fz = (input.getDependency("FZ")).getValue();
			double dc = (input.getDependency("DC")).getValue();
			
			// Calculate DCAP
			double dcap = MillingDcapCalculator.calculateDcap(dc, ap, kaprVal);
			
			// Get Rake Angle
			double rakeAngle = getInput("RAKE").getValue();
			
			// Position Selector
			MachineSubMenuInputs position = (input.getDependency("POS"));
			
			// KC is set only when both the CORR and KC1 dependencies exist; otherwise it keeps its
			// value and flag.
			if((input.getDependency("CORR") != null) && (input.getDependency("KC1") != null)) {
				double correction = (input.getDependency("CORR")).getValue();
				double kc1 = (input.getDependency("KC1")).getValue();
				
				double averageChipThickness;
				// A POS value of 2.0 selects the side-aligned chip thickness formula; any other
				// value, not only 1.0, falls through to the center-aligned one.
				if(position.getValue() == 2.0) {
					averageChipThickness = MillingAverageChipThicknessCalculator.calculateSideAlignedAverageChipThickness(kaprVal, ae, fz, dcap);
				} else {
					averageChipThickness = MillingAverageChipThicknessCalculator.calculateCenterAlignedAverageChipThickness(kaprVal, ae, fz, dcap);
				}
				
				double result = MillingCuttingForceCalculator.calculateSpecificCuttingForce(kc1, averageChipThickness, correction, rakeAngle);
				// A zero result leaves KC unchanged, and its calculated flag is never cleared
				// here.
				if(result!=0.0){
					input.setValue(result);
					input.setIsCalculated(true);
				}
			}
		}
	}
}
