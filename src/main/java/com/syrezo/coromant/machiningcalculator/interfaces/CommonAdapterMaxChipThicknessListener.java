/*
 * Callback that passes a maximum chip thickness value together with an angle type string.
 */
package com.syrezo.coromant.machiningcalculator.interfaces;

public interface CommonAdapterMaxChipThicknessListener {
    void onCommonAdapterMaxChipThicknessListener(double maxChipThickness, String angleType);
}
