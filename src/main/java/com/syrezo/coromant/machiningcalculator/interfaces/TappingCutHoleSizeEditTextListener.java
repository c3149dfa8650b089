/*
 * Callback with no arguments, raised by the cut-hole-size edit text in the tapping calculator.
 */
package com.syrezo.coromant.machiningcalculator.interfaces;

public interface TappingCutHoleSizeEditTextListener {

    void onTappingCutHoleSizeEditTextListener();
}
