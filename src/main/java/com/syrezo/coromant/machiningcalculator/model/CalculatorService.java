/*
 * Runs calculators and spreads their values by identifier over an ordered list of calculators.
 * calculate validates and runs one menu's calculator, then notifies the fragment that
 * ApplicationMethods.mCalculatorFragment maps to it. propagateInputs and propagateOutputs send
 * each value on to the sender and to every calculator after it in the list, but only when the
 * sender sits at or after ApplicationMethods.mCurrentPage. setCalculators must be called first,
 * because transferValue reads the list it stores.
 */
package com.syrezo.coromant.machiningcalculator.model;

import com.syrezo.coromant.machiningcalculator.controllers.Calculator;
import com.syrezo.coromant.machiningcalculator.utils.ApplicationMethods;

import java.util.ArrayList;

public class CalculatorService {
    private ArrayList<Calculator> mCalculators;

    public ArrayList<Calculator> getCalculators() {
        return mCalculators;
    }

    public void setCalculators(ArrayList<Calculator> calcs){
        mCalculators = calcs;
    }

    /**
     * If validate returns false, nothing is calculated and no fragment is notified. The first
     * output is passed on, so the menu needs at least one output.
     */
    public void calculate (MachineSubMenu menu, int page) {
        if (menu.getCalculator().validate()) {
            menu.getCalculator().calculate();

            ApplicationMethods.mCalculatorFragment.get(menu.getCalculator()).valueDidCalculate(menu.getOutputs().get(0));
        }
    }

    /**
     * Each input is sent on by its own identifier and value, in list order, so a later input with
     * the same identifier overwrites an earlier one.
     */
    public void propagateInputs(Calculator calculator, ArrayList<MachineSubMenuInputs> inputs) {
        for (MachineSubMenuInputs input: inputs) {
            transferValue(calculator, input.getIdentifier(), input.getValue());
        }
    }

    /**
     * The fragment is notified with the first output before any value is sent on, so outputs must
     * not be empty. After that, each output's final calculated value is pushed by its identifier.
     */
    public void propagateOutputs(Calculator calculator, ArrayList<MachineSubMenuOutputs> outputs) {
        ApplicationMethods.mCalculatorFragment.get(calculator).valueDidCalculate(outputs.get(0));

        for (MachineSubMenuOutputs output : outputs) {
            transferValue(calculator, output.getIdentifier(), output.getFinalCalcValue());
        }
    }

    private void transferValue (Calculator senderCalc, String identifier, double value) {

        // indexOf matches by equals. If the sender is not in the list it returns -1, and nothing
        // is transferred as long as mCurrentPage is zero or more.
        int senderIndex = getCalculators().indexOf(senderCalc);

        // Values flow only forward from the current page. For example, with mCurrentPage 2, a
        // sender at index 1 changes nothing, while a sender at index 2 updates calculators 2, 3
        // and onward.
        if(senderIndex >= ApplicationMethods.mCurrentPage) {

            // The loop starts at the sender itself, so the sender's own inputs that share the
            // identifier are overwritten too. For outputs, this means an input with the output's
            // identifier takes the calculated value.
            for (int i = senderIndex; i < getCalculators().size(); i++) {
                Calculator calc = getCalculators().get(i);
                for (MachineSubMenuInputs menuInput : calc.getInputs()) {

                    if (menuInput.getIdentifier().equals(identifier)) {
                        // List inputs copy the sender's selection instead of the number. The
                        // sender must then have an input with the same identifier. Only a list
                        // of the same title takes it: the drilling drill type is also "KAPR".
                        if (menuInput.getType().equals("list")) {
                            if (menuInput.getTitle().equals(senderCalc.getInput(identifier).getTitle()))
                                menuInput.setSelectedListValue(senderCalc.getInput(identifier).getSelectedListValue());
                        } else
                            menuInput.setValue(value);
                    }

                    // Nested inputs of list type copy the sender's selection without the title
                    // check used at the top level. The sender must still have an input with this
                    // identifier.
                    if (menuInput.getInputs() != null)
                        for (MachineSubMenuInputs nestedInput : menuInput.getInputs()) {
                            if (nestedInput.getIdentifier().equals(identifier))
                                if (nestedInput.getType().equals("list")) {
                                    nestedInput.setSelectedListValue(senderCalc.getInput(identifier).getSelectedListValue());
                                } else
                                    nestedInput.setValue(value);

                        }
                    // Look for inputs in dependents and set values where the identifier matches
                    ArrayList<MachineSubMenuInputs> dependentInputs = menuInput.getDependents();
                    // Dependent inputs follow the same rule as nested inputs: a list copies the
                    // selection with no title check, and any other type takes the value.
                    if (dependentInputs != null)
                        for (MachineSubMenuInputs dependentInput : dependentInputs) {
                            if (dependentInput.getIdentifier().equals(identifier))
                                if (dependentInput.getType().equals("list")) {
                                    dependentInput.setSelectedListValue(senderCalc.getInput(identifier).getSelectedListValue());
                                } else
                                    dependentInput.setValue(value);
                        }
                }
            }

        }
    }
}
