/*
 * Holds one calculator input read from Expose-annotated data: its labels, units, decimal settings,
 * a metric and an inch copy of its number, and optionally a list of selectable MachineValues plus
 * nested inputs and dependents. The global SyrezoConstants.metric_mode flag is read on every call
 * to decide which copy, unit and decimal count is used, so flipping it changes getValue, getUnit
 * and getStringValue without touching any field. setValue keeps both copies in step through
 * conversionFactor. Once a list entry is selected, it overrides the numeric copies in getValue and
 * getStringValue, and initialize picks a default entry when none is selected yet.
 */
package com.syrezo.coromant.machiningcalculator.model;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;
import com.syrezo.coromant.machiningcalculator.utils.LocalizedString;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model class for Sub menu input
 */


public class MachineSubMenuInputs implements Serializable, Parcelable {
    @Expose
    private String identifier;
    @Expose
    private String title;
    private transient ExpandableHeaderViewHolder expandableHeaderViewHolder;
    @Expose
    private String metricUnit;
    @Expose
    private String inchUnit;
    private boolean isCalculated;
    // For calculation.
    @Expose
    private double machineSubMenuCalculatedValueInch;
    @Expose
    private double machineSubMenuCalculatedValueMetric;
    @Expose
    private double machineSubMenuCalculatedDropDownInchValue;
    @Expose
    private double machineSubMenuCalculatedDropDownMetricValue;
    @Expose
    private double machineValueSelected;
    @Expose
    private String machineSubMenuCalculatedDropDownValueStr;
    /**
     * transient keeps the Activity out of Java serialization and out of Gson by default.
     */
    @Expose
    private transient Activity context;
    /**
     * Multiplier from metric to inch: with a factor of 2, a metric 10 becomes an inch 20, and an
     * inch 20 divides back to a metric 10.
     */
    @Expose
    private double conversionFactor;
    @Expose
    private String tooltip;
    /**
     * Decimal count kept as a String and spliced into a format pattern, so it has to be a digit
     * string such as "2"; null falls back to 3 in getStringValue.
     */
    @Expose
    private String metricDecimals;
    @Expose
    private String inchDecimals;
    @Expose
    private double headerViewValue;
    @Expose
    private int headerViewPosition;
    @Expose
    private String type;
    @Expose
    private ArrayList<MachineSubMenuInputs> inputs;
    @Expose
    private ArrayList<MachineValues> values;
    @Expose
    private ArrayList<MachineSubMenuInputs> dependents;
    /**
     * While non-null, it overrides the numeric copies in getValue and getStringValue; setValues
     * does not reset it, so it can still point at an entry of an earlier list.
     */
    private MachineValues selectedListValue;

    /**
     * Reapplies the current values list through setValues so a default selection gets made for
     * objects whose fields were filled directly, for example by Gson's reflective field setting,
     * which skips setters.
     */
    public void initialize() {
        setValues(values);
    }

    /**
     * Returns the selected entry's value in either mode; otherwise returns the metric or inch copy
     * chosen by the global mode flag.
     */
    public double getValue() {
        if (getSelectedListValue() != null) {
            return getSelectedListValue().getValue();
        }
        return SyrezoConstants.metric_mode ? getMetricValue() : getInchValue();
    }

    /**
     * Stores the value in the current mode's copy and derives the other one: in metric mode 10
     * with factor 2 gives inch 20, and in inch mode 20 gives metric 10. In inch mode a factor of 0
     * yields an infinite or NaN metric copy, because double division does not throw. This has no
     * visible effect while a list entry is selected.
     */
    public void setValue(double value) {
        if (SyrezoConstants.metric_mode) {
            setMetricValue(value);
            setInchValue(value * getConversionFactor());
        } else {
            setInchValue(value);
            setMetricValue(value / getConversionFactor());
        }
    }

    /**
     * Checks the selected entry's title first, then returns an empty string for a value of exactly
     * 0, then formats the value with the mode's decimal count, defaulting to 3. For example, 2.0
     * with null decimals builds "%.3f" and gives "2.000", using the default locale's decimal
     * separator.
     */
    public String getStringValue() {
        return (getSelectedListValue() != null)
                ? getSelectedListValue().getTitle()
                : getValue() == 0
                ? ""
                : String.format("%." + (getNumberOfDecimals() != null
                ? getNumberOfDecimals()
                : "3") + "f", getValue());
    }

    public String getNumberOfDecimals() {
        return SyrezoConstants.metric_mode ? getMetricDecimals() : getInchDecimals();
    }

    public boolean isCalculated() {
        return isCalculated;
    }

    public void setIsCalculated(boolean isCalculatedVar) {
        this.isCalculated = isCalculatedVar;
    }

    public double getMachineSubMenuCalculatedDropDownInchValue() {
        return machineSubMenuCalculatedDropDownInchValue;
    }

    public void setMachineSubMenuCalculatedDropDownInchValue(double machineSubMenuCalculatedDropDownInchValue) {
        this.machineSubMenuCalculatedDropDownInchValue = machineSubMenuCalculatedDropDownInchValue;
    }

    public double getInchValue() {
        return machineSubMenuCalculatedValueInch;
    }

    public void setInchValue(double machineSubMenuCalculatedValueInch) {
        this.machineSubMenuCalculatedValueInch = machineSubMenuCalculatedValueInch;
    }

