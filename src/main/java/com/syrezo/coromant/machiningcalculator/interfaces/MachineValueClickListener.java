/*
 * Callbacks raised when a machine value is clicked on a page. The overloads differ only in whether
 * a title and a value string come along with the page position and the input.
 */
package com.syrezo.coromant.machiningcalculator.interfaces;

import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;

public interface MachineValueClickListener
{
    void onMachineValueClicked(int currentPagePosition, MachineSubMenuInputs machineSubMenuInputs);

    /**
     * This overload also passes the title and the value as strings, so the receiver need not read
     * them from the input.
     */
    void onMachineValueClicked(String title, int currentPagePosition, String value, MachineSubMenuInputs machineSubMenuInputs);
}
