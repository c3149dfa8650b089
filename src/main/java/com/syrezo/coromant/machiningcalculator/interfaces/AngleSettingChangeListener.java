/*
 * Callback that carries a newly chosen cutter angle specifier, limited by annotation to the
 * CutterAngleType.AngleSpecifier values.
 */
package com.syrezo.coromant.machiningcalculator.interfaces;

import com.syrezo.coromant.machiningcalculator.model.CutterAngleType;

public interface AngleSettingChangeListener {
    void OnAngleSettingChange(@CutterAngleType.AngleSpecifier int newAngleSpecifier);
}
