package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;

import java.util.ArrayList;

/**
 * Static chip-thickness and feed-per-tooth formulas for straight-edge and round inserts. Every
 * kappa is in radians because it goes straight into Math.sin, so 90 degrees must arrive as PI/2.
 */
public class MillingFeedPerToothCalculator extends Calculator {
	public MillingFeedPerToothCalculator(ArrayList<MachineSubMenuInputs> inputs, ArrayList<MachineSubMenuOutputs> outputs) {
        super(inputs, outputs);
    }
	
	/**
	 * Only the ae <= diameter/2 branch uses ae and diameter. At ae = D/2
	 * the side formula reduces to hex / sin(kappa), so the two branches meet at the switch point.
	 */
	public static double calculateSideAlignedFeedPerTooth(double kappa, double ae, double diameter, double hex) {
		// Assumes Side Milling 
		
		// Above half the diameter the engagement factor is 1, so the face formula applies.
		if(ae > (0.5*diameter)) {
			return getFeedPerToothWithStraightEdge(hex, kappa);
		}
		
		else {
			// The private helper takes (hex, kappa, diameter, ae), a different order from this
			// method's parameters.
			return getFeedPerToothWithStraightEdgeSideMilling(hex, kappa, diameter, ae);
		}
		
	}

	public static double calculateCenterAlignedFeedPerTooth(double kappa, double hex) {
		// Assumes Face Milling 
		return getFeedPerToothWithStraightEdge(hex, kappa);
	}
	
	/**
	 * The parameters are in the order TableFeed passes them. The split at ae = D/2
	 * is the same as in calculateSideAlignedFeedPerTooth.
	 */
	public static double calculateSideAlignedMaxChipThickness(double kappa, double ae, double diameter, double fz) {
		// Assumes Side Milling 
		
		if(ae > (0.5*diameter)) {
			return getHexWithStraightEdge(fz, kappa);
		}
		
		else {
			// The helper takes (fz, diameter, kappa, ae). Keep this reordering if either signature
			// changes.
			return getHexWithStraightEdgeSideMilling(fz, diameter, kappa, ae);
		}
		
	}

	public static double calculateCenterAlignedMaxChipThickness(double kappa, double fz) {
		// Assumes Face Milling 
		return getHexWithStraightEdge(fz, kappa);
	}
	
	public static double calculateSideAlignedFeedPerToothRoundInserts(double insertCircleDiameter, double ae, double dcap, double hex, double ap) {
		// Assumes Side Milling 
		
		// The pairing is d1 = insertCircleDiameter with ap as its ae, and d2 = dcap with ae as its
		// ae.
		return feedPerToothWithRoundEdgeSideMilling(hex, insertCircleDiameter, dcap, ap, ae);
	}

	public static double calculateCenterAlignedFeedPerToothRoundInserts(double insertCircleDiameter, double hex, double ap) {
		// Assumes Face Milling 
		return feedPerToothWithRoundEdgeFaceMilling(hex, insertCircleDiameter, ap);
	}
	
	public static double calculateSideAlignedMaxChipThicknessRoundInserts(double insertCircleDiameter, double ae, double dcap, double fz, double ap) {
		// Assumes Side Milling 
		return hexWithRoundEdgeSideMilling(fz, insertCircleDiameter, dcap, ap, ae);
	}

	public static double calculateCenterAlignedMaxChipThicknessRoundInserts(double insertCircleDiameter, double fz, double ap) {
		// Assumes Face Milling 
		return hexWithRoundEdgeFaceMilling(fz, insertCircleDiameter, ap);
	}
	
	/*
	 * Private Functions
	 * The calculator engine.
	 */
	
	/**
	 * Calculates maximum chip thickness for a straight edge
	 * @param fz
	 * @param kappa
	 */
	private static double getHexWithStraightEdge(double fz, double kappa) {
		
		// Example: fz 0.2 at kappa PI/4 gives 0.2 * 0.7071 = 0.141.
		return fz * Math.sin(kappa);
	}
	
