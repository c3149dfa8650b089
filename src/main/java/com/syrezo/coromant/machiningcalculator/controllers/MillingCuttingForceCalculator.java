/*
 * Specific cutting force kc = kc1 · hm^−exponent · (1 − rake/100), where inch mode first divides
 * hm by 0.03937. Example: kc1 1500, hm 0.1, exponent 0.25 and rake 0 give about 2667.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

public class MillingCuttingForceCalculator extends Calculator {
	public static double calculateSpecificCuttingForce(
			double kc1,
			double averageChipThickness,
			double wearLandFactor,
			double toolRakeAngle) {

		averageChipThickness = SyrezoConstants.metric_mode ? averageChipThickness
				: averageChipThickness / 0.03937;

		return kc1
				* Math.pow(averageChipThickness, -wearLandFactor)
				* (1 - (toolRakeAngle / 100));
	}

	@Override
	public void calculate() {

	}
}
