/*
 * Plain holder of twelve strings: ID and value pairs for ISO group, main group, sub group,
 * manufacturing and heat treatment, plus drill type and rake angle, each read and written through
 * its own getter and setter with no checks or links between fields.
 */
package com.syrezo.coromant.machiningcalculator.entity;

public class DisplayMCCode {

    /**
     * Identifier half of each pair; the matching display text sits in the field with the same stem
     * ending in Value.
     */
    private String ISOGroupId;
    private String mainGroupID;
    private String subGroupID;
    private String manufacturingID;
    private String heatTreatmentID;
    /**
     * Value fields match the ID fields above by name only; setting one never changes the other.
     */
    private String ISOGroupValue;
    private String mainGroupValue;
    private String subGroupValue;
    private String manufacturingValue;
    private String heatTreatmentValue;
    /**
     * Two standalone strings with no ID counterpart; kept as text, so any numeric reading is left
     * to whoever reads them.
     */
    private String drillType;
    private String rakeAngle;

    /**
     * Leaves every field null; instances are filled one field at a time through the setters.
     */
    public DisplayMCCode() {
    }

    public String getISOGroupId() {
        return ISOGroupId;
    }

    public void setISOGroupId(String ISOGroupId) {
        this.ISOGroupId = ISOGroupId;
    }

    public String getMainGroupID() {
        return mainGroupID;
    }

    public void setMainGroupID(String mainGroupID) {
        this.mainGroupID = mainGroupID;
    }

    public String getSubGroupID() {
        return subGroupID;
    }

    public void setSubGroupID(String subGroupID) {
        this.subGroupID = subGroupID;
    }

    public String getManufacturingID() {
        return manufacturingID;
    }

    public void setManufacturingID(String manufacturingID) {
        this.manufacturingID = manufacturingID;
    }

    public String getHeatTreatmentID() {
        return heatTreatmentID;
    }

    public void setHeatTreatmentID(String heatTreatmentID) {
        this.heatTreatmentID = heatTreatmentID;
    }

    public String getISOGroupValue() {
        return ISOGroupValue;
    }

    public void setISOGroupValue(String ISOGroupValue) {
        this.ISOGroupValue = ISOGroupValue;
    }

    public String getMainGroupValue() {
        return mainGroupValue;
    }

    public void setMainGroupValue(String mainGroupValue) {
        this.mainGroupValue = mainGroupValue;
    }

    public String getSubGroupValue() {
        return subGroupValue;
    }

    public void setSubGroupValue(String subGroupValue) {
        this.subGroupValue = subGroupValue;
    }

    public String getManufacturingValue() {
        return manufacturingValue;
    }

    public void setManufacturingValue(String manufacturingValue) {
        this.manufacturingValue = manufacturingValue;
    }

    public String getHeatTreatmentValue() {
        return heatTreatmentValue;
    }

    public void setHeatTreatmentValue(String heatTreatmentValue) {
        this.heatTreatmentValue = heatTreatmentValue;
    }

    public String getDrillType() {
        return drillType;
    }

    public void setDrillType(String drillType) {
        this.drillType = drillType;
    }

    public String getRakeAngle() {
        return rakeAngle;
    }

    public void setRakeAngle(String rakeAngle) {
        this.rakeAngle = rakeAngle;
    }
}
