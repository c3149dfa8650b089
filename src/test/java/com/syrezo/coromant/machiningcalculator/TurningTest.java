/*
 * Runs the turning calculators through Screen as a user would. Typed values fill a page's result.
 * R.id.img_menu_button expands a value such as cutting speed into its own inputs and collapses it
 * again. A swipe on R.id.viewpager moves to the next calculator, which picks up the previous
 * page's values. The round inserts entry swaps in calculators that also take an insert diameter.
 */
package com.syrezo.coromant.machiningcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TurningTest {

    @Test
    public void theListShowsTheCalculatorsAndTheRoundInsertsSwitchTheAlternates() {
        Screen screen = Screen.open("Turning");
        assertTrue(screen.texts().containsAll(Arrays.asList("Standard inserts", "Round inserts", "Cutting speed",
                "Spindle speed", "Metal removal rate", "Power requirement", "Time in cut")));

        assertTrue(screen.tap("Round inserts").tap("Metal removal rate").texts().contains("Insert diameter [mm]: "));
        // Going back and choosing the standard inserts brings back the page without that field.
        assertFalse(screen.back().tap("Standard inserts").tap("Metal removal rate").text().contains("Insert diameter"));
    }

    @Test
    public void cuttingSpeedIsCarriedToTheSpindleSpeedPage() {
        Screen screen = Screen.open("Turning", "Cutting speed").type("Machined diameter", "50").type("Spindle speed", "1000");
        // pi * 50 * 1000 / 1000 = 157.08, shown here as 157.
        assertEquals(Arrays.asList("Cutting speed", "m/min", "157"), screen.result());

        screen.swipe(R.id.viewpager);
        // The swipe carries both values into the spindle speed page, shown to one and two places.
        assertTrue(screen.texts().containsAll(Arrays.asList("Cutting speed [m/min]: 157.0", "Machined diameter [mm]: 50.00")));
        // 1000 * 200 / (pi * 50) = 1273.2, shown as 1273.
        assertEquals(Arrays.asList("Spindle speed", "r/min", "1273"), screen.type("Cutting speed", "200").result());
    }

    @Test
    public void metalRemovalRateTakesATypedOrAnExpandedCuttingSpeed() {
        Screen screen = Screen.open("Turning", "Metal removal rate").type("Depth of cut", "2").type("Feed per revolution", "0.2")
                .type("Cutting speed", "200");
        // 200 m/min * 2 mm * 0.2 mm/r = 80.0 cm³/min.
        assertEquals(Arrays.asList("Metal removal rate", "cm³/min", "80.0"), screen.result());

        screen.tap(R.id.img_menu_button).type("Machined diameter", "50").type("Spindle speed", "1000");
        // texts().get(2) is the result value; the expanded speed 157.08 replaces the typed 200,
        // and 157.08 * 2 * 0.2 = 62.83 gives 62.8.
        assertEquals("62.8", screen.texts().get(2));
        // Collapsing shows the derived cutting speed in its field.
        assertTrue(screen.tap(R.id.img_menu_button).texts().contains("Cutting speed [m/min]: 157.0"));
    }

    @Test
    public void anEmptyOrZeroInputKeepsTheResultAndTheClearIconEmptiesThePage() {
        Screen screen = Screen.open("Turning", "Metal removal rate").type("Cutting speed", "200").type("Depth of cut", "2")
                .type("Feed per revolution", "0.2");
        // Zero or empty input leaves 80.0 in place.
        assertEquals("80.0", screen.type("Depth of cut", "0").texts().get(2));
        assertEquals("80.0", screen.type("Feed per revolution", "").texts().get(2));

        screen.tap(R.id.clear_icon);
        // The hint at index 3 stays, and every field is emptied behind its label.
        assertEquals(Arrays.asList("Metal removal rate", "cm³/min", "0.0", "Add at least two calculations to compare",
                "Cutting speed [m/min]: ", "Depth of cut [mm]: ", "Feed per revolution [mm/r]: "), screen.texts());
    }

    @Test
    public void powerRequirementFromATypedSpecificCuttingForce() {
        Screen screen = Screen.open("Turning", "Power requirement").type("Metal removal rate", "80").type("Specific cutting force", "2000");
        // 80 * 2000 / 60000 = 2.67, shown as a whole 3.
        assertEquals(Arrays.asList("Power requirement", "kW", "3"), screen.result());

        // tap(text, id) taps the menu icon in the Entering angle row rather than the row's text.
        screen.tap("Entering angle", R.id.img_menu).tap("45˚");
        assertTrue(screen.text().contains("Entering angle\n45˚"));
        screen.tap(R.id.img_menu_button).type("Cutting speed", "200").type("Feed per revolution", "0.3").type("Depth of cut", "2");
        // 200 * 0.3 * 2 = 120 cm³/min, and 120 * 2000 / 60000 = 4, with the typed specific cutting
        // force still used.
        assertEquals("4", screen.texts().get(2));
    }

    @Test
    public void timeInCutForOneAndForSeveralPasses() {
        Screen screen = Screen.open("Turning", "Time in cut").type("Workpiece diameter", "50").type("Machined diameter", "50")
                .type("Depth of cut", "2").type("Cutting speed", "200").type("Length of cut", "100").type("Feed per revolution", "0.2");
        // 23.57 rather than 23.56 fits a spindle speed rounded from 1273.2 to 1273: 100 / (1273 *
        // 0.2) min = 23.566 s.
        assertEquals(Arrays.asList("Time in cut", "s", "23.57"), screen.result());
        // 79.17 = 28.275 + 26.385 + 24.510 s: the times at 60, 56 and 52 mm, with spindle speeds
        // rounded to 1061, 1137 and 1224 r/min.
        assertEquals("79.17", screen.type("Workpiece diameter", "60").texts().get(2));
    }

    @Test
    public void roundInsertsMetalRemovalRateDerivesChipThicknessAndFeedFromEachOther() {
        Screen screen = Screen.open("Turning", "Round inserts", "Metal removal rate").tap(R.id.img_menu_button).type("Machined diameter", "50")
                .type("Spindle speed", "1000").type("Depth of cut", "3").type("Insert diameter", "12").type("Feed per revolution", "0.2");
        // 157.08 * 3 * 0.2 = 94.25, shown as 94.2.
        assertEquals(Arrays.asList("Metal removal rate", "cm³/min", "94.2"), screen.result());

        // Collapsing refreshes the page: the derived chip thickness shows, and its rounded text
        // does not move the result.
        screen.tap(R.id.img_menu_button);
        // 0.173 is 0.2 * 0.866, where 0.866 = sqrt(1 - ((12 - 2 * 3) / 12)²) for a 3 mm depth on a
        // 12 mm insert.
        assertTrue(screen.texts().containsAll(Arrays.asList("94.2", "Max chip thickness [mm]: 0.173")));
        // Working back, 0.1 / 0.866 = 0.1155 mm/r, and 157.08 * 3 * 0.1155 = 54.4.
        assertEquals("54.4", screen.type("Max chip thickness", "0.1").texts().get(2));
    }

    @Test
    public void roundInsertsPowerRequirementUsesTheCarriedMetalRemovalRate() {
        Screen screen = Screen.open("Turning", "Round inserts", "Metal removal rate").type("Cutting speed", "200").type("Depth of cut", "3")
                .type("Insert diameter", "12").type("Feed per revolution", "0.2").swipe(R.id.viewpager);
        // 200 * 3 * 0.2 = 120, carried to two places.
        assertTrue(screen.texts().contains("Metal removal rate [cm³/min]: 120.00"));
        // 120 * 1500 / 60000 = 3.00 kW.
        assertEquals(Arrays.asList("Power requirement", "kW", "3.00"), screen.type("Specific cutting force", "1500").result());
    }

    @Test
    public void inchUnitsFromTheSettings() {
        // R.id.about_button leads to the settings, where the unit is switched.
        Screen screen = Screen.open().tap(R.id.about_button).tap("Unit").tap("Inch").back().back()
                .tap("Turning").tap("Cutting speed").type("Machined diameter", "2").type("Spindle speed", "1000");
        // pi * 2 in * 1000 / 12 = 523.6 ft/min, shown as 524.
        assertEquals(Arrays.asList("Cutting speed", "ft/min", "524", "Add at least two calculations to compare",
                "Machined diameter [inch]: 2", "Spindle speed [r/min]: 1000"), screen.texts());
    }
}
