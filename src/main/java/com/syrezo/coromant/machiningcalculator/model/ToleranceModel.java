/*
 * Holds one selectable tolerance entry: a display name, an integer value paired with it, and a
 * selection flag that starts false; the getters and setters only read and write these fields.
 */
package com.syrezo.coromant.machiningcalculator.model;

public class ToleranceModel {
    boolean isSelected = false;
    String Name;
    int NameValue;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getNameValue() {
        return NameValue;
    }

    public void setNameValue(int nameValue) {
        this.NameValue = nameValue;
    }
}
