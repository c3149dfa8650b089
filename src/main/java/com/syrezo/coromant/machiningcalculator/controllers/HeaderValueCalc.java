/*
 * Holds a list of TuringModel header values and a current page index given at construction; the
 * class stores them and performs no calculation.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.TuringModel;

import java.util.ArrayList;

public class HeaderValueCalc {
    private static final String TAG = HeaderValueCalc.class.getSimpleName();
    ArrayList<TuringModel> headerChildValuesList;
    int mCurrentPage;

    public HeaderValueCalc(ArrayList<TuringModel> headerChildValuesList, int currentPage) {
        this.headerChildValuesList = headerChildValuesList;
        this.mCurrentPage = currentPage;
    }

}
