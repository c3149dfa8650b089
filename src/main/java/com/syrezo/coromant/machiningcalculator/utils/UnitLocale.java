package com.syrezo.coromant.machiningcalculator.utils;

import java.util.Locale;

/**
 * The unit system of the device's locale: imperial in the United States, Liberia and Myanmar,
 * metric elsewhere.
 */
public class UnitLocale {
    public static final UnitLocale Imperial = new UnitLocale();
    public static final UnitLocale Metric = new UnitLocale();

    public static UnitLocale getDefault() {
        String countryCode = Locale.getDefault().getCountry();
        if ("US".equals(countryCode) || "LR".equals(countryCode) || "MM".equals(countryCode)) {
            return Imperial;
        }
        return Metric;
    }
}
