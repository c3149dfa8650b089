/*
 * Callback that reports a calculated double value together with the page number it came from.
 */
package com.syrezo.coromant.machiningcalculator.interfaces;

public interface CustomFragmentClickListener {
    void onCustomFragmentClickListener(double calculatedValue, int page);
}
