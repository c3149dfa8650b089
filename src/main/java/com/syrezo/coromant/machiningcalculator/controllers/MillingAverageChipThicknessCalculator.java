/*
 * Static average chip thickness formulas for milling, in side-aligned and center-aligned forms.
 * Each form comes in two variants: one for a cutter given by a lead angle, and one for a round
 * insert whose angle kapr is derived from insert size and depth of cut. calculate does nothing.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.utils.ApplicationMethods;

public class MillingAverageChipThicknessCalculator extends Calculator {
	public static double calculateSideAlignedAverageChipThickness(
			double relativeLeadingEdgeAngle,
			double depthOfCut, 
			double feedPerTooth,
			double diameter) {
		return Math.sin(ApplicationMethods.getRadians(relativeLeadingEdgeAngle)) 
                * 360 * depthOfCut * feedPerTooth 
                / (Math.PI * diameter * ApplicationMethods.getDegrees(Math.acos((1 - 2 * depthOfCut / diameter))));
	}
	
	/**
	 * In this variant the engagement term is AE and the angle comes from kapr in radians. Example:
	 * IC 10, AP 2.5, AE 29, FZ 0.1 and D 58 give sin(π/3) ≈ 0.866 and acos(0) = 90°, so the result
	 * is 0.866·360·29·0.1 / (π·58·90) ≈ 0.055.
	 */
	public static double calculateSideAlignedAverageChipThicknessRoundInsert(
		  double insertCircleDiameter,
		  double depthOfCut,
		  double AE,
		  double feedPerTooth,
		  double diameter) {
		return Math.sin(kapr(insertCircleDiameter, depthOfCut))
                * 360 * AE * feedPerTooth
                / (Math.PI * diameter * Math.toDegrees(Math.acos((1 - 2 * AE / diameter))));
	}

	public static double calculateCenterAlignedAverageChipThickness(
			double relativeLeadingEdgeAngle,
			double depthOfCut, 
			double feedPerTooth,
			double diameter) {
		return Math
				.sin(ApplicationMethods.getRadians(relativeLeadingEdgeAngle))
				* 180 * depthOfCut
				* feedPerTooth
				/ (Math.PI * diameter * ApplicationMethods
						.getDegrees(Math.asin(depthOfCut / diameter)));
	}

	public static double calculateCenterAlignedAverageChipThicknessRoundInsert(
		  double insertCircleDiameter,
		  double ap,
		  double ae,
		  double feedPerTooth,
		  double diameter) {
		return Math
				.sin(kapr(insertCircleDiameter, ap))
				* 180 * ae
				* feedPerTooth
				/ (Math.PI * diameter * Math
						.toDegrees(Math.asin(ae / diameter)));
	}
	
	/**
	 * Computes acos((r − AP)/r) with r = IC/2, in radians. IC 10 and AP 2.5 give acos(0.5) = π/3.
	 * An AP above IC drives the ratio below −1, and the result is NaN.
	 */
	private static double kapr(double insertCircleDiameter, double depthOfCut) {
		double insertRadius = insertCircleDiameter * .5;
		return Math.acos((insertRadius - depthOfCut) / insertRadius);
	}

	@Override
	public void calculate() {
		
	}	
}
