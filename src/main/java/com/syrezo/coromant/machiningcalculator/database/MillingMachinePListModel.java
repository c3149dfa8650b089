/*
 * Holds one milling list plist entry and names the columns of its SQLite table:
 * DataProvider.parseMillingListData fills an instance from parsed plist text, then copies each
 * getter into a ContentValues row keyed by the KEY_ constants.
 */
package com.syrezo.coromant.machiningcalculator.database;

public class MillingMachinePListModel {

	/**
	 * title comes from the entry's map key and key from its parent map key; subTitle holds the
	 * plist's "title" value.
	 */
	public String title;
	public String key;
	public String subTitle;
	public String metricUnit;
	public String inchUnit;
	/**
	 * The numeric fields default to 0, which is also what the parser stores when their plist text
	 * doesn't parse.
	 */
	public double conversionFactor;
	public String tooltip;
	public int metricDecimals;
	public int inchDecimals;

	/**
	 * These names are both plist keys read by parseMillingListData and column names of the table
	 * DataProvider.onCreate creates; KEY_ID, KEY_SUB_TITLE and KEY_TYPE serve only as columns.
	 */
	public static final String KEY_ID = "_id";

	public static final String KEY_TITLE = "title";
	public static final String KEY_SUB_TITLE = "subtitle";
	public static final String KEY_TOOLTIP = "tooltip";
	public static final String KEY_METRICUNIT = "metricUnit";
	public static final String KEY_INCHUNIT = "inchUnit";
	public static final String KEY_CONVERSIONFACTOR = "conversionFactor";
	public static final String KEY_KEY = "main_key";
	public static final String KEY_INCHDECIMALS = "inchDecimals";
	public static final String KEY_METRICDECIMALS = "metricDecimals";
	public static final String KEY_TYPE = "Type";

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMetricUnit() {
		return metricUnit;
	}

	public void setMetricUnit(String metricUnit) {
		this.metricUnit = metricUnit;
	}

	public String getInchUnit() {
		return inchUnit;
	}

	public void setInchUnit(String inchUnit) {
		this.inchUnit = inchUnit;
	}

	public double getConversionFactor() {
		return conversionFactor;
	}

	public void setConversionFactor(double conversionFactor) {
		this.conversionFactor = conversionFactor;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	public int getMetricDecimals() {
		return metricDecimals;
	}

	public void setMetricDecimals(int metricDecimals) {
		this.metricDecimals = metricDecimals;
	}

	public int getInchDecimals() {
		return inchDecimals;
	}

	public void setInchDecimals(int inchDecimals) {
		this.inchDecimals = inchDecimals;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

}
