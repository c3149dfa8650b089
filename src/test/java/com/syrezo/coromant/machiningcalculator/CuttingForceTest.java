/*
 * Robolectric tests of the material chooser behind the power pages. The chooser picks the ISO
 * group, main group, sub group, manufacturing process and heat treatment one level after another,
 * shows a note when the chain is partial, and passes the chosen material's specific cutting force
 * to the power result on the turning, drilling and milling pages. Inputs are typed on the expanded
 * page (img_menu_button) before the chooser (img_menu_text_button) opens, because an incomplete
 * page refuses to open it.
 */
package com.syrezo.coromant.machiningcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.syrezo.coromant.machiningcalculator.activities.CuttingForceActivity;
import com.syrezo.coromant.machiningcalculator.activities.SubMenuActivity;
import com.syrezo.coromant.machiningcalculator.activities.ViewPagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CuttingForceTest {

    /**
     * Title of the dialog shown when the chooser is opened on a page without enough inputs.
     */
    private static final String NOT_ENOUGH = "Not enough information";

    /** Chooses P1.3.Z.HT (kc1 2000, mc 0.25) level by level and returns it with Done. */
    private static Screen chooseHardenedHighCarbonSteel(Screen screen) {
        return pickHardenedHighCarbonSteel(screen).tap("Done");
    }

    /**
     * Picks all five levels without Done, so a test can still change a level before confirming.
     */
    private static Screen pickHardenedHighCarbonSteel(Screen screen) {
        return screen.tap(R.id.img_menu_text_button)
                .tap("ISO Group").tap("P - Steel", R.id.radio_check)
                .tap("Main Group").tap("1 - Unalloyed steel", R.id.radio_check)
                .tap("Sub Group").tap("3 - High carbon, C over 0.55 %", R.id.radio_check)
                .tap("Manufacturing Process").tap("Z - Forged, rolled or drawn", R.id.radio_check)
                .tap("Heat Treatment").tap("HT - Hardened and tempered", R.id.radio_check);
    }

    /**
     * A drilling power page with diameter, speed and feed typed but no cutting force, ready for
     * the chooser.
     */
    private static Screen drillingPower() {
        return Screen.open("Drilling").tap("Power requirement").tap(R.id.img_menu_button)
                .type("Drill diameter", "20").type("Cutting speed", "100").type("Feed per revolution", "0.2");
    }

    @Test
    public void fullMaterialOnTurningPowerFillsKcAndPower() {
        Screen screen = Screen.open("Turning").tap("Power requirement").tap(R.id.img_menu_button)
                .type("Cutting speed", "200").type("Feed per revolution", "0.2").type("Depth of cut", "2");
        chooseHardenedHighCarbonSteel(screen);
        assertTrue(screen.activity() instanceof ViewPagerActivity);
        // The power of 200·2·0.2·2811/60000 ≈ 3.75 kW is shown rounded to a whole number, 4.
        assertTrue(screen.texts().contains("Specific cutting force [N/mm²]: 2811"));
        assertEquals(Arrays.asList("Power requirement", "kW", "4"), screen.texts().subList(0, 3));
    }

    @Test
    public void fullMaterialOnTurningPowerInInchTakesTheRakeAsInMetric() {
        Screen screen = Screen.open().tap(R.id.about_button).tap("Unit").tap("Inch").back().back()
                .tap("Turning").tap("Power requirement").tap(R.id.img_menu_button)
                .type("Cutting speed", "656").type("Feed per revolution", "0.008").type("Depth of cut", "0.08");
        chooseHardenedHighCarbonSteel(screen);
        // 656·0.08·0.008·405166/33000 ≈ 5.15, which is shown as 5 hp.
        assertTrue(screen.texts().contains("Specific cutting force [lbs/inch²]: 405166"));
        assertEquals(Arrays.asList("Power requirement", "hp", "5"), screen.texts().subList(0, 3));
    }

    @Test
    public void levelsOpenOneAfterTheOtherFromTheDatabase() {
        Screen screen = drillingPower().tap(R.id.img_menu_text_button).tap("Main Group");
        // Main Group opens nothing until an ISO group has been chosen.
        assertNull(screen.dialog());

        assertEquals(Arrays.asList("P - Steel", "M - Stainless steel", "K - Cast iron", "N - Non ferrous metals",
                "S - Heat resistant super alloys and titanium", "H - Hardened materials"), screen.tap("ISO Group").texts());
        screen.tap("K - Cast iron", R.id.radio_check);
        assertEquals(Arrays.asList("1 - Grey cast iron", "2 - Nodular cast iron"), screen.tap("Main Group").texts());
        screen.tap("2 - Nodular cast iron", R.id.radio_check);
        assertTrue(screen.texts().contains("2 - Nodular cast iron"));

        // Changing the ISO group drops the main group chosen under the old one, and Sub Group then
        // opens nothing again.
        screen.tap("ISO Group").tap("N - Non ferrous metals", R.id.radio_check);
        assertFalse(screen.texts().contains("2 - Nodular cast iron"));
        assertNull(screen.tap("Sub Group").dialog());
    }

    @Test
    public void theTappedLevelIsTheCheckedOne() {
        // The list reopens with the earlier pick still checked.
        Screen screen = drillingPower().tap(R.id.img_menu_text_button).tap("ISO Group").tap("P - Steel", R.id.radio_check).tap("ISO Group");
        RadioButton steel = (RadioButton) screen.view("P - Steel", R.id.radio_check);
        RadioButton castIron = (RadioButton) screen.view("K - Cast iron", R.id.radio_check);
        assertTrue(steel.isChecked());
        screen.tap("K - Cast iron", R.id.radio_check);
        assertTrue(castIron.isChecked());
    }

    @Test
    public void fullMaterialOnDrillingPowerFollowsThePointAngle() {
        Screen screen = chooseHardenedHighCarbonSteel(drillingPower());
        // 4.21 kW is 100·0.2·20·2529/240000. The 4.31 kW shown after choosing 118˚ matches a force
        // near 2586 N/mm², so the point angle changes the force taken from the material.
        assertTrue(screen.texts().contains("Specific cutting force [N/mm²]: 2529"));
        assertEquals("4.21", screen.texts().get(2));
        assertEquals("4.31", screen.tap(R.id.img_menu).tap("118˚").texts().get(2));
    }

    @Test
    public void fullMaterialOnMillingPowerUsesTheCutterValuesOfEarlierPages() {
        Screen screen = Screen.open("Milling").tap("Cutting speed")
                .type("Cutter diameter", "50").type("Spindle speed", "1000").type("Axial depth of cut", "2").back()
                .tap("Table feed").type("Feed per tooth", "0.2").type("Number of effective teeth", "4").type("Radial depth of cut", "10").back()
                .tap("Power requirement").tap(R.id.img_menu_button).type("Table feed", "400");
        chooseHardenedHighCarbonSteel(screen);
        // The cutter values come from the earlier Cutting speed and Table feed pages.
        // 10·2·400·2816/60000000 ≈ 0.375, which gives 0.38 kW.
        assertTrue(screen.texts().contains("Specific cutting force [N/mm²]: 2816"));
        assertEquals(Arrays.asList("Power requirement", "kW", "0.38"), screen.texts().subList(0, 3));
    }

    @Test
    public void anotherIsoGroupAfterAFullChainGivesItsOwnAverage() {
        Screen screen = pickHardenedHighCarbonSteel(drillingPower()).tap("ISO Group").tap("K - Cast iron", R.id.radio_check).tap("Done");
        // Choosing another ISO group after a full chain leaves only that group, so the note gives
        // the average of its 4 materials instead of an exact value.
        assertTrue(screen.text().contains("The specific cutting force kc1 = 1212 N/mm² is the average of 4 materials"));
    }

    @Test
    public void partialMaterialAsksAndGoesOnWithTheAverage() {
        Screen screen = drillingPower().tap(R.id.img_menu_text_button).tap("ISO Group").tap("P - Steel", R.id.radio_check).tap("Done");
        assertTrue(screen.texts().containsAll(Arrays.asList("Please note", "The specific cutting force kc1 = 1820 N/mm² is the average"
                + " of 10 materials (from 1500 to 2300). Select all levels for an exact value.")));

        // Cancel leaves the chooser open. Remove goes on to the page with a force based on that
        // average, and 3.84 kW is 100·0.2·20·2301/240000.
        screen.tap("Cancel");
        assertTrue(screen.activity() instanceof CuttingForceActivity);
        screen.tap("Done").tap("Remove");
        assertTrue(screen.texts().contains("Specific cutting force [N/mm²]: 2301"));
        assertEquals("3.84", screen.texts().get(2));
    }

    @Test
    public void incompletePageSaysNotEnoughInformation() {
        Screen screen = Screen.open("Turning").tap("Power requirement").tap(R.id.img_menu_text_button);
        assertEquals(NOT_ENOUGH, screen.texts().get(0));
        screen.tap("Cancel");
        assertTrue(screen.activity() instanceof ViewPagerActivity);
        assertNull(screen.dialog());

        screen.tap(R.id.img_menu_text_button).tap("I will start over");
        assertTrue(screen.activity() instanceof SubMenuActivity);
        screen.tap("Power requirement").tap(R.id.img_menu_button).type("Feed per revolution", "0.2").tap(R.id.img_menu_text_button);
        assertTrue(screen.activity() instanceof CuttingForceActivity);
    }
}
