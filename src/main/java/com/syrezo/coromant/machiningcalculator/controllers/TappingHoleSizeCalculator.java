/*
 * Looks up the pre-hole diameter (PHD) for a chosen thread and, for cut taps, the allowed hole
 * diameter range, then fills the calculator's outputs in millimetres and inches. calculate gathers
 * the selections and calls getTolerances, which queries DataProviderUtilities first for the hole
 * standard row and then for that standard's tolerance row. It formats the range, or shows "N/A",
 * and copies the selected diameter and pitch into dependent TD and PTC inputs in the active unit
 * system. It optionally computes thread percentage from a user PHD, then propagates inputs and
 * outputs through the calculator service.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import android.text.TextUtils;
import android.util.Log;

import com.syrezo.coromant.machiningcalculator.database.DataProviderUtilities;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.model.MenuModel;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;
import com.syrezo.coromant.machiningcalculator.utils.ApplicationMethods;
import com.syrezo.coromant.machiningcalculator.utils.LocalizedString;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class calculates the tapping hole size for PHD.
 * 
 */
public class TappingHoleSizeCalculator extends Calculator {
	
	public TappingHoleSizeCalculator() {
		super();
	}

	public TappingHoleSizeCalculator(ArrayList<MachineSubMenuInputs> mInputs, ArrayList<MachineSubMenuOutputs> mOutputs) {
		super(mInputs, mOutputs);
	}

	/**
	 * This method fetches the results from DB Tables.
	 * 
	 * @param tapType - Form/Cut thread.
	 * @param holeStd - ISO,EGM etc
	 * @param tolClass- 6H etc
	 * @param threadDiameter - thread name
	 * @param pitch - 1.4mm (of type selected in first combo)
	 */
	private static HashMap<String, Double>  getTolerances(String tapType,String holeStd,String tolClass,String threadDiameter,String pitch) {
		
		// Returns a map keyed PHDMM and PHDIN, plus MAXTOLMM, MINTOLMM, MAXTOLIN and MINTOLIN for
		// cut taps. A null or empty tap type or pitch returns an empty map.
		String queryCondition;
		HashMap<String, Double> map=new HashMap<String, Double>();
		if(tapType!=null&&tapType.length()>0&&pitch!=null&&pitch.length()>0)
		{
			ArrayList<String> holeStandardRow = null;
			Double phd_mm,phd_in;
			try
			{
				if(tapType.toLowerCase().equals(LocalizedString.get("Form").toLowerCase())){
					// The pitch is appended as an extra condition, so only the row for that exact
					// pitch text is selected.
					queryCondition = getWhereClauseForPitch(tolClass, holeStd, threadDiameter, true)+" and ZPITCH = '"+pitch+"'";
					holeStandardRow=DataProviderUtilities.getPhdValue(MenuModel.getInstance().getContext(), queryCondition,0);
				}
				else{
					queryCondition = getWhereClauseForPitch(tolClass, holeStd, threadDiameter, false)+" and ZPITCH = '"+pitch+"'";
					holeStandardRow=DataProviderUtilities.getPhdValue(MenuModel.getInstance().getContext(), queryCondition,0);
				}
			
				// Column 0 of the row holds the PHD in millimetres. Column 1 is the hole standard
				// key used by the tolerance query below.
				phd_mm=Double.parseDouble(holeStandardRow.get(0));
				// Example: a PHD of 8.5 mm becomes 8.5/25.4, about 0.3346 in.
				phd_in=phd_mm/25.4;
				map.put("PHDMM",phd_mm);
				map.put("PHDIN",phd_in);
				
				// Only cut taps get a tolerance range. Form taps leave the MAX/MIN keys absent,
				// and calculate relies on that absence.
				if(tapType.toLowerCase().equals(LocalizedString.get("Cut").toLowerCase()))
				{
					queryCondition=getWhereClauseForMaxMinValues(holeStandardRow.get(1))+" and ZTOLERANCECLASS = '"+tolClass+"'" ;
					ArrayList<String> maxMinValues=DataProviderUtilities.getPhdValue(MenuModel.getInstance().getContext(), queryCondition,2);
					Double maxTolMm,maxTol_in,minTolMm,minTol_in;
					// The tolerance query returns the maximum first and the minimum second.
					maxTolMm=Double.parseDouble(maxMinValues.get(0));
					maxTol_in=(maxTolMm/25.4);
					minTolMm=Double.parseDouble(maxMinValues.get(1));
					minTol_in=(minTolMm/25.4);
					map.put("MAXTOLMM",maxTolMm);
					map.put("MINTOLMM",minTolMm);
					map.put("MAXTOLIN",maxTol_in);
					map.put("MINTOLIN",minTol_in);
				}
			}catch(Exception e ){Log.e("", "calculate method Error: "+e);}
		}
	
		return map;
	}
	