	/**
	 * 
	 * @param fz
	 * @param diameter
	 * @param kappa
	 * @param ae
	 * @return
	 */
	private static double getHexWithStraightEdgeSideMilling(double fz,  double diameter, double kappa, double ae) {
		
		// Example: D 50, ae 10 gives sqrt(500 - 100) = 20, so hex = fz * 2 * 20 / 50 * sin = 0.8 *
		// fz * sin(kappa). A negative D*ae - ae^2 gives NaN.
		return ((fz / diameter) * (2*Math.sin(kappa) * Math.sqrt((diameter*ae)-(Math.pow(ae, 2)))));
	}
	
	/**
	 * 
	 * @param hex
	 * @param kappa
	 * @return
	 */
	private static double getFeedPerToothWithStraightEdge(double hex, double kappa) {
		
		// A kappa of 0 gives sin 0 = 0, so the result is Infinity.
		return (hex / Math.sin(kappa));
	}
	
	/**
	 * 
	 * @param hex
	 * @param kappa
	 * @param diameter
	 * @param ae
	 * @return
	 */
	private static double getFeedPerToothWithStraightEdgeSideMilling(double hex,  double kappa, double diameter, double ae) {
		
		// This inverts getHexWithStraightEdgeSideMilling. An ae of 0 or a kappa of 0 makes the
		// divisor zero and gives Infinity.
		return ((hex * diameter) / (2*Math.sin(kappa) * Math.sqrt((diameter*ae)-(Math.pow(ae, 2)))));
	}

	/**
	 * 
	 * @param hex
	 * @param d1
	 * @param ae
	 * @return
	 */
	private static double feedPerToothWithRoundEdgeFaceMilling(double hex, double d1, double ae) {
		
		// Example: d1 20, ae 4 gives sqrt(80 - 16) = 8, so fz = hex * 20 / 16 = 1.25 * hex. An ae
		// above d1 gives NaN.
		return ((hex * d1) / ((2*Math.sqrt((d1*ae)-(Math.pow(ae, 2))))));
	}

	/**
	 * 
	 * @param hex
	 * @param d1
	 * @param d2
	 * @param aeD1
	 * @param aeD2
	 * @return
	 */
	private static double feedPerToothWithRoundEdgeSideMilling(double hex, double d1, double d2, double aeD1, double aeD2) {
		
		// This is the product of two face-milling engagement factors, one per diameter and ae
		// pair.
		return ((hex * d1 * d2) / ((4*Math.sqrt((d1*aeD1)-(Math.pow(aeD1, 2))) * Math.sqrt((d2*aeD2)-(Math.pow(aeD2, 2))))));
	}
	
	/**
	 * 
	 * @param fz
	 * @param d1
	 * @param ae
	 * @return
	 */
	private static double hexWithRoundEdgeFaceMilling(double fz, double d1, double ae) {
		
		// Example: d1 20, ae 4 gives hex = fz * 16 / 20 = 0.8 * fz.
		return ((fz / d1) * ((2*Math.sqrt((d1*ae)-(Math.pow(ae, 2))))));
	}
	
	/**
	 * 
	 * @param fz
	 * @param d1
	 * @param d2
	 * @param aeD1
	 * @param aeD2
	 * @return
	 */
	private static double hexWithRoundEdgeSideMilling(double fz, double d1, double d2, double aeD1, double aeD2) {
		
		// Example: two factors of 0.8 give hex = 0.64 * fz.
		return ((fz * (4*Math.sqrt((d1*aeD1)-(Math.pow(aeD1, 2))) * Math.sqrt((d2*aeD2)-(Math.pow(aeD2, 2)))) ) / (d1 * d2));
	}

	/**
	 * All work is in the static methods, so this does nothing.
	 */
	@Override
	public void calculate() {
		
	}
}
