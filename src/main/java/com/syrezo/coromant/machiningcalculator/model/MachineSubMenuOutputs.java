/*
 * Holds one calculator result: display metadata read from Expose-annotated data, the computed
 * finalCalcValue, and nested inputs and dependents of the same type. getStringValue returns an
 * explicitly set text when there is one; otherwise it formats finalCalcValue with the decimal
 * count chosen by the global SyrezoConstants.metric_mode flag. writeToParcel and the Parcel
 * constructor move the value and metadata, including both nested lists, in one fixed order, and
 * stringValue is not parcelled.
 */
package com.syrezo.coromant.machiningcalculator.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;
import com.syrezo.coromant.machiningcalculator.utils.ApplicationMethods;
import com.syrezo.coromant.machiningcalculator.utils.LocalizedString;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model class for Sub menu output
 */

public class MachineSubMenuOutputs implements Serializable, Parcelable {
    /**
     * Rebuilds instances from a Parcel, and is also used for every element of the nested inputs
     * and dependents lists.
     */
    public static final Parcelable.Creator<MachineSubMenuOutputs> CREATOR = new Parcelable.Creator<MachineSubMenuOutputs>() {
        @Override
        public MachineSubMenuOutputs createFromParcel(Parcel source) {
            return new MachineSubMenuOutputs(source);
        }

        @Override
        public MachineSubMenuOutputs[] newArray(int size) {
            return new MachineSubMenuOutputs[size];
        }
    };
    @Expose
    private String identifier;
    @Expose
    private String title;
    @Expose
    private String metricUnit;
    @Expose
    private String inchUnit;
    /**
     * Kept as a String here, unlike the double factor of the input model; this class only stores
     * and parcels it and never converts with it.
     */
    @Expose
    private String conversionFactor;
    @Expose
    private String tooltip;
    @Expose
    private String metricDecimals;
    @Expose
    private String inchDecimals;
    @Expose
    private String type;
    @Expose
    private ArrayList<MachineSubMenuOutputs> inputs;
    @Expose
    private ArrayList<MachineSubMenuOutputs> dependents;

    private String stringValue;
    @Expose
    private double finalCalcValue;

    public double getFinalCalcValue() {
        return finalCalcValue;
    }

    public void setFinalCalcValue(double finalCalcValue) {
        this.finalCalcValue = finalCalcValue;
    }

    public String getStringValue() {
        if (this.stringValue != null){
            return this.stringValue;
        }
        // ApplicationMethods.getDecimals turns the mode's decimal string, which is null when
        // unset, into the format pattern; formatting uses the default locale.
        return String.format(ApplicationMethods.getDecimals(getNumberOfDecimals()), finalCalcValue);
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, because a Parcel carries no
     * field names; moving one line on either side shifts every later string into the wrong field.
     */
    protected MachineSubMenuOutputs(Parcel in) {
        finalCalcValue = in.readDouble();
        identifier = in.readString();
        metricUnit = in.readString();
        title = in.readString();
        inchUnit = in.readString();
        conversionFactor = in.readString();
        metricDecimals = in.readString();
        tooltip = in.readString();
        inchDecimals = in.readString();
        type = in.readString();
        inputs = in.createTypedArrayList(MachineSubMenuOutputs.CREATOR);
        dependents = in.createTypedArrayList(MachineSubMenuOutputs.CREATOR);
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * The mode flag is read on each call, so units and decimals follow a mode switch without
     * rebuilding the object.
     */
    public String getUnit() {
        return SyrezoConstants.metric_mode ? getMetricUnit() : getInchUnit();
    }

    public String getNumberOfDecimals() {
        return SyrezoConstants.metric_mode ? getMetricDecimals() : getInchDecimals();
    }

    public String getMetricUnit() {
        return LocalizedString.get(metricUnit);
    }

    public void setMetricUnit(String metricUnit) {
        this.metricUnit = metricUnit;
    }

    public String getTitle() {
        return LocalizedString.get(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInchUnit() {
        return LocalizedString.get(inchUnit);
    }

    public void setInchUnit(String inchUnit) {
        this.inchUnit = inchUnit;
    }

    public String getConversionFactor() {
        return conversionFactor;
    }

    public void setConversionFactor(String conversionFactor) {
        this.conversionFactor = conversionFactor;
    }

    public String getMetricDecimals() {
        return metricDecimals;
    }

    public void setMetricDecimals(String metricDecimals) {
        this.metricDecimals = metricDecimals;
    }

    public String getTooltip() {
        return LocalizedString.get(tooltip);
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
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

    public ArrayList<MachineSubMenuOutputs> getInputs() {
        return inputs;
    }

    public void setInputs(ArrayList<MachineSubMenuOutputs> inputs) {
        this.inputs = inputs;
    }

    public ArrayList<MachineSubMenuOutputs> getDependents() {
        return dependents;
    }

    public void setDependents(ArrayList<MachineSubMenuOutputs> dependents) {
        this.dependents = dependents;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(finalCalcValue);
        dest.writeString(identifier);
        dest.writeString(metricUnit);
        dest.writeString(title);
        dest.writeString(inchUnit);
        dest.writeString(conversionFactor);
        dest.writeString(metricDecimals);
        dest.writeString(tooltip);
        dest.writeString(inchDecimals);
        dest.writeString(type);
        dest.writeTypedList(inputs);
        dest.writeTypedList(dependents);
    }
}
