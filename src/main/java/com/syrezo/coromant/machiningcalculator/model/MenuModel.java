/*
 * Builds the calculator menu tree from the bundled MachiningData.json asset and attaches a
 * calculator object to each submenu entry. A single shared instance is created lazily by
 * getInstance, which requires InitializeContext to have stored a Context first. Construction
 * parses the JSON with Gson, then setupCalculators walks every main menu, creates calculators by
 * class name and submenu id, and groups each main menu's calculators under one CalculatorService.
 * Alternate submenus get a second service of their own. The lookup methods serve the parsed list,
 * and currentMainMenu holds whichever main menu a caller last set.
 */
package com.syrezo.coromant.machiningcalculator.model;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.syrezo.coromant.machiningcalculator.controllers.Calculator;
import com.syrezo.coromant.machiningcalculator.controllers.DrillingCuttingSpeedCalc;
import com.syrezo.coromant.machiningcalculator.controllers.DrillingFeedForceCalc;
import com.syrezo.coromant.machiningcalculator.controllers.DrillingFeedSpeedCalc;
import com.syrezo.coromant.machiningcalculator.controllers.DrillingPowerRequirementCalc;
import com.syrezo.coromant.machiningcalculator.controllers.DrillingRecommendedCoolantFlow;
import com.syrezo.coromant.machiningcalculator.controllers.DrillingSpindleSpeedCalc;
import com.syrezo.coromant.machiningcalculator.controllers.DrillingTimeInCutCalc;
import com.syrezo.coromant.machiningcalculator.controllers.DrillingTorqueCalc;
import com.syrezo.coromant.machiningcalculator.controllers.DrillingTotalCycleTimeCalc;
import com.syrezo.coromant.machiningcalculator.controllers.MCCuttingSpeedCalculatorRoundInserts;
import com.syrezo.coromant.machiningcalculator.controllers.MCFeedSpeedCalculatorRoundInserts;
import com.syrezo.coromant.machiningcalculator.controllers.MCPowerRequirementCalculatorRoundInserts;
import com.syrezo.coromant.machiningcalculator.controllers.MCSpindleSpeedCalculatorRoundInserts;
import com.syrezo.coromant.machiningcalculator.controllers.MetalRemovalRateCalculatorRoundInserts;
import com.syrezo.coromant.machiningcalculator.controllers.MillingCuttingSpeedCalculator;
import com.syrezo.coromant.machiningcalculator.controllers.MillingMetalRemovalRateCalc;
import com.syrezo.coromant.machiningcalculator.controllers.MillingPowerRequirementCalc;
import com.syrezo.coromant.machiningcalculator.controllers.MillingSpindleSpeedCalc;
import com.syrezo.coromant.machiningcalculator.controllers.MillingTableFeedCalc;
import com.syrezo.coromant.machiningcalculator.controllers.MillingTimeInCutCalc;
import com.syrezo.coromant.machiningcalculator.controllers.MillingTorqueCalc;
import com.syrezo.coromant.machiningcalculator.controllers.MillingTotalCycleTimeCalc;
import com.syrezo.coromant.machiningcalculator.controllers.PowerRequirementCalculatorRoundInserts;
import com.syrezo.coromant.machiningcalculator.controllers.ReamingCuttingSpeedCalc;
import com.syrezo.coromant.machiningcalculator.controllers.ReamingDrillSelectionCalc;
import com.syrezo.coromant.machiningcalculator.controllers.ReamingFeedSpeedCalc;
import com.syrezo.coromant.machiningcalculator.controllers.ReamingSpindleSpeedCalc;
import com.syrezo.coromant.machiningcalculator.controllers.ReamingTimeInCutCalc;
import com.syrezo.coromant.machiningcalculator.controllers.ReamingTotalCycleTimeCalc;
import com.syrezo.coromant.machiningcalculator.controllers.TappingCuttingSpeedCalc;
import com.syrezo.coromant.machiningcalculator.controllers.TappingHoleSizeCalculator;
import com.syrezo.coromant.machiningcalculator.controllers.TappingPenetrationRateCalc;
import com.syrezo.coromant.machiningcalculator.controllers.TappingSpindleSpeedCalc;
import com.syrezo.coromant.machiningcalculator.controllers.TappingTimeInCutCalc;
import com.syrezo.coromant.machiningcalculator.controllers.TappingTotalCycleTimeCalc;
import com.syrezo.coromant.machiningcalculator.controllers.TurningCuttingSpeedCalc;
import com.syrezo.coromant.machiningcalculator.controllers.TurningMetalRemovalRateCalc;
import com.syrezo.coromant.machiningcalculator.controllers.TurningPowerRequirementCalc;
import com.syrezo.coromant.machiningcalculator.controllers.TurningSpindleSpeedCalc;
import com.syrezo.coromant.machiningcalculator.controllers.TurningTimeInCutCalc;
import com.syrezo.coromant.machiningcalculator.utils.PreferenceUtil;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the components of the machining calculator network of controlling logic
 */
