package com.syrezo.coromant.onlineoffer.interfaces;

/**
 * Told when an information dialog is dismissed.
 */
public interface DialogListener {
    void dismissInfoDialog();
}
