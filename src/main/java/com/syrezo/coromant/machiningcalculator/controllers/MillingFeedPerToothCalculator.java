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
	 * arg1 is ae and arg2 the cutter diameter. Only the ae <= D/2 branch uses them. At ae = D/2
	 * the side formula reduces to hex / sin(kappa), so the two branches meet at the switch point.
	 */
	public static double calculateSideAlignedFeedPerTooth(double kappa, double arg1, double arg2, double argHex) {
		// Assumes Side Milling 
		double value1; //arg1 
		double value2; //arg2
		double valueHex; //argHex
		double valueKappa; //kappa
		
		// Above half the diameter the engagement factor is 1, so the face formula applies.
		if(arg1 > (0.5*arg2)) {
			valueHex = argHex;
			valueKappa = kappa;
			
			return getFeedPerToothWithStraightEdge(valueHex, valueKappa);
		}
		
		else {
			value1 = arg1; 
			value2 = arg2;
			valueHex = argHex;
			valueKappa = kappa;
			
			// The private helper takes (hex, kappa, diameter, ae), a different order from this
			// method's parameters.
			return getFeedPerToothWithStraightEdgeSideMilling(valueHex, valueKappa, value2, value1);
		}
		
	}

	public static double calculateCenterAlignedFeedPerTooth(double kappa, double argHex) {
		// Assumes Face Milling 
		double valueHex; //argHex
		double valueKappa; //kappa
		
		valueHex = argHex;
		valueKappa = kappa;
		
		return getFeedPerToothWithStraightEdge(valueHex, valueKappa);
	}
	
	/**
	 * arg1 is ae, arg2 the diameter and arg3 fz, as TableFeed passes them. The split at ae = D/2
	 * is the same as in calculateSideAlignedFeedPerTooth.
	 */
	public static double calculateSideAlignedMaxChipThickness(double kappa, double arg1, double arg2, double arg3) {
		// Assumes Side Milling 
		double value1; //arg1 
		double value2; //arg2
		double value3; //arg3
		double valueKappa; //kappa
		
		if(arg1 > (0.5*arg2)) {
			value3 = arg3;
			valueKappa = kappa;
			
			return getHexWithStraightEdge(value3, valueKappa);
		}
		
		else {
			value1 = arg1; 
			value2 = arg2;
			value3 = arg3;
			valueKappa = kappa;
			
			// The helper takes (fz, diameter, kappa, ae). Keep this reordering if either signature
			// changes.
			return getHexWithStraightEdgeSideMilling(value3, value2, valueKappa, value1);
		}
		
	}

	public static double calculateCenterAlignedMaxChipThickness(double kappa, double argHex) {
		// Assumes Face Milling 
		double value3; //argHex
		double valueKappa; //kappa
		
		value3 = argHex;
		valueKappa = kappa;
		
		return getHexWithStraightEdge(value3, valueKappa);
	}
	
	public static double calculateSideAlignedFeedPerToothRoundInserts(double arg1, double arg2, double arg3, double arg4, double arg5) {
		// Assumes Side Milling 
		double value1; //arg1 DC
		double value2; //arg2 AE
		double value3; //arg3 DC
		double value4; //arg4 HEX
		double value5; //arg5 AE
		
		value1 = arg1;
		value2 = arg2;
		value3 = arg3;
		value4 = arg4;
		value5 = arg5;
		
		// The pairing is d1 = arg1 with arg5 as its ae, and d2 = arg3 with arg2 as its ae. HEX is
		// arg4.
		return feedPerToothWithRoundEdgeSideMilling(value4, value1, value3, value5, value2);
	}

	public static double calculateCenterAlignedFeedPerToothRoundInserts(double arg1, double arg2, double arg3) {
		// Assumes Face Milling 
		double value1; //arg1 DC
		double value2; //arg2 HEX
		double value3; //arg3 AE
		
		value1 = arg1;
		value2 = arg2;
		value3 = arg3;
		
		return feedPerToothWithRoundEdgeFaceMilling(value2, value1, value3);
	}
	
	public static double calculateSideAlignedMaxChipThicknessRoundInserts(double arg1, double arg2, double arg3, double arg4, double arg5) {
		// Assumes Side Milling 
		double value1; //arg1 DC
		double value2; //arg2 AE
		double value3; //arg3 DC
		double value4; //arg4 FZ
		double value5; //arg5 AE
		
		value1 = arg1;
		value2 = arg2;
		value3 = arg3;
		value4 = arg4;
		value5 = arg5;
		
		return hexWithRoundEdgeSideMilling(value4, value1, value3, value5, value2);
	}

	public static double calculateCenterAlignedMaxChipThicknessRoundInserts(double arg1, double arg2, double arg3) {
		// Assumes Face Milling 
		double value1; //arg1 DC
		double value2; //arg2 FZ
		double value3; //arg3 AE
		
		value1 = arg1;
		value2 = arg2;
		value3 = arg3;
		
		return hexWithRoundEdgeFaceMilling(value2, value1, value3);
	}
	
	/*
	 * Private Functions
	 * The calculator engine.
	 */
	
	/**
	 * Calculates maximum chip thickness for a straight edge
	 * @param hex
	 * @param kappa
	 */
	private static double getHexWithStraightEdge(double hex, double kappa) {
		
		// Example: fz 0.2 at kappa PI/4 gives 0.2 * 0.7071 = 0.141.
		double result;
		
		result = hex * Math.sin(kappa);
		
		return result;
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
		
		double result;
		
		// Example: D 50, ae 10 gives sqrt(500 - 100) = 20, so hex = fz * 2 * 20 / 50 * sin = 0.8 *
		// fz * sin(kappa). A negative D*ae - ae^2 gives NaN.
		result = ((fz / diameter) * (2*Math.sin(kappa) * Math.sqrt((diameter*ae)-(Math.pow(ae, 2)))));
		
		return result;
	}
	
	/**
	 * 
	 * @param hex
	 * @param kappa
	 * @return
	 */
	private static double getFeedPerToothWithStraightEdge(double hex, double kappa) {
		
		double result;
		// A kappa of 0 gives sin 0 = 0, so the result is Infinity.
		result = (hex / Math.sin(kappa));
		
		return result;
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
		
		double result;
		
		// This inverts getHexWithStraightEdgeSideMilling. An ae of 0 or a kappa of 0 makes the
		// divisor zero and gives Infinity.
		result = ((hex * diameter) / (2*Math.sin(kappa) * Math.sqrt((diameter*ae)-(Math.pow(ae, 2)))));
		
		return result;
	}

	/**
	 * 
	 * @param hex
	 * @param d1
	 * @param ae
	 * @return
	 */
	private static double feedPerToothWithRoundEdgeFaceMilling(double hex, double d1, double ae) {
		
		double result;
		
		// Example: d1 20, ae 4 gives sqrt(80 - 16) = 8, so fz = hex * 20 / 16 = 1.25 * hex. An ae
		// above d1 gives NaN.
		result = ((hex * d1) / ((2*Math.sqrt((d1*ae)-(Math.pow(ae, 2))))));
		
		return result;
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
		
		double result;
		// This is the product of two face-milling engagement factors, one per diameter and ae
		// pair.
		result = ((hex * d1 * d2) / ((4*Math.sqrt((d1*aeD1)-(Math.pow(aeD1, 2))) * Math.sqrt((d2*aeD2)-(Math.pow(aeD2, 2))))));
		
		return result;
	}
	
	/**
	 * 
	 * @param fz
	 * @param d1
	 * @param ae
	 * @return
	 */
	private static double hexWithRoundEdgeFaceMilling(double fz, double d1, double ae) {
		
		double result;
		
		// Example: d1 20, ae 4 gives hex = fz * 16 / 20 = 0.8 * fz.
		result = ((fz / d1) * ((2*Math.sqrt((d1*ae)-(Math.pow(ae, 2))))));
		
		return result;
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
		
		double result;
		// Example: two factors of 0.8 give hex = 0.64 * fz.
		result = ((fz * (4*Math.sqrt((d1*aeD1)-(Math.pow(aeD1, 2))) * Math.sqrt((d2*aeD2)-(Math.pow(aeD2, 2)))) ) / (d1 * d2));
		
		return result;
	}

	/**
	 * All work is in the static methods, so this does nothing.
	 */
	@Override
	public void calculate() {
		
	}
}
