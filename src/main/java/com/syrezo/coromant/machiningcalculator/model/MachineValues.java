package com.syrezo.coromant.machiningcalculator.model;

import com.google.gson.annotations.Expose;
import com.syrezo.coromant.machiningcalculator.utils.LocalizedString;

import java.io.Serializable;

/**
 * One option of a list input: its id, its title and its numeric value.
 */
public class MachineValues implements Serializable {
    @Expose
    private int id;
    @Expose
    private String title;
    @Expose
    private double value;
    @Expose
    private boolean defaultValue;
    private boolean imageChanged;

    public MachineValues() {
    }

    public MachineValues(int id, String title, double value) {
        this.id = id;
        this.title = title;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    /**
     * The raw key is stored and localized on every read.
     */
    public String getTitle() {
        return LocalizedString.get(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public boolean isDefaultValue() {
        return defaultValue;
    }

    public void setImageChanged(boolean imageChanged) {
        this.imageChanged = imageChanged;
    }
}
