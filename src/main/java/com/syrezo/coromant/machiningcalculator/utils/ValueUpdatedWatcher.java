package com.syrezo.coromant.machiningcalculator.utils;

import android.text.Editable;
import android.text.TextWatcher;

import com.syrezo.coromant.machiningcalculator.controllers.ICalculator;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;

public class ValueUpdatedWatcher implements TextWatcher {

    private MachineSubMenuInputs mInput;
    private ICalculator mCalculator;

    public ValueUpdatedWatcher(ICalculator calculator, MachineSubMenuInputs input) {
        this.mCalculator = calculator;
        this.mInput = input;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence rawInput, int start, int before, int count) {
        // Accepts a decimal comma, so "2,5" is read as 2.5.
        String input = rawInput.toString().replace(',', '.');
        double value = 0;

        // Anything that is not a plain non-negative decimal number counts as zero.
        if (input.length() > 0 && input.matches("^\\d*\\.?\\d+$")) {
            // ".5" parses as 0.5, while "5." fails the pattern and gives 0.
            value = Double.parseDouble(input);
        }

        // Edits that parse to the same number, such as "2" to "2.0", are skipped and trigger no
        // recalculation, and so is the text the input shows for its own value (a bound or
        // collapsed field), even when its decimals round the value, as 1273.24 shows "1273".
        if (mInput.getValue() != value && !rawInput.toString().equals(mInput.getStringValue())) {
            mInput.setValue(value);

            // A value typed into a non-calculated input clears its dependent inputs before they
            // are recalculated.
            if (mInput.getInputs() != null && !mInput.isCalculated()) {
                for (MachineSubMenuInputs dependentInput : mInput.getInputs()) {
                    dependentInput.setValue(0);
                }
            }
            mCalculator.calculateDependentInputs(mInput);

            if (mCalculator.validate()) {
                mCalculator.calculate();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
