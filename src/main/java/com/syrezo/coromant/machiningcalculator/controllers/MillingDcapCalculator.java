package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.utils.ApplicationMethods;

import java.util.ArrayList;

public class MillingDcapCalculator extends Calculator {
public MillingDcapCalculator() {
	}

	public MillingDcapCalculator(ArrayList<MachineSubMenuInputs> inputs,
			ArrayList<MachineSubMenuOutputs> outputs) {
		super(inputs, outputs);
	}

	/**
	 * Dcap = cutterDiameter + 2 * depthOfCut / tan(relativeLeadingEdgeAngle)
	 * 
	 * @param cutterDiameter
	 * @param depthOfCut
	 * @param relativeLeadingEdgeAngle
	 * @return (double) dcap, or 0 if the result is NaN
	 */
	public static double calculateDcap(double cutterDiameter, double depthOfCut,
			double relativeLeadingEdgeAngle) {
		double dcap = cutterDiameter + 2 * depthOfCut
				/ Math.tan(ApplicationMethods.getRadians(relativeLeadingEdgeAngle));
		// Only NaN is mapped to 0. A zero tangent with a nonzero depth gives an infinite dcap,
		// which is returned as is.
		if (Double.isNaN(dcap)) {
			dcap = 0;
		}
		return dcap;
	}

	/**
	 * Dcap = cutterDiameter + sqrt(D^2 - (D - 2 * ap)^2) 
	 * @param cutterDiameter
	 * @param depthOfCut
	 * @param insertCircleDiameter
	 * @return (double) dcap
	 */
	public static double calculateDcapRoundInserts(double cutterDiameter,
			double depthOfCut, double insertCircleDiameter) {
		// The root equals 2·sqrt(ap·(IC − ap)). For example, DC 40, IC 12 and ap 3 give 40 + 10.39
		// = 50.39. An ap above IC gives NaN, which is returned as is.
		return (cutterDiameter + Math.sqrt((Math.pow(insertCircleDiameter, 2))
				- (Math.pow((insertCircleDiameter - 2 * depthOfCut), 2))));
	}
	
	@Override
	public void calculate() {
	}

}
