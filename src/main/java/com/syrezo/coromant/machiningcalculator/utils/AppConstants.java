package com.syrezo.coromant.machiningcalculator.utils;

/**
 * Titles of the list inputs that the adapters recognise by name.
 */
public class AppConstants {
    public static final String CUTTER_POS = "Cutter position";
    public static final String ISO_GROUP = "ISO Group";
    public static final String MAIN_GROUP = "Main Group";
    public static final String SUB_GROUP = "Sub Group";
}