public class MenuModel {

    /**
     * Selected main menu, null until setCurrentMainMenu is called; it lives on the single
     * instance, so every caller of getInstance sees the same value.
     */
    private MachineMainMenu currentMainMenu;
    /**
     * Static so getInstance can check it before any instance exists; the first non-null value
     * given to InitializeContext is the one kept.
     */
    private static Context _context;
    /**
     * Parsed menu tree, filled once by the constructor and returned by the getters as this same
     * list object, so changes a caller makes to it show through to every other caller.
     */
    private static List<MachineMainMenu> mMainMenu;
    //Singleton instance
    private static MenuModel _instance;

    /**
     * Instantiates a menu model
     * @param context
     */
    private MenuModel(Context context) {
        // Assigned here as well as in getInstance, so _instance is already set while
        // setupCalculators runs below.
        _instance = this;
        _context = context;
        String json = loadJSONFromAsset(context);
        // With this Gson setting, only fields annotated @Expose in the menu classes are read from
        // the JSON; fields without the annotation keep their Java defaults.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        // The anonymous TypeToken subclass keeps the generic List<MachineMainMenu> type, which a
        // plain class literal would lose, so Gson builds MachineMainMenu objects instead of
        // generic maps.
        Type listType = new TypeToken<List<MachineMainMenu>>() {
        }.getType();
        mMainMenu = gson.fromJson(json, listType);
        // Runs after parsing because it needs each submenu's class name, id, inputs and outputs
        // from the JSON.
        setupCalculators();
    }

