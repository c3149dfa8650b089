/*
 * Callback with no arguments, raised when a bottom sheet's reset text is clicked.
 */
package com.syrezo.coromant.machiningcalculator.interfaces;

public interface BottomSheetResetTextClickListener
{
    void onResetTextClickListener();
}
