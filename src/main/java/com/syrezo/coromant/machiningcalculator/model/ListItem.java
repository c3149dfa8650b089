/*
 * Serializable option entry with a list option, base, title and identifier, all marked for Gson
 * with @Expose. The title is stored as a key and localized each time it is read. Equality and hash
 * code depend only on listOption and base, so items that differ only in title or identifier are
 * equal. base has no setter and no constructor sets it, so it stays 0 unless filled in when
 * deserialized.
 */
package com.syrezo.coromant.machiningcalculator.model;

import com.google.gson.annotations.Expose;
import com.syrezo.coromant.machiningcalculator.utils.LocalizedString;

import java.io.Serializable;

/**
 * Pojo class for list key and values,
 * getter and setters methods
 */
public class ListItem implements Serializable {
    @Expose
    private String listOption;
    @Expose
    private int base;
    @Expose
    private String title;
    @Expose
    private String identifier;

    /**
     * Returns the localized text for the stored key; setTitle stores the raw key.
     */
    public String getTitle() {
        return LocalizedString.get(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * Empty strings rather than null. base stays at its default of 0.
     */
    public ListItem() {
        this.listOption = "";
        this.title = "";
        this.identifier = "";
    }

    public ListItem(String listOption, String title, String identifier) {
        this.listOption = listOption;
        this.title = title;
        this.identifier = identifier;
    }

    public String getListOption() {
        return listOption;
    }

    public void setListOption(String listOption) {
        this.listOption = listOption;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ListItem listItem = (ListItem) o;

        if (base != listItem.base) return false;
        // Two null listOptions count as equal.
        return listOption != null ? listOption.equals(listItem.listOption) : listItem.listOption == null;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals. For example, a null listOption with base 2 gives 0 *
        // 31 + 2 = 2.
        int result = listOption != null ? listOption.hashCode() : 0;
        result = 31 * result + base;
        return result;
    }
}
