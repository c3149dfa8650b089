package com.syrezo.coromant.machiningcalculator.model;

import com.google.gson.annotations.Expose;
import com.syrezo.coromant.machiningcalculator.utils.LocalizedString;

import java.util.ArrayList;

/**
 * Model class for a main menu: one process with its calculators, and optionally an alternate set
 * of calculators for round inserts.
 */
public class MachineMainMenu {
    @Expose
    private String id;
    @Expose
    private String title;
    @Expose
    private boolean enabled;
    @Expose
    private ArrayList<MachineSubMenu> submenu;
    @Expose
    private ArrayList<MachineSubMenu> alternateSubmenu;
    private CalculatorService calculatorService;
    private CalculatorService alternateCalculatorService;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return LocalizedString.get(title);
    }

    public boolean getEnabled() {
        return enabled;
    }

    public ArrayList<MachineSubMenu> getSubmenu() {
        return submenu;
    }

    /**
     * null when the process has no alternate calculators.
     */
    public ArrayList<MachineSubMenu> getAlternateSubmenu() {
        return alternateSubmenu;
    }

    public CalculatorService getCalculatorService() {
        return calculatorService;
    }

    public void setCalculatorService(CalculatorService calculatorService) {
        this.calculatorService = calculatorService;
    }

    public void setAlternateCalculatorService(CalculatorService alternateCalculatorService) {
        this.alternateCalculatorService = alternateCalculatorService;
    }
}
