/*
 * Drives the tapping and reaming calculators through Screen, tapping rows and typing into fields
 * as a user would, then checks the result card and the page texts. Screen.result() is compared as
 * label, unit and value. In the hole-size calculator each swipe() moves to the next result page,
 * in the order mm pre-hole, inch pre-hole, mm tolerance, inch tolerance, thread percentage. Values
 * typed on one calculator carry into the next one opened from the same list, so the carry-forward
 * tests depend on opening their pages in the order shown.
 */
package com.syrezo.coromant.machiningcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TappingReamingTest {

    /**
     * Sets the unit to inch on the settings screen, then backs out twice so that callers go on
     * with a tap such as "Tapping".
     */
    private static Screen inch() {
        return Screen.open("Settings").tap("Unit").tap("Inch").back().back();
    }

    @Test
    public void cutHoleSizeOfM10ShowsPreHoleToleranceAndThreadPercentage() {
        Screen screen = Screen.open("Tapping", "Cut hole size").tap("Standard").tap("M").tap("Tolerance class").tap("6H")
                .tap("Thread diameter").tap("M10");
        // M10 has one pitch, which is selected by itself
        assertTrue(screen.text().contains("Pitch (TP)\n1.5"));
        assertEquals(Arrays.asList("Pre-hole diameter", "mm", "8.500"), screen.result());
        screen.type("Used pre-hole diameter", "8.6");
        // The inch page shows the listed 8.5 mm and not the typed 8.6: 8.5 / 25.4 = 0.33465, shown
        // to four places as 0.3346.
        assertEquals(Arrays.asList("Pre-hole diameter", "inch", "0.3346"), screen.swipe().result());
        assertEquals(Arrays.asList("Pre-hole tolerance", "mm", "8.376 - 8.676"), screen.swipe().result());
        // 8.376 / 25.4 = 0.32976 is shown as 0.33, with the trailing zero dropped, and 8.676 /
        // 25.4 = 0.34157 is shown as 0.342.
        assertEquals(Arrays.asList("Pre-hole tolerance", "inch", "0.33 - 0.342"), screen.swipe().result());
        // Uses the typed 8.6: (10 - 8.6) * 76.88 / 1.5 = 71.75, shown as 71.8.
        assertEquals(Arrays.asList("Thread percentage", "%", "71.8"), screen.swipe().result());
    }

    @Test
    public void inchThreadUnc14In20GivesItsHoleSizeInInchMode() {
        Screen screen = inch().tap("Tapping").tap("Cut hole size").tap("Standard").tap("UNC")
                .tap("Tolerance class").tap("2B").tap("Thread diameter").tap("1/4");
        // Like M10's pitch, the single TPI of 1/4 is picked without a tap.
        assertTrue(screen.text().contains("Threads per inch (TPI)\n20"));
        assertEquals(Arrays.asList("Pre-hole diameter", "mm", "5.100"), screen.result());
        // In inch mode the field's label gains "[inch]", so type() has to name it in full.
        screen.type("Used pre-hole diameter [inch]", "0.2");
        // The mm page still comes first in inch mode; 5.1 / 25.4 = 0.20079 is shown as 0.2008.
        assertEquals(Arrays.asList("Pre-hole diameter", "inch", "0.2008"), screen.swipe().result());
        assertEquals(Arrays.asList("Pre-hole tolerance", "mm", "4.978 - 5.258"), screen.swipe().result());
        // 4.978 / 25.4 = 0.19598 and 5.258 / 25.4 = 0.20701, both shown to three places.
        assertEquals(Arrays.asList("Pre-hole tolerance", "inch", "0.196 - 0.207"), screen.swipe().result());
        // (0.25 in - 0.2 in) * 76.88 / 0.05 in
        assertEquals(Arrays.asList("Thread percentage", "%", "76.9"), screen.swipe().result());
    }

    @Test
    public void pickingOneOfSeveralPitchesShowsItsHoleSize() {
        Screen screen = Screen.open("Tapping", "Cut hole size").tap("Standard").tap("MF").tap("Tolerance class").tap("6H")
                .tap("Thread diameter").tap("M10");
        // With two pitches none is picked by itself, so the hole size reads 0.000 until one is
        // tapped.
        assertEquals("0.000", screen.result().get(2));
        screen.tap("Pitch (TP)");
        assertEquals(Arrays.asList("1", "1.25"), screen.texts());
        screen.tap("1.25").type("Used pre-hole diameter", "8.8");
        assertEquals(Arrays.asList("Pre-hole diameter", "mm", "8.800"), screen.result());
        // Two swipes pass over the inch page and land on the mm tolerance.
        assertEquals("8.647 - 8.912", screen.swipe().swipe().result().get(2));
        // (10 - 8.8) * 76.88 / 1.25
        assertEquals("73.8", screen.swipe().swipe().result().get(2));
    }

    @Test
    public void earlierTappingChoicesClearTheLaterOnesAndFormHasNoTolerance() {
        Screen screen = Screen.open("Tapping", "Cut hole size").tap("Standard").tap("M").tap("Tolerance class").tap("6H")
                .tap("Thread diameter").tap("M10").tap("Standard").tap("MF");
        // Picking the standard again leaves tolerance class, thread diameter and pitch without
        // values.
        assertTrue(screen.text().contains("Standard\nMF\nTolerance class\nThread diameter\nPitch (TP)\nUsed"));
        screen.tap("Operation").tap("Form");
        // With Form, the tolerance class row reads Not applicable instead of offering a choice.
        assertTrue(screen.text().contains("Standard\nTolerance class\nNot applicable\nThread diameter\nPitch (TP)\nUsed"));
        assertEquals(Arrays.asList("M", "MF", "UNC", "UNF", "EGM"), screen.tap("Standard").texts());
        screen.tap("M").tap("Thread diameter").tap("M10");
        assertEquals(Arrays.asList("Pre-hole diameter", "mm", "9.300"), screen.result());
        // Form has no pre-hole tolerance, so that page shows N/A.
        assertEquals(Arrays.asList("Pre-hole tolerance", "mm", "N/A"), screen.swipe().swipe().result());
    }

    @Test
    public void tappingCalculatorsComputeAndCarryTheirValuesForward() {
        Screen screen = Screen.open("Tapping", "Cutting speed").type("Tap diameter", "10").type("Spindle speed", "1000");
        // pi * 10 mm * 1000 r/min / 1000 = 31.4 m/min.
        assertEquals(Arrays.asList("Cutting speed", "m/min", "31.4"), screen.result());
        screen.back().tap("Spindle speed").type("Cutting speed", "30");
        // 1000 * 30 / (pi * 10) = 954.9, shown as 955; the tap diameter from the previous page is
        // carried over.
        assertEquals(Arrays.asList("Spindle speed", "r/min", "955"), screen.result());
        assertTrue(screen.text().contains("Tap diameter [mm]: 10.00"));
        screen.back().tap("Penetration rate").type("Pitch", "1.5");
        // The unrounded speed is used: 954.93 * 1.5 = 1432.4, whereas 955 * 1.5 would give 1432.5.
        assertEquals(Arrays.asList("Penetration rate", "mm/min", "1432.4"), screen.result());
        screen.back().tap("Time in cut").type("Thread length", "20");
        // 1.68 s is twice 20 / 1432.4 min (0.838 s).
        assertEquals(Arrays.asList("Time in cut", "s", "1.68"), screen.result());
        screen.back().tap("Total cycle time").type("Holes per component", "10");
        // 10 * 1.6756 = 16.756 gives 16.76; the shown 1.68 would have given 16.80, so the
        // unrounded time is carried.
        assertEquals(Arrays.asList("Total cycle time", "s", "16.76"), screen.result());
    }

    @Test
    public void zeroOrEmptyInputKeepsTheResultAndTheClearIconEmptiesThePage() {
        Screen screen = Screen.open("Tapping", "Cutting speed").type("Tap diameter", "10").type("Spindle speed", "1000");
        screen.type("Spindle speed", "0");
        // A zero input leaves the last result standing instead of recomputing.
        assertEquals("31.4", screen.result().get(2));
        screen.type("Spindle speed", "");
        assertEquals("31.4", screen.result().get(2));
        screen.tap(R.id.clear_icon);
        // The clear icon sets the result to 0.0 and empties every field; the labels keep their
        // units.
        assertEquals(Arrays.asList("Cutting speed", "m/min", "0.0"), screen.result());
        assertTrue(screen.texts().containsAll(Arrays.asList("Tap diameter [mm]: ", "Spindle speed [r/min]: ")));
    }

    @Test
    public void aTypedSpindleSpeedOrTimeInCutStandsWhenItsSubValuesAreEmpty() {
        Screen screen = Screen.open("Tapping", "Penetration rate").type("Spindle speed", "600").type("Pitch", "1.25");
        // 600 * 1.25 = 750.0, computed with no tap diameter or cutting speed given.
        assertEquals(Arrays.asList("Penetration rate", "mm/min", "750.0"), screen.result());
        // The two back() calls leave the page and the tapping list before Reaming is tapped.
        screen.back().back().tap("Reaming").tap("Total cycle time").type("Time in cut", "6").type("Holes per component", "7");
        // 6 s * 7 holes = 42.00 s, with nothing typed below time in cut.
        assertEquals(Arrays.asList("Total cycle time", "s", "42.00"), screen.result());
    }

    @Test
    public void tappingCalculatorsInInch() {
        Screen screen = inch().tap("Tapping").tap("Cutting speed").type("Tap diameter [inch]", "0.5").type("Spindle speed", "1000");
        // pi * 0.5 in * 1000 r/min / 12 = 130.9 ft/min.
        assertEquals(Arrays.asList("Cutting speed", "ft/min", "130.9"), screen.result());
        screen.back().tap("Spindle speed").type("Cutting speed", "100");
        // 12 * 100 / (pi * 0.5) = 763.9, shown as 764.
        assertEquals(Arrays.asList("Spindle speed", "r/min", "764"), screen.result());
    }

    @Test
    public void drillSelectionGivesTheHoleSizeBeforeReaming() {
        Screen screen = Screen.open("Reaming", "Drill selection").type("Reamer diameter", "10")
                .tap("ISO Group").tap("P - Steel").tap("Main Group").tap("1 - Unalloyed steel");
        assertEquals(Arrays.asList("1 - Low carbon, C up to 0.25 %", "2 - Medium carbon, C over 0.25 up to 0.55 %",
                "3 - High carbon, C over 0.55 %"), screen.tap("Sub Group").texts());
        screen.tap("2 - Medium carbon, C over 0.25 up to 0.55 %");
        assertEquals(Arrays.asList("Hole size before reaming", "mm", "9.80"), screen.result());
        screen.type("Reamer diameter", "12");
        // At 12 mm the hole size becomes a range instead of the single value shown for 10 mm.
        assertEquals("11.70 - 11.80", screen.result().get(2));
        // A new ISO group clears the later groups and computes nothing for groups not chosen
        screen.tap("ISO Group").tap("K - Cast iron");
        // The result keeps its last value, while the main and sub group rows are left empty.
        assertEquals(Arrays.asList("Hole size before reaming", "mm", "11.70 - 11.80", "Reamer diameter [mm]: 12",
                "ISO Group", "K - Cast iron", "Main Group", "Sub Group"), screen.texts());
    }

    @Test
    public void reamingInInch() {
        Screen screen = inch().tap("Reaming").tap("Drill selection").type("Reamer diameter", "0.5")
                .tap("ISO Group").tap("N - Non ferrous metals").tap("Main Group").tap("1 - Aluminium alloys")
                .tap("Sub Group").tap("1 - Wrought, not heat treatable");
        // 12.7 mm: stock 0.3 to 0.4 mm
        assertEquals(Arrays.asList("Hole size before reaming", "inch", ".484 - .488"), screen.result());
        screen.back().tap("Cutting speed").type("Spindle speed", "1000");
        // The reamer diameter carries over to the cutting speed page, shown to four places.
        assertTrue(screen.text().contains("Reamer diameter [inch]: 0.5000"));
        assertEquals(Arrays.asList("Cutting speed", "ft/min", "130.9"), screen.result());
    }

    @Test
    public void reamingCalculatorsComputeAndCarryTheirValuesForward() {
        Screen screen = Screen.open("Reaming", "Cutting speed").type("Reamer diameter", "10").type("Spindle speed", "1000");
        assertEquals(Arrays.asList("Cutting speed", "m/min", "31.4"), screen.result());
        screen.back().tap("Spindle speed").type("Cutting speed", "100");
        // 1000 * 100 / (pi * 10) = 3183.1, shown as 3183.
        assertEquals(Arrays.asList("Spindle speed", "r/min", "3183"), screen.result());
        screen.back().tap("Feed speed").type("Feed per revolution", "0.2");
        // 3183.1 r/min * 0.2 mm/r = 636.6 mm/min.
        assertEquals(Arrays.asList("Feed speed", "mm/min", "636.6"), screen.result());
        screen.back().tap("Time in cut").type("Hole depth", "30");
        // 30 / 636.6 min = 2.827 s, counted once, unlike the doubled time of the tapping page.
        assertEquals(Arrays.asList("Time in cut", "s", "2.83"), screen.result());
        screen.back().tap("Total cycle time").type("Holes per component", "4");
        // 4 * 2.827 = 11.31, from the unrounded time.
        assertEquals(Arrays.asList("Total cycle time", "s", "11.31"), screen.result());
    }
}
