/*
 * Walks each milling calculator page through Screen, typing inputs by their hints and reading the
 * title, unit and value that head a page. Several tests swipe the result pager to the next page to
 * check that a result is carried over as an input there, or tap a group's expand icon to check
 * what collapsed and expanded groups show. Round-insert tests repeat this with the alternate
 * inputs, and the last test switches to inch units in the settings first. Expected values are the
 * app's results at its display precision, and the worked numbers below show how they follow from
 * the typed inputs.
 */
package com.syrezo.coromant.machiningcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MillingTest {

    @Test
    public void theListShowsTheCalculatorsAndTheRoundInsertsSwitchTheAlternates() {
        Screen screen = Screen.open("Milling");
        // The list offers both insert types and all eight calculators.
        assertTrue(screen.texts().containsAll(Arrays.asList("Standard inserts", "Round inserts", "Cutting speed", "Spindle speed",
                "Table feed", "Metal removal rate", "Time in cut", "Total cycle time", "Power requirement", "Torque")));
        // Round inserts add an insert diameter input to the page.
        assertTrue(screen.tap("Round inserts").tap("Cutting speed").texts().contains("Insert diameter [mm]: "));
    }

    @Test
    public void cuttingSpeedFollowsTheEnteringAngleList() {
        // At the default 90° the axial depth leaves the diameter unchanged: π × 50 × 1000 / 1000 ≈
        // 157.1 m/min.
        Screen screen = Screen.open("Milling", "Cutting speed").type("Cutter diameter", "50").type("Spindle speed", "1000")
                .type("Axial depth of cut", "2");
        assertEquals(Arrays.asList("Cutting speed", "m/min", "157.1"), screen.result());

        // The entering angle menu lists 45 to 90 degrees.
        screen.tap("Cutting edge angle", R.id.img_menu);
        assertEquals(Arrays.asList("45˚", "60˚", "75˚", "90˚"), screen.texts());
        // At 45° the value matches an effective diameter of 50 + 2 × 2 / tan 45° = 54 mm, and π ×
        // 54 ≈ 169.6.
        assertEquals(Arrays.asList("Cutting speed", "m/min", "169.6"), screen.tap("45˚").result());
        assertTrue(screen.text().contains("Cutting edge angle\n45˚"));
    }

    @Test
    public void spindleSpeedIsCarriedToTheTableFeedWhoseSpindleSpeedFollowsItsSubInputs() {
        // 200 m/min on 50 mm: 200 × 1000 / (π × 50) ≈ 1273 r/min.
        Screen screen = Screen.open("Milling", "Spindle speed").type("Cutter diameter", "50").type("Cutting speed", "200")
                .type("Axial depth of cut", "2");
        assertEquals(Arrays.asList("Spindle speed", "r/min", "1273"), screen.result());

        // The next page, Table feed, receives that spindle speed, and expanding its group shows
        // the inputs it came from.
        screen.swipe(R.id.viewpager).tap(R.id.img_menu_button);
        assertTrue(screen.texts().containsAll(Arrays.asList("Spindle speed [r/min]: 1273", "Cutter diameter [mm]: 50.00",
                "Cutting speed [m/min]: 200.0", "Axial depth of cut [mm]: 2.00")));
        screen.type("Feed per tooth", "0.1").type("Number of effective teeth", "4").type("Radial depth of cut", "10");
        // 1273.2 × 0.1 × 4 ≈ 509.3 mm/min.
        assertEquals(Arrays.asList("Table feed", "mm/min", "509.3"), screen.result());
        // Halving the cutting speed halves the spindle speed and so the feed, to 254.6.
        assertEquals("254.6", screen.type("Cutting speed", "100").texts().get(2));
    }

    @Test
    public void tableFeedRederivesTheFeedPerToothFromTheChipThicknessForTheCutterPosition() {
        // With the default cutter position: 1000 × 0.1 × 4 = 400 mm/min.
        Screen screen = Screen.open("Milling", "Table feed").type("Spindle speed", "1000").tap(R.id.img_menu_button).type("Cutter diameter", "50")
                .type("Feed per tooth", "0.1").type("Number of effective teeth", "4").type("Radial depth of cut", "10");
        assertEquals(Arrays.asList("Table feed", "mm/min", "400.0"), screen.result());

        // Side aligned treats 0.1 mm as the max chip thickness and re-derives the feed per tooth
        // as 0.125, so 1000 × 0.125 × 4 = 500.
        screen.tap("Cutter position", R.id.img_menu).tap("Side aligned");
        assertEquals("500.0", screen.texts().get(2));
        assertTrue(screen.texts().containsAll(Arrays.asList("Feed per tooth [mm]: 0.125", "Max chip thickness [mm]: 0.100")));
    }

    @Test
    public void metalRemovalRateTakesTheRadialDepthUnderTableFeed() {
        // The radial depth field sits in the Table feed group, opened by its expand icon; 2 × 10 ×
        // 400 / 1000 = 8 cm³/min.
        Screen screen = Screen.open("Milling", "Metal removal rate").type("Axial depth of cut", "2").type("Table feed", "400")
                .tap(R.id.img_menu_button).type("Radial depth of cut", "10");
        assertEquals(Arrays.asList("Metal removal rate", "cm³/min", "8.00"), screen.result());
    }

    @Test
    public void timeInCutIsCarriedToTheTotalCycleTimeWhichNeedsAnIdleTime() {
        // 200 mm at 400 mm/min takes 0.5 min, or 30 s.
        Screen screen = Screen.open("Milling", "Time in cut").type("Length of cut", "200").type("Table feed", "400");
        assertEquals(Arrays.asList("Time in cut", "s", "30.00"), screen.result());

        // 10 passes × 30 s plus 60 s idle gives 360 s.
        screen.swipe(R.id.viewpager).type("Number of passes", "10").type("Idle time", "60");
        assertEquals(Arrays.asList("Total cycle time", "s", "360.00"), screen.result());
        assertEquals("360.00", screen.type("Idle time", "0").texts().get(2));
    }

    @Test
    public void powerRequirementIsCarriedToTheTorque() {
        // 8 × 1500 / 60000 = 0.20 kW.
        Screen screen = Screen.open("Milling", "Power requirement").type("Metal removal rate", "8").type("Specific cutting force", "1500");
        assertEquals(Arrays.asList("Power requirement", "kW", "0.20"), screen.result());

        // 0.20 kW at 1000 r/min: 0.20 × 30000 / (π × 1000) ≈ 1.91 Nm.
        screen.swipe(R.id.viewpager).type("Spindle speed", "1000");
        assertEquals(Arrays.asList("Torque", "Nm", "1.91"), screen.result());
        // Expanding and collapsing the second group keeps its own value.
        screen.tap("Spindle speed", R.id.img_menu_button).tap("Spindle speed", R.id.img_menu_button);
        // Collapsed groups show each carried value as hint and value.
        assertEquals(Arrays.asList("Torque", "Nm", "1.91", "Add at least two calculations to compare",
                "Power requirement [kW]: 0.20", "Spindle speed [r/min]: 1000"), screen.texts());
    }

    @Test
    public void expandingTheSecondGroupKeepsTheFirstGroupsValue() {
        // Ten times the power of the test above gives 19.10 Nm; expanding the second group must
        // not wipe the first group's typed value.
        Screen screen = Screen.open("Milling", "Torque").type("Power requirement", "2").type("Spindle speed", "1000")
                .tap("Power requirement", R.id.img_menu_button).tap("Spindle speed", R.id.img_menu_button);
        assertEquals(Arrays.asList("Torque", "Nm", "19.10"), screen.result());
    }

    @Test
    public void anEmptySecondGroupShowsNoValueOfTheFirst() {
        // With no spindle speed typed, the second group's field stays empty instead of taking the
        // first group's value.
        Screen screen = Screen.open("Milling", "Torque").type("Power requirement", "2")
                .tap("Power requirement", R.id.img_menu_button).tap("Spindle speed", R.id.img_menu_button);
        assertTrue(screen.texts().contains("Spindle speed [r/min]: "));
    }

    @Test
    public void roundInsertsPowerRequirementCollapsesTheSecondGroupWhileTheFirstIsOpen() {
        // 1000.4 shows as 1000 once collapsed; indices 4 to 6 are the three input rows below the
        // heading texts.
        Screen screen = Screen.open("Milling", "Round inserts", "Power requirement").type("Metal removal rate", "60")
                .tap("Metal removal rate", R.id.img_menu_button).tap("Spindle speed", R.id.img_menu_button)
                .type("Spindle speed", "1000.4").tap("Spindle speed", R.id.img_menu_button);
        // Collapsing shows the stored value and refreshes the page, which closes the first group.
        assertEquals(Arrays.asList("Metal removal rate [cm³/min]: 60.00", "Spindle speed [r/min]: 1000", "Specific cutting force [N/mm²]: "),
                screen.texts().subList(4, 7));
    }

    @Test
    public void roundInsertsCuttingSpeedSpindleSpeedAndTableFeed() {
        // 158.3 m/min at 1000 r/min matches an effective diameter of about 50.4 mm for 12 mm
        // inserts at 3 mm depth.
        Screen screen = Screen.open("Milling", "Round inserts", "Cutting speed").type("Cutter diameter", "40").type("Spindle speed", "1000")
                .type("Axial depth of cut", "3").type("Insert diameter", "12");
        assertEquals(Arrays.asList("Cutting speed", "m/min", "158.3"), screen.result());
        // The same diameter at 200 m/min gives 200000 / (π × 50.4) ≈ 1263 r/min.
        assertEquals(Arrays.asList("Spindle speed", "r/min", "1263"), screen.swipe(R.id.viewpager).type("Cutting speed", "200").result());

        screen.swipe(R.id.viewpager).type("Feed per tooth", "0.2").type("Number of effective teeth", "4").type("Radial depth of cut", "20");
        // That spindle speed × 0.2 × 4 ≈ 1010.7 mm/min.
        assertEquals(Arrays.asList("Table feed", "mm/min", "1010.7"), screen.result());
        // Side aligned raises the feed to 1032.9.
        assertEquals("1032.9", screen.tap("Cutter position", R.id.img_menu).tap("Side aligned").texts().get(2));
    }

    @Test
    public void roundInsertsTableFeedKeepsTheTypedSpindleSpeedAndFeedWhenTheSubValuesAreEmpty() {
        // With the spindle speed's sub-values empty, the typed 1000 r/min is kept: 1000 × 0.1 × 4
        // = 400.
        Screen screen = Screen.open("Milling", "Round inserts", "Table feed").type("Spindle speed", "1000").type("Feed per tooth", "0.1")
                .type("Number of effective teeth", "4").type("Radial depth of cut", "10");
        assertEquals(Arrays.asList("Table feed", "mm/min", "400.0"), screen.result());
    }

    @Test
    public void roundInsertsPowerRequirement() {
        // 60 × 1500 / 60000 = 1.50 kW.
        Screen screen = Screen.open("Milling", "Round inserts", "Power requirement").type("Metal removal rate", "60").type("Spindle speed", "1000")
                .type("Specific cutting force", "1500");
        assertEquals(Arrays.asList("Power requirement", "kW", "1.50"), screen.result());
    }

    @Test
    public void inchUnitsFromTheSettingsWithAnEnteringAngleOf45() {
        // Settings open from the about button, and two backs return to the main menu in inch
        // units.
        Screen screen = Screen.open().tap(R.id.about_button).tap("Unit").tap("Inch").back().back()
                .tap("Milling").tap("Cutting speed").type("Cutter diameter", "2").type("Spindle speed", "1000")
                .type("Axial depth of cut", "0.1").tap("Cutting edge angle", R.id.img_menu).tap("45˚");
        // Effective diameter 2 + 2 × 0.1 / tan 45° = 2.2 inch, and π × 2.2 × 1000 / 12 ≈ 576.0
        // ft/min.
        assertEquals(Arrays.asList("Cutting speed", "ft/min", "576.0"), screen.result());
        // Inch lengths show with four decimals.
        assertTrue(screen.texts().contains("Cutter diameter [inch]: 2.0000"));
    }
}
