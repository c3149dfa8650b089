/*
 * Contract that each calculator meets: derive dependent inputs, validate, check dependencies and
 * compute outputs.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;

public interface ICalculator {

    void calculateDependentInputs(MachineSubMenuInputs input);

    void calculate();

    boolean validate();
    boolean validateDependencies();
}
