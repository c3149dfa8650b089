package com.syrezo.coromant.machiningcalculator.units;

/**
 * Global unit and angle modes, set from the preferences and read by the models and calculators.
 */
public class SyrezoConstants {
    /**
     * true shows metric units, false inch units. Preference "unit" 0 is metric.
     */
    public static boolean metric_mode = true;
    /**
     * true shows cutter angles as entering angles, false as lead angles. Preference "angle_type"
     * 0 is entering.
     */
    public static boolean entering_angle = true;
}
