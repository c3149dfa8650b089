/*
 * Callback that reports a bottom-sheet item click by handing over the whole list of
 * FullBottomSheet entries.
 */
package com.syrezo.coromant.machiningcalculator.interfaces;

import com.syrezo.coromant.machiningcalculator.model.FullBottomSheet;

import java.util.ArrayList;

public interface BottomSheetClickListener
{
    void onItemClick(ArrayList<FullBottomSheet> checkNames);
}
