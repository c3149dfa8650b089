/*
 * Serializable record of one calculator value, marked with Gson @Expose. It holds a numeric and a
 * string form of the value, its name and identifier, the class names and fragment id it is tied
 * to, and a checked flag. The Activity reference is transient, so neither Java serialization nor
 * Gson's default field handling writes it out. After the record is restored, setContext must be
 * called again before getContext is used.
 */
package com.syrezo.coromant.machiningcalculator.model;

import android.app.Activity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class CalculationModel implements Serializable {
    @Expose
    private String valueName;
    /**
     * varValue and varValueStr are separate fields, and neither setter updates the other, so a
     * caller that changes one must set the other itself.
     */
    @Expose
    private double varValue;
    @Expose
    private String identifier;
    @Expose
    private String calculatorClassName;
    @Expose
    private String varValueStr;
    @Expose
    private String callClassName;
    @Expose
    private String fragmentId;
    @Expose
    private boolean check;
    @Expose
    private transient Activity context;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public Activity getContext() {
        return context;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public String getCalculatorClassName() {
        return calculatorClassName;
    }

    public void setCalculatorClassName(String calculatorClassName) {
        this.calculatorClassName = calculatorClassName;
    }

    public String getVarValueStr() {
        return varValueStr;
    }

    public void setVarValueStr(String varValueStr) {
        this.varValueStr = varValueStr;
    }

    public String getFragmentId() {
        return fragmentId;
    }

    public void setFragmentId(String fragmentId) {
        this.fragmentId = fragmentId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    public double getVarValue() {
        return varValue;
    }

    public void setVarValue(double varValue) {
        this.varValue = varValue;
    }

    public String getCallClassName() {
        return callClassName;
    }

    public void setCallClassName(String callClassName) {
        this.callClassName = callClassName;
    }
}
