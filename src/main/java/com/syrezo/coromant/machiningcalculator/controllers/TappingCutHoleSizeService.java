/*
 * Looks up the thread pitches that match a tap type, hole standard, tolerance class and thread
 * name, and returns each matching row as a MachineValues entry in millimetres. getPitches chooses
 * form or cut from the localized tap type and builds the where clause with getWhereClauseForPitch.
 * It runs that clause through DataProviderUtilities and converts rows that standardIsImperial
 * flags from threads per inch. All members are static and share no state.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import android.content.Context;
import android.text.TextUtils;

import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.database.DataProviderUtilities;
import com.syrezo.coromant.machiningcalculator.entity.MCCode;
import com.syrezo.coromant.machiningcalculator.model.MachineValues;
import com.syrezo.coromant.machiningcalculator.utils.LocalizedString;

import java.util.ArrayList;

public class TappingCutHoleSizeService {

	public static ArrayList<MachineValues> getPitches(Context c, String tapType, String toleranceClass, String standardName, String threadDiameter) {
		// Only a case-insensitive match with the localized "Form" label selects form taps, so
		// every other tap type, Cut included, queries ZISFORM='0'.
		boolean nonCut = tapType.toLowerCase().equals(LocalizedString.get("Form").toLowerCase());
		ArrayList<MachineValues> finalValues = new ArrayList<MachineValues>();

		ArrayList<MCCode> dbResult;
		if (nonCut)
			dbResult = DataProviderUtilities.getMCCodeResultQuery(c, R.string.pitch,
					getWhereClauseForPitch(toleranceClass, standardName, threadDiameter, true));
		else
			dbResult = DataProviderUtilities.getMCCodeResultQuery(c, R.string.pitch,
					getWhereClauseForPitch(toleranceClass, standardName, threadDiameter, false));

		for (int x = 0; x < dbResult.size(); x++) {
			MCCode entity = dbResult.get(x);
			// The stored value must parse as a number, or Double.valueOf throws and no list is
			// returned.
			Double pitch = Double.valueOf(entity.getValue());
			// Imperial pitches are stored as threads per inch; convert to mm
			if (standardIsImperial(entity.getId()))
				pitch = (1 / pitch) * 25.4;
			// The loop position x is the first constructor argument, so entries are numbered 0, 1,
			// 2 in query order. Example for an imperial row: 20 threads per inch gives (1/20)*25.4
			// = 1.27 mm.
			MachineValues value = new MachineValues(x, entity.getId2(), pitch);
			finalValues.add(value);
		}
		return finalValues;
	}

	/**
	 * Builds the where clause for the pitches of a thread in a hole standard,
	 * optionally restricted to a tolerance class.
	 */
	private static String getWhereClauseForPitch(String toleranceClass, String standardName, String threadDiameter, boolean nonCut) {
		String whereClause = "";

		whereClause = " where ";
		whereClause += "ZTHREADNAME='" + threadDiameter + "' and ZSTANDARDNAME='" + standardName + "' and ";
		// A null or empty tolerance class skips the subquery, so pitches of every tolerance class
		// match.
		if (!TextUtils.isEmpty(toleranceClass))
			whereClause += "Z_PK in  (select zholestandard from ztolerances where ztoleranceclass='"+toleranceClass+"') and ";

		if (nonCut)
			whereClause += "ZISFORM='1'";
		else
			whereClause += "ZISFORM='0'";

		return whereClause;
	}

	public static boolean standardIsImperial(String standardName) {
		// Imperial is decided by exclusion, ignoring case. Any code other than M, MF or EGM counts
		// as imperial, including an unknown one. The argument must not be null.
		return !standardName.equalsIgnoreCase("M") && !standardName.equalsIgnoreCase("MF") && !standardName.equalsIgnoreCase("EGM");
	}

}