    /**
     * Getting all the Calculators initialized
     */
    private void setupCalculators() {
        // Each main menu gets its own fresh CalculatorService, so calculators are grouped per menu
        // and no service spans two menus.
        for (MachineMainMenu mainMenu : mMainMenu) {
            List<MachineSubMenu> submenu = mainMenu.getSubmenu();
            ArrayList<Calculator> calculators = new ArrayList<>();
            CalculatorService service = new CalculatorService();
            for (MachineSubMenu machineSubMenu : submenu) {
                // A submenu whose class name and id match no branch gets a null calculator; it is
                // left out of the service but still gets its parent id below.
                machineSubMenu.setCalculator(getCalculatorWithName(machineSubMenu.getCalculatorClass(),
                        machineSubMenu.getId(),
                        machineSubMenu.getInputs(), machineSubMenu.getOutputs()));
                if (machineSubMenu.getCalculator() != null) {
                    // The service is attached before initializeProperties runs, so the calculator
                    // already holds it during initialization.
                    machineSubMenu.getCalculator().setCalculatorService(service); //associate calculator with service
                    machineSubMenu.getCalculator().initializeProperties();
                    calculators.add(machineSubMenu.getCalculator());
                    //Swaps to lead angles when that preference is set
                    if(PreferenceUtil.getInstance(getContext()).getAngle() == 1) {
                        machineSubMenu.getCalculator().convertToLeadAngles();
                    }
                }

                // Records the owning main menu id on every submenu, including those left without a
                // calculator.
                machineSubMenu.setParentId(mainMenu.getId());

            }
            // The list handed to the service holds only the non-null calculators, in submenu
            // order.
            service.setCalculators(calculators);
            mainMenu.setCalculatorService(service);
            // Alternate submenus are optional; when present they are wired the same way but to a
            // separate service, so their calculators never join the primary group.
            List<MachineSubMenu> alternate = mainMenu.getAlternateSubmenu();
            if (alternate != null) {
                ArrayList<Calculator> alternateCalculators = new ArrayList<>();
                CalculatorService alternateService = new CalculatorService();
                for (MachineSubMenu machineSubMenu : alternate) {
                    machineSubMenu.setCalculator(getCalculatorWithName(machineSubMenu.getCalculatorClass(),
                            machineSubMenu.getId(),
                            machineSubMenu.getInputs(), machineSubMenu.getOutputs()));
                    if (machineSubMenu.getCalculator() != null) {
                        machineSubMenu.getCalculator().setCalculatorService(alternateService); //associate calculator with service
                        machineSubMenu.getCalculator().initializeProperties();
                        alternateCalculators.add(machineSubMenu.getCalculator());
                        //Swaps to lead angles when that preference is set
                        if(PreferenceUtil.getInstance(getContext()).getAngle() == 1) {
                            machineSubMenu.getCalculator().convertToLeadAngles();
                        }
                    }
                    machineSubMenu.setParentId(mainMenu.getId());
                }

                alternateService.setCalculators(alternateCalculators);
                mainMenu.setAlternateCalculatorService(alternateService);
            }

        }
    }

