/*
 * Base for the machining calculators: holds input and output lists looked up by identifier, and
 * validates, clears, saves and restores them, handing them to a CalculatorService so views can
 * refresh. The two-list constructor also listens to the default shared preferences. When
 * angle_type changes, it rewrites the option values and titles of each KAPR input and KAPR
 * sub-input between entering and lead angles. Subclasses supply calculate(), which restoreState
 * calls after refilling the inputs. clear and the subclass calculations need setCalculatorService
 * to have run first.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.syrezo.coromant.machiningcalculator.model.CalculatorService;
import com.syrezo.coromant.machiningcalculator.model.CutterAngleType;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.model.MachineValues;
import com.syrezo.coromant.machiningcalculator.model.MenuModel;
import com.syrezo.coromant.machiningcalculator.utils.PreferenceUtil;

import java.util.ArrayList;

public abstract class Calculator implements ICalculator {

    private CalculatorService mCalculatorService;
    private ArrayList<MachineSubMenuInputs> mInputs;
    private ArrayList<MachineSubMenuOutputs> mOutputs;
    /**
     * Kept in a field because Android's SharedPreferences holds registered listeners only weakly;
     * without this reference the listener could be collected, and angle changes would stop
     * arriving.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener mPreferenceListener;

    /**
     * Leaves both lists null, so setInputs and setOutputs must run before any lookup, validation,
     * clear or state call.
     */
    public Calculator() {

    }
    public Calculator(ArrayList<MachineSubMenuInputs> inputs, ArrayList<MachineSubMenuOutputs> outputs) {
        mInputs = inputs;
        mOutputs = outputs;

        // Uses the context held by the MenuModel singleton, which must already be set when a
        // calculator is built this way.
        SharedPreferences preferences = PreferenceUtil.getInstance( MenuModel.getInstance().getContext() ).getDefaultSharedPreferences();

        mPreferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                if ( key.equals("unit") ) {

                } else if ( key.equals("angle_type")) {
                    // A missing angle_type reads as 0 and selects entering angles; any non-zero
                    // value selects lead angles.
                    int angleType = sharedPreferences.getInt(key, 0);
                    if ( angleType == 0 ) {
                        convertToEnteringAngles();
                    } else {
                        convertToLeadAngles();
                    }
                }
            }
        };

        preferences.registerOnSharedPreferenceChangeListener(mPreferenceListener);
    }

    /**
     * Converts the kappa input list options to lead angles
     */
    public void convertToLeadAngles() {
        // Convert main input if any
        if ( getInput("KAPR") != null ) {
            // Converts each option of the top-level KAPR input in place with type 1; the
            // entering-angle version passes type 0.
            for ( MachineValues item : getInput("KAPR").getValues() )
                convertAngleListOption(item, 1);
        }
        // Loop through sub inputs if any
        for ( MachineSubMenuInputs input : getInputs() ) {

            // Every input, including a top-level KAPR one, is also searched for a KAPR sub-input,
            // so nested angle lists are converted too.
            MachineSubMenuInputs subInput = input.getSubinput("KAPR");

            if ( subInput != null )
                for ( MachineValues item : subInput.getValues()) {
                    convertAngleListOption(item, 1);
                }
        }
    }

    /**
     * Converts the kappa input list options to entering angles
     */
    public void convertToEnteringAngles() {
        if ( getInput("KAPR") != null ) {
            for ( MachineValues item : getInput("KAPR").getValues() )
                convertAngleListOption(item, 0);
        }
        for ( MachineSubMenuInputs input : getInputs() ) {
            MachineSubMenuInputs subInput = input.getSubinput("KAPR");

            if ( subInput != null )
                for ( MachineValues item : subInput.getValues()) {
                    convertAngleListOption(item, 0);
                }
        }
    }

    private void convertAngleListOption(MachineValues item, int type ) {
        // The option's value is replaced, and its title is rebuilt from the new value, cut to a
        // whole number by the long cast: 92.7 gives the title 92 followed by a ring sign.
        double value = CutterAngleType.convertAngle( item.getValue(), type );

        item.setValue(value);
        item.setTitle(String.format("%d\u02da",(long)value));
    }

    public CalculatorService getCalculatorService() {
        return mCalculatorService;
    }

    public void setCalculatorService(CalculatorService mCalculatorService) {
        this.mCalculatorService = mCalculatorService;
    }

    public ArrayList<MachineSubMenuInputs> getInputs() {
        return mInputs;
    }

    public void setInputs(ArrayList<MachineSubMenuInputs> mInputs) {
        this.mInputs = mInputs;
    }

    public ArrayList<MachineSubMenuOutputs> getOutputs() {
        return mOutputs;
    }

    public void setOutputs(ArrayList<MachineSubMenuOutputs> mOutputs) {
        this.mOutputs = mOutputs;
    }

    /**
     * Linear search that returns the first input with a matching identifier, or null; with
     * duplicate identifiers only the first is reachable.
     */
    public MachineSubMenuInputs getInput(String identifier) {
        for (MachineSubMenuInputs input : mInputs) {
            if (input.getIdentifier().equals(identifier)) {
                return input;
            }
        }
        return null;
    }

    /**
     * Same first-match-or-null search over the outputs.
     */
    public MachineSubMenuOutputs getOutput(String identifier) {
        for (MachineSubMenuOutputs output : mOutputs) {
            if (output.getIdentifier().equals(identifier)) {
                return output;
            }
        }

        return null;
    }

    /**
     * Check if values are input for list calculations
     *
     * @return true if every input has a selected list value or a non-zero value
     */
    public boolean validate() {
        // Starts true and is ANDed once per input, so a single input with no list choice and a
        // value of exactly 0.0 gives false; an empty input list gives true.
        boolean flag = true;
        for (MachineSubMenuInputs input : getInputs()) {
            if (input.getSelectedListValue() != null) {
                flag &= true;
            } else if (input.getValue() != 0.0) {
                flag &= true;
            } else {
                flag &= false;
            }
        }
        return flag;
    }

    /**
     * Dependency validation is not supported by default.
     */
    public boolean validateDependencies() {
        return false;
    }

    public void initializeProperties() {
        // Covers each main input, its direct sub-inputs and its dependents; deeper nesting is not
        // visited.
        for( MachineSubMenuInputs mainInput: getInputs() ) {
            mainInput.initialize();

            if( mainInput.getInputs() != null )
                for( MachineSubMenuInputs subInput1: mainInput.getInputs()) {
                    subInput1.initialize();
                }

            // Similarly initialize this main input's dependents
            if( mainInput.getDependents() != null )
                for( MachineSubMenuInputs dependent: mainInput.getDependents()) {
                    dependent.initialize();
                }
        }
    }

    public void clear() {

        for( MachineSubMenuInputs input : getInputs()) {
            // Clear input values
            input.setValue(0);
            // A null selection together with value 0 is the state validate counts as not entered.
            input.setSelectedListValue(null);
            input.setMachineSubMenuCalculatedDropDownValueStr( null );

            // Check this main input's inputs
            if( input.getInputs() != null )
                for( MachineSubMenuInputs subInput: input.getInputs()) {
                    subInput.setValue(0);
                    subInput.setSelectedListValue(null);
                    subInput.setMachineSubMenuCalculatedDropDownValueStr( null );
                }

            // Similarly clear this main input's dependents
            if( input.getDependents() != null )
                for( MachineSubMenuInputs dependent: input.getDependents()) {
                    dependent.setValue(0);
                    dependent.setSelectedListValue(null);
                    dependent.setMachineSubMenuCalculatedDropDownValueStr( null );
                }
        }

        // Clear outputs as well
        for( MachineSubMenuOutputs output: getOutputs() ) {
            output.setFinalCalcValue(0);
            output.setStringValue( null );
        }

        // Pushes the zeroed lists to the service so the shown values clear as well; a calculator
        // service must be set.
        getCalculatorService().propagateInputs(this, getInputs());
        getCalculatorService().propagateOutputs(this, getOutputs());
    }

    public void saveState(Bundle bundle) {
        for( MachineSubMenuInputs machineInput: mInputs ) {
            // Keys are the identifier plus _value and the identifier plus
            // _selected_list_value_title; restoreState reads the same keys, so identifiers must be
            // unique and must not change between save and restore.
            bundle.putDouble(machineInput.getIdentifier() + "_value", machineInput.getValue() );

            if ( machineInput.getSelectedListValue() != null ) {
                bundle.putString(machineInput.getIdentifier() + "_selected_list_value_title", machineInput.getSelectedListValue().getTitle());
            }
        }
    }

    public void restoreState(Bundle bundle) {
        for( MachineSubMenuInputs machineInput: mInputs ) {
            machineInput.setValue( bundle.getDouble(machineInput.getIdentifier() + "_value", 0.0 ));

            String selectedValueTitle = bundle.getString(machineInput.getIdentifier() + "_selected_list_value_title");
            // Selects the first option whose title matches. If none matches, the current selection
            // stays as it is, which also happens when an angle conversion has rewritten the titles
            // since the save.
            if ( selectedValueTitle != null && machineInput.getValues() != null ) {
                for( MachineValues listValue: machineInput.getValues() ) {
                    if ( listValue.getTitle().equals( selectedValueTitle ) ) {
                        machineInput.setSelectedListValue(listValue);
                        break;
                    }
                }
            }
        }

        // Recalculates at once from the restored inputs, so a calculator service must already be
        // set.
        calculate();
    }

    public void calculateDependentInputs(MachineSubMenuInputs input) {

    }
}
