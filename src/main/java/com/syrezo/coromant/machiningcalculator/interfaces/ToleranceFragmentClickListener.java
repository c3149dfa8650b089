/*
 * Callbacks for choices on a tolerance screen. Each callback hands over the selected MCCode
 * entity, so the receiver can tell which range, tolerance, standard or application type was
 * picked.
 */
package com.syrezo.coromant.machiningcalculator.interfaces;

import com.syrezo.coromant.machiningcalculator.entity.MCCode;

public interface ToleranceFragmentClickListener {
    void onRangeClick(MCCode mcCode);

    void onToleranceClick(MCCode mcCode);

    void onStandardClick(MCCode mcCode);

    void onApplicationTypeClick(MCCode mcCode);
}
