/*
 * Group row for the thoughtbot expandable RecyclerView. The title and child items go to
 * ExpandableGroup, and a calculator and an input can be attached afterwards through setters. Both
 * stay null until the setters are called.
 */
package com.syrezo.coromant.machiningcalculator.model;

import com.syrezo.coromant.machiningcalculator.controllers.ICalculator;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class ExpandableHeader extends ExpandableGroup<ExpandableHeaderChild> {

    private ICalculator mCalculator;
    private MachineSubMenuInputs mMachineSubMenuInputs;

    public ExpandableHeader(String title, List<ExpandableHeaderChild> items) {
        super(title, items);
    }

    public void setMachineSubMenuInputs(MachineSubMenuInputs machineSubMenuInputs)
    {
        this.mMachineSubMenuInputs = machineSubMenuInputs;
    }

    public MachineSubMenuInputs getMachineSubMenuInputs() {
        return mMachineSubMenuInputs;
    }

    public ICalculator getCalculator() {
        return mCalculator;
    }

    public void setCalculator(ICalculator calculator) {
        mCalculator = calculator;
    }
}
