package com.syrezo.coromant.machiningcalculator;

import android.app.Application;

import com.syrezo.coromant.machiningcalculator.model.MenuModel;

/**
 * Runs once per process before any activity, so MenuModel gets its context first.
 */
public class MachiningCalculatorApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Call the static method to initialize with application context
       MenuModel.InitializeContext(this);
    }
}