	/**
	 * Fills the shared static ApplicationMethods.mFinalAnsOfCutHoleSize by index: 0 and 1 hold the
	 * PHD in mm and in; 2 and 3 the min and max tolerance in mm; 4 and 5 the same in inches. It
	 * pushes selected entries to the common views and returns that same shared map, not a copy.
	 */
	@SuppressWarnings("unchecked")
	private static HashMap<Integer, Double>  getHoleSizeResults(String tapType,String holeStd,String tolClass,String threadDiameter,String pitch) {
		
		String queryCondition;
		if(tapType!=null&&tapType.length()>0&&pitch!=null&&pitch.length()>0)
		{
			ArrayList<String> holeStandardRow = null;
			Double phd_mm,phd_in;
			try
			{
				if(tapType.toLowerCase().equals(LocalizedString.get("Form").toLowerCase())){
					queryCondition = getWhereClauseForPitch(tolClass, holeStd, threadDiameter, true)+" and ZPITCH = '"+pitch+"'";
					holeStandardRow=DataProviderUtilities.getPhdValue(MenuModel.getInstance().getContext(), queryCondition,0);
				}
				else{
					queryCondition = getWhereClauseForPitch(tolClass, holeStd, threadDiameter, false)+" and ZPITCH = '"+pitch+"'";
					holeStandardRow=DataProviderUtilities.getPhdValue(MenuModel.getInstance().getContext(), queryCondition,0);
				}
				
				phd_mm=Double.parseDouble(holeStandardRow.get(0));
				phd_in=phd_mm/25.4;
				
				// Clearing first stops values from an earlier thread surviving when this lookup
				// fills fewer keys.
				ApplicationMethods.mFinalAnsOfCutHoleSize.clear();
				
				ApplicationMethods.mFinalAnsOfCutHoleSize.put(0,phd_mm);
				ApplicationMethods.mFinalAnsOfCutHoleSize.put(1,phd_in);
				
				if(tapType.toLowerCase().equals(LocalizedString.get("Cut").toLowerCase()))
				{
					queryCondition=getWhereClauseForMaxMinValues(holeStandardRow.get(1))+" and ZTOLERANCECLASS = '"+tolClass+"'" ;
					ArrayList<String> maxMinValues=DataProviderUtilities.getPhdValue(MenuModel.getInstance().getContext(), queryCondition,2);
					Double maxTolMm,maxTol_in,minTolMm,minTol_in;
					maxTolMm=Double.parseDouble(maxMinValues.get(0));
					maxTol_in=(maxTolMm/25.4);
					minTolMm=Double.parseDouble(maxMinValues.get(1));
					minTol_in=(minTolMm/25.4);

					// Minimum comes before maximum here, which is the reverse of the order the
					// query returns them.
					ApplicationMethods.mFinalAnsOfCutHoleSize.put(2,minTolMm);
					ApplicationMethods.mFinalAnsOfCutHoleSize.put(3,maxTolMm);
					ApplicationMethods.mFinalAnsOfCutHoleSize.put(4,minTol_in);
					ApplicationMethods.mFinalAnsOfCutHoleSize.put(5,maxTol_in);
					
				}
				else
				{
					ApplicationMethods.mFinalAnsOfCutHoleSize.put(2,0.0);
					ApplicationMethods.mFinalAnsOfCutHoleSize.put(3,0.0);
					ApplicationMethods.mFinalAnsOfCutHoleSize.put(4,0.0);
					ApplicationMethods.mFinalAnsOfCutHoleSize.put(5,0.0);
					ApplicationMethods.mFinalAnsOfCutHoleSize.put(6,0.0);
				}
			}catch(Exception e ){Log.e("", "calculate method Error: "+e);}
		
			// These calls run even after a caught failure, so they show whatever the shared map
			// then holds.
			ApplicationMethods.setValuesToCommonViews(0, "PHDMM",ApplicationMethods.mFinalAnsOfCutHoleSize.get(0));
			ApplicationMethods.setValuesToCommonViews(0, "TOLMM",ApplicationMethods.mFinalAnsOfCutHoleSize.get(2));
			ApplicationMethods.setValuesToCommonViews(0, "PHDIN",ApplicationMethods.mFinalAnsOfCutHoleSize.get(1));
			ApplicationMethods.setValuesToCommonViews(0, "TOLIN",ApplicationMethods.mFinalAnsOfCutHoleSize.get(4));
			ApplicationMethods.setValuesToCommonViews(0, "TDPER",ApplicationMethods.mFinalAnsOfCutHoleSize.get(6));
		}
		
		return ApplicationMethods.mFinalAnsOfCutHoleSize;
	}

