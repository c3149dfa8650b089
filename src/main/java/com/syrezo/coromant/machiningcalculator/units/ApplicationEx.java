package com.syrezo.coromant.machiningcalculator.units;

import com.syrezo.coromant.machiningcalculator.database.MillingMachinePListModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared state of the unit helpers: the milling rounding rules per quantity and the last tapping
 * pitch in millimetres.
 */
public class ApplicationEx {
    public static Map<String, MillingMachinePListModel> millingRoundingModel = new HashMap<>();
    public static double PITCH;
}
