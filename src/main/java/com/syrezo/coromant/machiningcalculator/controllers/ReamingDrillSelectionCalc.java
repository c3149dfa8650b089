/*
 * Looks up how much stock a reamer removes for the chosen workpiece material and diameter, and
 * reports the hole size to drill before reaming. calculate reads DC and the ISO, MAIN and SUB
 * drop-down values and calls getHoleSize. getHoleSize builds a database filter, fetches the
 * maximum and minimum stock removal, subtracts them from the diameter, and the text goes into the
 * first output. getHoleSize also writes either the single hole size or an empty string to a static
 * field of ApplicationMethods. In inch mode, the lookup and the subtraction work in millimetres.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import android.app.Activity;
import android.content.Context;

import com.syrezo.coromant.machiningcalculator.database.DataProviderUtilities;
import com.syrezo.coromant.machiningcalculator.model.CalculationModel;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.model.MenuModel;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;
import com.syrezo.coromant.machiningcalculator.utils.ApplicationMethods;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ReamingDrillSelectionCalc extends Calculator implements ICalculator {
	Activity con;
	ArrayList<CalculationModel> mFinalArray;
	private final static String TAG = "ReamingDrillSelectionCalc";

	public ReamingDrillSelectionCalc(
			ArrayList<MachineSubMenuInputs> inputs,
			ArrayList<MachineSubMenuOutputs> outputs) {
		super(inputs, outputs);
	}

	public static String getHoleSize(double diameter, String iso, String main,
			String sub) {
		double result = 0.0;
		DecimalFormat dfmt = getDecimalFormat();
		// The filter finds the material group through a subquery on zmccode. It then keeps rows
		// whose diameter band holds the diameter: zmindiameter below it and zmaxdiameter at or
		// above it.
		String dbQuery = getQuery(iso, main, sub);
		ArrayList<String> drillArray;
		if (SyrezoConstants.metric_mode) {
			dbQuery += " and zmindiameter < " + diameter + " and zmaxdiameter >= " + diameter;
			drillArray = DataProviderUtilities.getPhdValue(MenuModel.getInstance().getContext(), dbQuery, 1);
		} else {
			Context context = MenuModel.getInstance().getContext();
			// Database diameters are compared in millimetres, so an inch diameter of 0.5 becomes
			// 12.7 before the band test.
			double diameterInMM = diameter * 25.4;
			dbQuery += " and zmindiameter < " + diameterInMM + " and zmaxdiameter >= " + diameterInMM;
			drillArray = DataProviderUtilities.getPhdValue(context, dbQuery, 1);
		}
		String retStr;
		if (drillArray.size() > 0) {
			// Element 0 is read as the maximum stock removal and element 1 as the minimum.
			double maxStockRemoval = Double.parseDouble(drillArray.get(0));
			double minStockRemoval = Double.parseDouble(drillArray.get(1));
			if (maxStockRemoval == minStockRemoval) {
				if (SyrezoConstants.metric_mode) {
					result = diameter - minStockRemoval;
					retStr = dfmt.format(result);
				} else {
					// Subtracts in millimetres, then converts back to inches; example 0.5 in with
					// minStockRemoval 0.2 gives (12.7 - 0.2) / 25.4, about 0.492.
					result = ((diameter * 25.4) - minStockRemoval) / 25.4;
					retStr = dfmt.format(result);
				}
			} else {
				// Differing removals give a range text with the larger removal first. Example:
				// metric diameter 10 with removals 0.3 and 0.2 gives "9.70 - 9.80".
				if (SyrezoConstants.metric_mode)
					retStr = dfmt.format(diameter - maxStockRemoval) + " - "
							+ dfmt.format(diameter - minStockRemoval);
				else {
					diameter *= 25.4;
					retStr = dfmt.format((diameter - maxStockRemoval) / 25.4) + " - "
							+ dfmt.format((diameter - minStockRemoval) / 25.4);
				}
				// A size range gives no single hole size
				result = 0.0;
			}
		} else {
			// When no row matches, the size is zero, formatted with the current pattern.
			result = 0.0;
			retStr = dfmt.format(result);
		}
		// Only a positive single size is stored, unformatted, in the shared field. Ranges and
		// no-match cases clear it.
		if (result > 0) {
			ApplicationMethods.mHoleSizeBeforeReamingAns = "" + result;
		} else {
			ApplicationMethods.mHoleSizeBeforeReamingAns = "";
		}
		return retStr;
	}

	static private String getQuery(String iso, String main, String sub) {
		return "where zmccode = (select z_pk from zmccode" + "  where "
				+ "zisogroupid ='" + iso + "' and " + "zmaingroupid='" + main
				+ "' and " + "zsubgroupid ='" + sub + "')";
	}

	/**
	 * Metric results show two decimals and inch results three. Both patterns may drop the leading
	 * zero, so 0.5 in metric prints as ".50".
	 */
	static private DecimalFormat getDecimalFormat() {
		if (SyrezoConstants.metric_mode)
			return new DecimalFormat("#.00");
		else
			return new DecimalFormat("#.000");
	}

	@Override
	public void calculate() {
		// Get the diameter from DC input box
		double diameter = getInput("DC").getValue();

		// Now based on workpiece_iso, workpiece_main and workpiece_sub,
		// get the zmccode.
		String iso = getInput("ISO")
				.getMachineSubMenuCalculatedDropDownValueStr();
		String main = getInput("MAIN")
				.getMachineSubMenuCalculatedDropDownValueStr();
		String sub = getInput("SUB")
				.getMachineSubMenuCalculatedDropDownValueStr();

		String holesize = getHoleSize(diameter, iso, main, sub);
		getOutputs().get(0).setStringValue(holesize);
		getCalculatorService().propagateInputs(this, getInputs());
		getCalculatorService().propagateOutputs(this, getOutputs());
	}

	@Override
	public boolean validate() {
		// Valid only when the diameter is nonzero and all three material drop-down values are
		// non-null.
		boolean result = true;
		double diameter = getInput("DC").getValue();
		String iso = getInput("ISO")
				.getMachineSubMenuCalculatedDropDownValueStr();
		String main = getInput("MAIN")
				.getMachineSubMenuCalculatedDropDownValueStr();
		String sub = getInput("SUB")
				.getMachineSubMenuCalculatedDropDownValueStr();
		result = result && (diameter != 0);
		result = result
				&& ((iso != null) && (main != null) && (sub != null));

		return result;
	}

	@Override
	public void calculateDependentInputs(MachineSubMenuInputs input) {
	}
}
