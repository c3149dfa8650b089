/*
 * Callbacks for an expandable page view. Expand and collapse events are reported by page number,
 * and a calculated value is sent back together with the input it belongs to, a list of TuringModel
 * entries and the parent position.
 */
package com.syrezo.coromant.machiningcalculator.interfaces;

import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.TuringModel;

import java.util.ArrayList;

public interface ExpandViewClickListener
{
    void onExpandViewClickListener(int expandPageNumber);

    void onCollapseViewClickListener(int collapsePageNumber);


    void onValueCalculatedListener(double value, MachineSubMenuInputs machineSubMenuInputs, ArrayList<TuringModel> compareList, int parentPosition);
}
