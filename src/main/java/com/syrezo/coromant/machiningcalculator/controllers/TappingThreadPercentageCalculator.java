/*
 * Computes a thread engagement percentage through a static helper; the instance calculate does
 * nothing.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

public class TappingThreadPercentageCalculator extends Calculator{
	
	private static double InchToMetricMultiplier=25.4;
	
	public TappingThreadPercentageCalculator(){
		super();
	}

	@Override
	public void calculate() {
		
	}

	public static double getThreadPercentage(String standardName, double pitch, double diam,double usedPhd) {
		double thPercentage=0.0;	
		
		// Only M, MF, UNC and UNF, ignoring case, are computed; every other standard, EGM
		// included, returns 0. Example: diam 10, used PHD 8.5 and pitch 1.5 give 1.5*76.88/1.5 =
		// 76.88.
		if (standardName.equalsIgnoreCase("M") || standardName.equalsIgnoreCase("MF") 
				|| standardName.equalsIgnoreCase("UNC") || standardName.equalsIgnoreCase("UNF")){
		
		thPercentage=(diam-usedPhd)*76.88/pitch;
	
		}
	return thPercentage;

	}

	

}