    /**
     * Creates the calculator matching the given class name and submenu id
     *
     * @param name
     * @return
     */
    private Calculator getCalculatorWithName(String name, String id, ArrayList<MachineSubMenuInputs>inputs,
                                    ArrayList<MachineSubMenuOutputs>outputs) {
        // Logs every lookup, matched or not, under the tag "Calculator: ".
        Log.i("Calculator: ", name + " " + id);
        // Branches are tested top to bottom and the first match wins. The generic names
        // CuttingSpeedCalculator and SpindleSpeedCalculator are told apart only by the submenu id.
        // For example, CuttingSpeedCalculator with id 31 yields DrillingCuttingSpeedCalc and with
        // id 42 yields TappingCuttingSpeedCalc, while the same name with an id such as 21 matches
        // nothing and falls through to null.
        if(name.equals("CuttingSpeedCalculator") && id.equals("11")){
            return new TurningCuttingSpeedCalc(inputs,outputs);
        }else if(name.equals("SpindleSpeedCalculator") && id.equals("12")){
            return new TurningSpindleSpeedCalc(inputs,outputs);
        }else if(name.equals("MetalRemovalRateCalculator") && id.equals("13")){
            return new TurningMetalRemovalRateCalc(inputs,outputs);
        }else if(name.equals("PowerRequirementCalculator") && id.equals("14")){
            return new TurningPowerRequirementCalc(inputs,outputs);
        }else if(name.equals("TurningTimeInCutCalculator") && id.equals("15")) {
            return new TurningTimeInCutCalc(inputs, outputs);
        }else if(name.equals("MCCuttingSpeedCalculator")) {
            return new MillingCuttingSpeedCalculator(inputs, outputs);
        }else if(name.equals("MCSpindleSpeedCalculator")) {
            return new MillingSpindleSpeedCalc(inputs,outputs);
        }else if(name.equals("MCFeedSpeedCalculator")) {
            return new MillingTableFeedCalc(inputs,outputs);
        }else if(name.equals("MCMetalRemovalRateCalculator")) {
            return new MillingMetalRemovalRateCalc(inputs,outputs);
        }else if(name.equals("MCTimeInCutCalculator")) {
            return new MillingTimeInCutCalc(inputs,outputs);
        }else if(name.equals("MCTotalCycleTimeCalculator")) {
            return new MillingTotalCycleTimeCalc(inputs,outputs);
        }else if(name.equals("MCPowerRequirementCalculator")) {
            return new MillingPowerRequirementCalc(inputs,outputs);
        }else if(name.equals("MCTorqueCalculator")){
            return new MillingTorqueCalc(inputs,outputs);
        }else if(name.equals("CuttingSpeedCalculator") && id.equals("31")) {
            return new DrillingCuttingSpeedCalc(inputs,outputs);
        }else if(name.equals("SpindleSpeedCalculator") && id.equals("32")) {
            return new DrillingSpindleSpeedCalc(inputs,outputs);
        }else if(name.equals("DCFeedSpeedCalculator")) {
            return new DrillingFeedSpeedCalc(inputs,outputs);
        }else if(name.equals("DCTimeInCutCalculator")) {
            return new DrillingTimeInCutCalc(inputs,outputs);
        }else if(name.equals("DCTotalCycleTimeCalculator")) {
            return new DrillingTotalCycleTimeCalc(inputs,outputs);
        }else if(name.equals("DCPowerRequirementCalculator")) {
            return new DrillingPowerRequirementCalc(inputs,outputs);
        }else if(name.equals("DCTorqueCalculator")) {
            return new DrillingTorqueCalc(inputs,outputs);
        }else if(name.equals("DCFeedForceCalculator")) {
            return new DrillingFeedForceCalc(inputs,outputs);
        }else if(name.equals("DCCoolantCalculator")) {
            return new DrillingRecommendedCoolantFlow(inputs,outputs);
        }else if(name.equals("TapHoleSizeCalculator")) {
            return new TappingHoleSizeCalculator(inputs,outputs);
        }else if(name.equals("CuttingSpeedCalculator") && id.equals("42")) {
            return new TappingCuttingSpeedCalc(inputs,outputs);
        }else if(name.equals("SpindleSpeedCalculator") && id.equals("43")) {
            return new TappingSpindleSpeedCalc(inputs,outputs);
        }else if(name.equals("TapPenetrationRateCalculator")) {
            return new TappingPenetrationRateCalc(inputs,outputs);
        }else if(name.equals("TapTimeInCutCalculator")) {
            return new TappingTimeInCutCalc(inputs,outputs);
        }else if(name.equals("TapTotalCycleTimeCalculator")) {
            return new TappingTotalCycleTimeCalc(inputs,outputs);
        }else if(name.equals("ReamingHoleSizeCalculator")) {
            return new ReamingDrillSelectionCalc(inputs,outputs);
        }
        else if(name.equals("CuttingSpeedCalculator") && id.equals("52")) {
            return new ReamingCuttingSpeedCalc(inputs,outputs);
        }else if(name.equals("SpindleSpeedCalculator") && id.equals("53")) {
            return new ReamingSpindleSpeedCalc(inputs,outputs);
        }else if(name.equals("ReamingFeedSpeedCalculator")) {
            return new ReamingFeedSpeedCalc(inputs,outputs);
        }else if(name.equals("ReamingTimeInCutCalculator")) {
            return new ReamingTimeInCutCalc(inputs,outputs);
        }else if(name.equals("ReamingTotalCycleTimeCalculator")) {
            return new ReamingTotalCycleTimeCalc(inputs,outputs);
        }else if(name.equals("MetalRemovalRateCalculatorRoundInserts")) {
            return new MetalRemovalRateCalculatorRoundInserts(inputs,outputs);
        }else if(name.equals("PowerRequirementCalculatorRoundInserts")) {
            return new PowerRequirementCalculatorRoundInserts(inputs,outputs);
        }else if(name.equals("MCCuttingSpeedCalculatorRoundInserts")) {
            return new MCCuttingSpeedCalculatorRoundInserts(inputs,outputs);
        }else if(name.equals("MCSpindleSpeedCalculatorRoundInserts")) {
            return new MCSpindleSpeedCalculatorRoundInserts(inputs,outputs);
        }
        else if(name.equals("MCFeedSpeedCalculatorRoundInserts")) {
            return new MCFeedSpeedCalculatorRoundInserts(inputs,outputs);
        }
        else if(name.equals("MCPowerRequirementCalculatorRoundInserts")) {
            return new MCPowerRequirementCalculatorRoundInserts(inputs,outputs);
        }
        // Reached for any name not listed above, or for a generic name paired with an unlisted id;
        // the caller then leaves that submenu without a calculator.
        return null;
    }

