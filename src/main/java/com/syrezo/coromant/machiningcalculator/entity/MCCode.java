/*
 * Holds one coded entry as an id, a second id, a value and a separate localized string, and
 * carries a set of Z-prefixed string keys for use by other code. The getters return the stored
 * fields, except getId2, which passes the second id through LocalizedString before returning it.
 * toString yields the value alone.
 */
package com.syrezo.coromant.machiningcalculator.entity;

import com.syrezo.coromant.machiningcalculator.utils.LocalizedString;

public class MCCode {

    /**
     * Each constant equals its own name, except the two manufacturing keys, whose values end in
     * PROCESS and PROCESSID.
     */
    public static final String ZMANUFACTURING = "ZMANUFACTURINGPROCESS";
    public static final String ZISOGROUP = "ZISOGROUP";
    public static final String ZMAINGROUP = "ZMAINGROUP";
    public static final String ZSUBGROUP = "ZSUBGROUP";
    public static final String ZHEATTREATMENT = "ZHEATTREATMENT";
    public static final String ZISOGROUPID = "ZISOGROUPID";
    public static final String ZMAINGROUPID = "ZMAINGROUPID";
    public static final String ZSUBGROUPID = "ZSUBGROUPID";
    public static final String ZMANUFACTURINGID = "ZMANUFACTURINGPROCESSID";
    public static final String ZHEATTREATMENTID = "ZHEATTREATMENTID";

    public static final String ZTHREADNAME = "ZTHREADNAME";
    public static final String ZISOTOLERANCESTANDARD = "ZISOTOLERANCESTANDARD";
    public static final String ZTOLERANCECLASS = "ZTOLERANCECLASS";
    public static final String ZMCCODEPARAMETERS = "ZMCCODEPARAMETERS";
    public static final String ZAPPLICATIONTYPE = "ZAPPLICATIONTYPE";
    public static final String ZSTRINGVALUE = "ZSTRINGVALUE";
    public static final String ZMAXTOLERANCE = "ZMAXTOLERANCE";
    public static final String ZMINTOLERANCE = "ZMINTOLERANCE";
    public static final String ZISFORM = "ZISFORM";
    public static final String ZHOLEDIAMETER = "ZHOLEDIAMETER";
    public static final String ZTHREADDIAMETER = "ZTHREADDIAMETER";
    public static final String ZPITCH = "ZPITCH";
    public static final String ZUPTO = "ZUPTO";
    public static final String ZABOVE = "ZABOVE";
    public static final String ZHOLESTANDARD = "ZHOLESTANDARD";
    public static final String ZSTANDARDNAME = "ZSTANDARDNAME";
    public static final String Z_OPT = "Z_OPT";
    public static final String ZSORTORDER = "ZSORTORDER";
    public static final String Z_PK = "Z_PK";
    public static final String Z_ENT = "Z_ENT";

    private String id;
    /**
     * Stored as given; only getId2 applies the LocalizedString lookup.
     */
    private String id2;
    private String value;
    /**
     * Set and read directly, apart from the lookup done in getId2, so it can differ from what
     * getId2 returns.
     */
    private String localizedString;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setId2(String id2) {
        this.id2 = id2;
    }

    /**
     * Returns the LocalizedString result for id2 rather than the stored field, so a value passed
     * to setId2 may not read back unchanged.
     */
    public String getId2() {
        return LocalizedString.get(this.id2);
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    public String getLocalizedString() {
        return localizedString;
    }

    public void setLocalizedString(String localizedString) {
        this.localizedString = localizedString;
    }

    /**
     * Anything that shows this object through toString displays value, not either id; a null value
     * gives null.
     */
    @Override
    public String toString() {
        return this.value;
    }

}