	// Builds a where clause selecting the tolerances of the hole standards with the given name and form flag.
	private static String getWhereClauseForTolerance(String standardName, boolean nonCut) {
		String whereClause = "";

		whereClause = " where ZHOLESTANDARD in ";
		whereClause += " (select z_pk from zholestandard where zstandardname='" + standardName + "' and ZISFORM='";
		if (nonCut)
			whereClause += "1')";
		else
			whereClause += "0')";

		return whereClause;
	}

	/**
	 * Builds the where clause for the thread diameters of a hole standard,
	 * optionally restricted to a tolerance class.
	 */
	@SuppressWarnings("unused")
	private static String getWhereClauseForThreadDiameter(String tolClass, String standardName, boolean nonCut) {
		String whereClause = "";

		whereClause = " where ";
		whereClause += "ZSTANDARDNAME='" + standardName + "' and ";
		if (!TextUtils.isEmpty(tolClass))
			whereClause += "Z_PK in  (select zholestandard from ztolerances where ztoleranceclass='"+tolClass+"') and ";

		if (nonCut)
			whereClause += "ZISFORM='1'";
		else
			whereClause += "ZISFORM='0'";

		return whereClause;
	}

	/**
	 * Builds the where clause for the pitches of a thread in a hole standard,
	 * optionally restricted to a tolerance class.
	 */
	private static String getWhereClauseForPitch(String tolClass, String standardName, String threadDiameter, boolean nonCut) {
		String whereClause = "";

		whereClause = " where ";
		whereClause += "ZTHREADNAME='" + threadDiameter + "' and ZSTANDARDNAME='" + standardName + "' and ";
		if (!TextUtils.isEmpty(tolClass))
			whereClause += "Z_PK in  (select zholestandard from ztolerances where ztoleranceclass='"+tolClass+"') and ";

		if (nonCut)
			whereClause += "ZISFORM='1'";
		else
			whereClause += "ZISFORM='0'";

		return whereClause;
	}

	/**
	 * Selects tolerance rows by hole standard key. The caller appends the tolerance class.
	 */
	private static String getWhereClauseForMaxMinValues(String holesStandard) {
		String whereClause = "";
		whereClause = " where ";
		whereClause += "ZHOLESTANDARD='" + holesStandard + "'";
		return whereClause;
	}

