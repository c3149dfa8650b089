/*
 * Callback that delivers the tapping cut hole size results as a map from integer keys to double
 * values.
 */
package com.syrezo.coromant.machiningcalculator.interfaces;

import java.util.HashMap;

public interface TappingCutHoleSizeListener {
    void OnTappingCutHoleSizeListener(HashMap<Integer, Double> finalAnsOfCutHoleSize);
}
