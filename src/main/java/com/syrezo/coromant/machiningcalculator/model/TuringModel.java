/*
 * Serializable holder for one titled value: a fragment title, a header title, a child title and a
 * double value. All four fields carry @Expose, so a Gson instance built with
 * excludeFieldsWithoutExposeAnnotation reads and writes every one of them. The accessors only get
 * and set the fields.
 */
package com.syrezo.coromant.machiningcalculator.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class TuringModel implements Serializable {

    
    @Expose
    private String fragmentTitle;

    
    @Expose
    private String headerTitle;

    
    @Expose
    private String childTitle;

    
    @Expose
    private double childValue;

    public String getFragmentTitle() {
        return fragmentTitle;
    }

    public void setFragmentTitle(String fragmentTitle) {
        this.fragmentTitle = fragmentTitle;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String title) {
        this.headerTitle = title;
    }

    public String getChildTitle() {
        return childTitle;
    }

    public void setChildTitle(String title) {
        this.childTitle = title;
    }

    public double getChildValue() {
        return childValue;
    }

    public void setChildValue(double value) {
        this.childValue = value;
    }

}
