/*
 * Serializable description of one calculator submenu: its id, title, image, class names, inputs,
 * outputs and stored comparison results. Gson-relevant fields carry @Expose. parentId and the
 * Calculator are set at runtime through their setters. The getters return the stored lists
 * themselves, so callers that change them change this menu. The title is localized on each read.
 */
package com.syrezo.coromant.machiningcalculator.model;

import com.google.gson.annotations.Expose;
import com.syrezo.coromant.machiningcalculator.controllers.Calculator;
import com.syrezo.coromant.machiningcalculator.utils.LocalizedString;

import java.io.Serializable;
import java.util.ArrayList;

public class MachineSubMenu implements Serializable {

    @Expose
    private double finalCalcValue;
    @Expose
    private int enteredValue;
    @Expose
    private String id;
    private String parentId;
    @Expose
    private String imageName;
    @Expose
    private String title;
    @Expose
    private String calculatorClass;
    @Expose
    private String controllerClass;
    @Expose
    private ArrayList<MachineSubMenuInputs> inputs;
    @Expose
    private ArrayList<MachineSubMenuOutputs> outputs;
    /**
     * Starts empty, so getCalcCompareList returns a list until null is set explicitly.
     */
    @Expose
    private ArrayList<ArrayList<CalculationModel>> calcCompareList = new ArrayList<>();
    /**
     * Runtime calculator object, attached with setCalculator after the menu is built.
     */
    private Calculator calculator;


    public void setCalculator(Calculator calculator) {
        this.calculator = calculator;
    }

    public Calculator getCalculator() {
        return calculator;
    }

    public ArrayList<ArrayList<CalculationModel>> getCalcCompareList() {
        return calcCompareList;
    }

    public void setCalcCompareList(ArrayList<ArrayList<CalculationModel>> calcCompareList) {
        this.calcCompareList = calcCompareList;
    }

    public double getFinalCalcValue() {
        return finalCalcValue;
    }

    public void setFinalCalcValue(double finalCalcValue) {
        this.finalCalcValue = finalCalcValue;
    }

    public int getEnteredValue() {
        return enteredValue;
    }

    public void setEnteredValue(int enteredValue) {
        this.enteredValue = enteredValue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Returns the localized text for the stored key; setTitle stores the raw key.
     */
    public String getTitle() {
        return LocalizedString.get(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCalculatorClass() {
        return calculatorClass;
    }

    public void setCalculatorClass(String calculatorClass) {
        this.calculatorClass = calculatorClass;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getControllerClass() {
        return controllerClass;
    }

    public void setControllerClass(String controllerClass) {
        this.controllerClass = controllerClass;
    }

    public ArrayList<MachineSubMenuOutputs> getOutputs() {
        return outputs;
    }

    public void setOutputs(ArrayList<MachineSubMenuOutputs> outputs) {
        this.outputs = outputs;
    }

    /**
     * Null until set, since the field has no initial list.
     */
    public ArrayList<MachineSubMenuInputs> getInputs() {
        return inputs;
    }

    public void setInputs(ArrayList<MachineSubMenuInputs> inputs) {
        this.inputs = inputs;
    }
}
