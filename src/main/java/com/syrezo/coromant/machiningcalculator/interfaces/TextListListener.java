/*
 * Callback that delivers cutting-force results as a map from string keys to string values.
 */
package com.syrezo.coromant.machiningcalculator.interfaces;

import java.util.Map;

public interface TextListListener {
    void OnCuttingForceListener(Map<String, String> results);
}