    /**
     * Initialize the model's context
     *
     * @param context
     */
    public static void InitializeContext(Context context) {
        // Once a context is stored, later calls are ignored, so the model keeps the first context
        // passed in.
        if (_context == null) {
            _context = context;
        }
    }

    /**
     * Gets the machine model
     * @return
     */
    public static MenuModel getInstance() {
        if (_context == null) {
            // Throws instead of returning null, so a missing InitializeContext call fails at the
            // first access.
            throw new ExceptionInInitializerError("Please call MenuModel.InitializeContext() first");
        }

        // Lazy creation: the JSON is parsed and the calculators are built only on the first call,
        // and later calls return the same object.
        if (_instance == null) {
            _instance = new MenuModel(_context);
        }
        return _instance;
    }

    /**
     * Gets the context
     * @return context
     */
    public Context getContext() {
        return _context;
    }

    /**
     * Gets a list of menu items
     * @return
     */
    public List<MachineMainMenu> getMenuItems() {
        return mMainMenu;
    }

    /**
     * Returns a list of all the submenu items
     * @return
     */
    public List<MachineSubMenu> getAllSubmenuItems() {
        // Collects only each main menu's primary submenus; alternate submenus are not included.
        ArrayList<MachineSubMenu> allSubmenus = new ArrayList<>();
        for (MachineMainMenu mainMenu : mMainMenu) {
            allSubmenus.addAll(mainMenu.getSubmenu());
        }
        return allSubmenus;
    }

    /**
     * Returns the main menu item with the given id
     * @param id
     * @return
     */
    public MachineMainMenu getMenuItem(String id) {
        // Linear search by id that returns the first main menu whose id equals the argument, or
        // null when none matches.
        for (MachineMainMenu mainMenu : mMainMenu) {
            if (mainMenu.getId().equals(id)) {
                return mainMenu;
            }
        }
        return null;
    }

    /**
     * Returns list of submenu items based on id
     * @param id
     * @return
     */
    public List<MachineSubMenu> getSubmenuItems(String id) {
        // Same search as getMenuItem, but yields that menu's primary submenu list, again null when
        // no main menu has the id.
        for (MachineMainMenu mainMenu : mMainMenu) {
            if (mainMenu.getId().equals(id)) {
                return mainMenu.getSubmenu();
            }
        }
        return null;
    }

    /**
     * Gets the current main menu
     * @return
     */
    public MachineMainMenu getCurrentMainMenu() {
        return currentMainMenu;
    }

    /**
     * Sets the current main menu
     * @param currentMainMenu
     */
    public void setCurrentMainMenu(MachineMainMenu currentMainMenu) {
        this.currentMainMenu = currentMainMenu;
    }

    /**
     * Load the json file from assets
     * @param context
     * @return
     */
    private static String loadJSONFromAsset(Context context) {
        String json = null;
        try {

            // Opens the asset bundled with the app under this fixed file name.
            InputStream is = context.getAssets().open("MachiningData.json");

            // Sizes the buffer from the stream's reported available byte count, and one read call
            // then copies into it.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            // Decoded as UTF-8 into the JSON text that the constructor hands to Gson.
            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            // An IOException is printed and turned into a null result for the constructor.
            return null;
        }
        return json;
    }
}