    public Activity getContext() {
        return context;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public String getMachineSubMenuCalculatedDropDownValueStr() {
        return machineSubMenuCalculatedDropDownValueStr;
    }

    public void setMachineSubMenuCalculatedDropDownValueStr(String machineSubMenuCalculatedDropDownValueStr) {
        this.machineSubMenuCalculatedDropDownValueStr = machineSubMenuCalculatedDropDownValueStr;
    }

    public MachineValues getSelectedListValue() {
        return selectedListValue;
    }

    /**
     * Chooses the first entry flagged as default, else the first entry; a null or empty list
     * leaves the selection null.
     */
    private void setDefaultSelectedListValue() {
        if (getValues() != null && getValues().size() > 0) {
            for (MachineValues currentValue : getValues()) {
                if (currentValue.isDefaultValue()) {
                    selectedListValue = currentValue;
                    break;
                }
            }
            // Still null here only when no entry is flagged, because this method is called only
            // while the selection is null.
            if (selectedListValue == null) {
                selectedListValue = getValues().get(0);
            }
        }
    }

    public void setSelectedListValue(MachineValues machineValues) {
        this.selectedListValue = machineValues;
    }

    public double getHeaderViewValue() {
        return headerViewValue;
    }

    public void setHeaderViewValue(double headerViewValue) {
        this.headerViewValue = headerViewValue;
    }

    public ExpandableHeaderViewHolder getExpandableHeaderViewHolder() {
        return expandableHeaderViewHolder;
    }

    public void setExpandableHeaderViewHolder(ExpandableHeaderViewHolder expandableHeaderViewHolder) {
        this.expandableHeaderViewHolder = expandableHeaderViewHolder;
    }

    public int getHeaderViewPosition() {
        return headerViewPosition;
    }

    public void setHeaderViewPosition(int headerViewPosition) {
        this.headerViewPosition = headerViewPosition;
    }

    public double getMachineSubMenuCalculatedDropDownMetricValue() {
        return machineSubMenuCalculatedDropDownMetricValue;
    }

    public void setMachineSubMenuCalculatedDropDownMetricValue(double machineSubMenuCalculatedDropDownMetricValue) {
        this.machineSubMenuCalculatedDropDownMetricValue = machineSubMenuCalculatedDropDownMetricValue;
    }

    public double getMetricValue() {
        return machineSubMenuCalculatedValueMetric;
    }

    public void setMetricValue(double machineSubMenuCalculatedValueMetric) {
        this.machineSubMenuCalculatedValueMetric = machineSubMenuCalculatedValueMetric;
    }

    public ArrayList<MachineValues> getValues() {
        return values;
    }

    /**
     * Fills in a selection only when none exists; to get a fresh default for a replaced list,
     * clear it with setSelectedListValue(null) first.
     */
    public void setValues(ArrayList<MachineValues> values) {
        this.values = values;
        if (selectedListValue == null)
            setDefaultSelectedListValue();
    }

    /**
     * Restores only title, matching writeToParcel, so every other field comes back with its Java
     * default after a Parcel round trip.
     */
    protected MachineSubMenuInputs(Parcel in) {
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * title is stored as given and passed through LocalizedString.get on each read; the unit and
     * tooltip getters work the same way.
     */
    public String getTitle() {
        return LocalizedString.get(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnit() {
        return SyrezoConstants.metric_mode ? getMetricUnit() : getInchUnit();
    }

    public String getMetricUnit() {
        return LocalizedString.get(metricUnit);
    }

    public void setMetricUnit(String metricUnit) {
        this.metricUnit = metricUnit;
    }

    public String getInchUnit() {
        return LocalizedString.get(inchUnit);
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
        return LocalizedString.get(tooltip);
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public String getMetricDecimals() {
        return metricDecimals;
    }

    public void setMetricDecimals(String metricDecimals) {
        this.metricDecimals = metricDecimals;
    }

    public String getInchDecimals() {
        return inchDecimals;
    }

    public void setInchDecimals(String inchDecimals) {
        this.inchDecimals = inchDecimals;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<MachineSubMenuInputs> getInputs() {
        return inputs;
    }

    public void setInputs(ArrayList<MachineSubMenuInputs> inputs) {
        this.inputs = inputs;
    }

    public ArrayList<MachineSubMenuInputs> getDependents() {
        return dependents;
    }

    public void setDependents(ArrayList<MachineSubMenuInputs> dependents) {
        this.dependents = dependents;
    }

    /**
     * Returns the first dependent whose identifier equals the argument, or null if none matches.
     * Unlike getSubinput, it does not check for a null list, so dependents must be set, and each
     * element's identifier must be non-null.
     */
    public MachineSubMenuInputs getDependency(String identifier){
        for (MachineSubMenuInputs dependency : getDependents()){
            if (dependency.getIdentifier().equals(identifier)) {
                return dependency;
            }
        }
        return null;
    }

    public static final Creator<MachineSubMenuInputs> CREATOR = new Creator<MachineSubMenuInputs>() {
        @Override
        public MachineSubMenuInputs createFromParcel(Parcel in) {
            return new MachineSubMenuInputs(in);
        }

        @Override
        public MachineSubMenuInputs[] newArray(int size) {
            return new MachineSubMenuInputs[size];
        }
    };

    /**
     * Same first-match search over inputs, returning null when inputs is null or nothing matches.
     */
    public MachineSubMenuInputs getSubinput(String identifier) {
        if(getInputs() == null){
            return null;
        }

        for (MachineSubMenuInputs input : getInputs()) {
            if (input.getIdentifier().equals(identifier)){
                return input;
            }
        }
        return null;
    }
}