	@Override
	public void calculate() {
		
		// A default DecimalFormat uses the device locale's pattern, so the range text follows
		// local separators.
		DecimalFormat df =new DecimalFormat();
		HashMap<String, Double> tolerances=getTolerances(
				getInput("TAPTYPE").getMachineSubMenuCalculatedDropDownValueStr(),
				getInput("STD").getMachineSubMenuCalculatedDropDownValueStr(),
				getInput("TCL").getMachineSubMenuCalculatedDropDownValueStr(), 
				getInput("TDSEL").getSelectedListValue().getTitle(),
				getInput("PTCSEL").getSelectedListValue().getTitle());
		
		// The map is keyed by output name, so each output reads its own value directly.
		getOutput("PHDMM").setFinalCalcValue(tolerances.get("PHDMM"));
		getOutput("PHDIN").setFinalCalcValue(tolerances.get("PHDIN"));
		
		// MAXTOLMM is present only after a successful cut lookup, so form taps and failed lookups
		// show "N/A". Example: min 8.376 and max 8.676 display as "8.376 - 8.676".
		if(tolerances.get("MAXTOLMM")!=null)
		{
			getOutput("TOLMM").setStringValue(df.format(tolerances.get("MINTOLMM"))+" - "+df.format(tolerances.get("MAXTOLMM")));
			getOutput("TOLIN").setStringValue(df.format(tolerances.get("MINTOLIN"))+" - "+df.format(tolerances.get("MAXTOLIN")));
		}
		else
		{
			getOutput("TOLMM").setStringValue("N/A");
			getOutput("TOLIN").setStringValue("N/A");
		}
		
		// The selected diameter is stored in millimetres and converted for inch mode. Example: 10
		// mm becomes 10/25.4, about 0.3937 in.
		MachineSubMenuInputs TD = getInput("TDSEL").getDependency("TD");
		Double threadDiameter = getInput("TDSEL").getValue();
		if(SyrezoConstants.metric_mode){
			TD.setValue(threadDiameter);
		}else{
			TD.setValue(threadDiameter/25.4);
		}
		
		MachineSubMenuInputs PTC = getInput("PTCSEL").getDependency("PTC");
		// Pitch follows the same rule. Example: 1.5 mm becomes about 0.0591 in.
		Double pitch = getInput("PTCSEL").getValue();
		if(SyrezoConstants.metric_mode){
			PTC.setValue(pitch);
		}else{
			PTC.setValue(pitch/25.4);
		}
		
		// A user PHD of zero leaves TDPER untouched. The standard name decides whether a
		// percentage is computed at all.
		if(getInput("UPHD").getValue()!=0){
		getOutput("TDPER").setFinalCalcValue(
				TappingThreadPercentageCalculator.getThreadPercentage(
						getInput("STD").getMachineSubMenuCalculatedDropDownValueStr(),
						PTC.getValue(), 
						TD.getValue(), 
						getInput("UPHD").getValue()));
		}
		
		// A copy is made so TD and PTC reach the calculator service without being added to this
		// calculator's own input list.
		ArrayList<MachineSubMenuInputs> inputs = new ArrayList<MachineSubMenuInputs>(getInputs());
		inputs.add(PTC);
		inputs.add(TD);
		
		getCalculatorService().propagateInputs(this, inputs);
		getCalculatorService().propagateOutputs(this, getOutputs());
	}

	@Override
	public boolean validate() {
		
		String tapType = getInput("TAPTYPE").getSelectedListValue()!= null ? getInput("TAPTYPE").getSelectedListValue().getTitle() : null;
		String holeStd = getInput("STD").getSelectedListValue() != null ? getInput("STD").getSelectedListValue().getTitle() : null;
		String tolClass = getInput("TCL").getSelectedListValue() != null ? getInput("TCL").getSelectedListValue().getTitle() : null;
		Double threadDiameter = getInput("TDSEL").getValue();
		Double pitch = getInput("PTCSEL").getValue();
		// Valid only when tap type, standard and tolerance class are all selected, and both
		// diameter and pitch are nonzero.
		return (tapType != null && holeStd != null && tolClass != null && threadDiameter != 0.0 && pitch != 0.0) ? true : false;
	}
	
}
