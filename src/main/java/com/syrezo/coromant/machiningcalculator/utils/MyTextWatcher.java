package com.syrezo.coromant.machiningcalculator.utils;

import com.google.android.material.textfield.TextInputEditText;
import com.syrezo.coromant.machiningcalculator.interfaces.TappingCutHoleSizeEditTextListener;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenu;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;

import java.util.ArrayList;

/**
 * Watches a tapping text row: stores the typed value in the page's input titled hint, as
 * ValueUpdatedWatcher does, then asks the listener to recompute the cut hole size.
 */
public class MyTextWatcher extends ValueUpdatedWatcher {

    private TappingCutHoleSizeEditTextListener mListener;

    public MyTextWatcher(TextInputEditText editText, int page, ArrayList<MachineSubMenu> submenu, String hint,
                         TappingCutHoleSizeEditTextListener listener) {
        super(submenu.get(page).getCalculator(), inputTitled(submenu.get(page), hint));
        this.mListener = listener;
    }

    private static MachineSubMenuInputs inputTitled(MachineSubMenu page, String title) {
        for (MachineSubMenuInputs input : page.getInputs()) {
            if (input.getTitle().equals(title)) {
                return input;
            }
        }
        return null;
    }

    @Override
    public void onTextChanged(CharSequence rawInput, int start, int before, int count) {
        super.onTextChanged(rawInput, start, before, count);
        mListener.onTappingCutHoleSizeEditTextListener();
    }
}
