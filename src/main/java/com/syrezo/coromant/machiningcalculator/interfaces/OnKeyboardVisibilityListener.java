/*
 * Callback that reports whether the soft keyboard became visible or hidden.
 */
package com.syrezo.coromant.machiningcalculator.interfaces;

public interface OnKeyboardVisibilityListener {

    void onVisibilityChanged(boolean visible);

}
