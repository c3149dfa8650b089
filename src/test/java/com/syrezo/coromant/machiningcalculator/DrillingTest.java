/*
 * Robolectric tests of the drilling calculators in metric and inch units. Each test types inputs
 * on one page and checks the title, unit and value shown first. The tests also cover the point
 * angle list, the litre and gallon tabs of the coolant result and how they survive a rotation,
 * values carried to the next page, and the clear icon. Expected values follow the standard
 * drilling formulas, worked out beside the asserts.
 */
package com.syrezo.coromant.machiningcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DrillingTest {

    /**
     * Switches Unit to Inch in the settings and goes back to the main menu before opening
     * Drilling.
     */
    private static Screen drillingInInch() {
        return Screen.open().tap(R.id.about_button).tap("Unit").tap("Inch").back().back().tap("Drilling");
    }

    @Test
    public void cuttingSpeedFromTheDrillingList() {
        Screen screen = Screen.open("Drilling");
        assertTrue(screen.texts().containsAll(Arrays.asList("Cutting speed", "Spindle speed", "Feed speed", "Time in cut",
                "Total cycle time", "Power requirement", "Torque", "Feed force", "Recommended coolant flow")));
        screen.tap("Cutting speed").type("Drill diameter", "10").type("Spindle speed", "1000");
        // Cutting speed is π·D·n/1000, so π·10·1000/1000 ≈ 31.4 m/min.
        assertEquals(Arrays.asList("Cutting speed", "m/min", "31.4"), screen.result());
    }

    @Test
    public void zeroOrEmptyInputLeavesTheResult() {
        Screen screen = Screen.open("Drilling").tap("Cutting speed").type("Drill diameter", "10").type("Spindle speed", "1000");
        // A zero or emptied spindle speed leaves the last result in place instead of showing zero.
        assertEquals("31.4", screen.type("Spindle speed", "0").texts().get(2));
        assertEquals("31.4", screen.type("Spindle speed", "").texts().get(2));
    }

    @Test
    public void spindleSpeed() {
        Screen screen = Screen.open("Drilling").tap("Spindle speed").type("Drill diameter", "20").type("Cutting speed", "200");
        // 3183 r/min is 200·1000/(π·20).
        assertEquals(Arrays.asList("Spindle speed", "r/min", "3183"), screen.result());
    }

    @Test
    public void feedSpeedFromATypedOrAnExpandedSpindleSpeed() {
        Screen screen = Screen.open("Drilling").tap("Feed speed").type("Spindle speed", "1000").type("Feed per revolution", "0.2");
        // 200.0 mm/min is 0.2·1000.
        assertEquals(Arrays.asList("Feed speed", "mm/min", "200.0"), screen.result());

        // Expanding lets the spindle speed come from diameter and cutting speed: 100·1000/(π·20) ≈
        // 1591.5 r/min, shown as 1592. Multiplying that by 0.2 gives 318.3 mm/min.
        screen.tap(R.id.img_menu_button).type("Drill diameter", "20").type("Cutting speed", "100");
        assertEquals("318.3", screen.texts().get(2));
        assertTrue(screen.tap(R.id.img_menu_button).texts().contains("Spindle speed [r/min]: 1592"));
    }

    @Test
    public void timeInCut() {
        Screen screen = Screen.open("Drilling").tap("Time in cut").type("Hole depth", "50").type("Feed speed", "200");
        // 50 mm at 200 mm/min takes 0.25 min, which is 15.00 s.
        assertEquals(Arrays.asList("Time in cut", "s", "15.00"), screen.result());
    }

    @Test
    public void totalCycleTime() {
        Screen screen = Screen.open("Drilling").tap("Total cycle time").type("Time in cut", "15").type("Holes per component", "4");
        // 15 s for each of 4 holes gives 60.00 s.
        assertEquals(Arrays.asList("Total cycle time", "s", "60.00"), screen.result());
    }

    @Test
    public void powerRequirementFromATypedKcWhateverThePointAngle() {
        Screen screen = Screen.open("Drilling").tap("Power requirement").tap(R.id.img_menu_button)
                .type("Drill diameter", "20").type("Cutting speed", "100").type("Feed per revolution", "0.2")
                .type("Specific cutting force", "1800");
        // 3.00 kW is 100·0.2·20·1800/240000. With a typed force, the power stays the same when the
        // point angle changes.
        assertEquals(Arrays.asList("Power requirement", "kW", "3.00"), screen.result());

        assertEquals(Arrays.asList("118˚", "130˚", "140˚", "Indexable insert drill"), screen.tap(R.id.img_menu).texts());
        screen.tap("118˚");
        assertTrue(screen.texts().contains("118˚"));
        assertEquals("3.00", screen.texts().get(2));
    }

    @Test
    public void torque() {
        Screen screen = Screen.open("Drilling").tap("Torque").type("Spindle speed", "1000").type("Power requirement", "3");
        assertEquals(Arrays.asList("Torque", "Nm", "28.65"), screen.result());
    }

    @Test
    public void feedForceFollowsThePointAngle() {
        Screen screen = Screen.open("Drilling").tap("Feed force").type("Drill diameter", "20").type("Feed per revolution", "0.2")
                .type("Specific cutting force", "2000");
        // 1879 matches 0.5·2000·(20/2)·0.2·sin 70˚, and choosing another drill type changes the
        // result.
        assertEquals(Arrays.asList("Feed force", "N", "1879"), screen.result());
        assertEquals("1999", screen.tap(R.id.img_menu).tap("Indexable insert drill").texts().get(2));
    }

    @Test
    public void coolantFlowShowsLitresAndGallonsAsTabs() {
        Screen screen = Screen.open("Drilling").tap("Recommended coolant flow").type("Drill diameter", "20");
        // Each swipe of the result pager shows the next unit. 21.86 l/min is about 4.81 UK gal/min
        // (÷4.546) and 5.77 US gal/min (÷3.785), and a rotation keeps the tab that was shown.
        assertEquals(Arrays.asList("Recommended coolant flow", "l/min", "21.86"), screen.result());
        assertEquals(Arrays.asList("Recommended coolant flow", "UK gal/min", "4.81"), screen.swipe(R.id.fragment_viewpager).result());
        assertEquals(Arrays.asList("Recommended coolant flow", "UK gal/min", "4.81"), screen.rotate().result());
        assertEquals(Arrays.asList("Recommended coolant flow", "US gal/min", "5.77"), screen.swipe(R.id.fragment_viewpager).result());
    }

    @Test
    public void valuesCarryToTheNextPage() {
        Screen screen = Screen.open("Drilling").tap("Cutting speed").type("Drill diameter", "20").type("Spindle speed", "1000");
        screen.swipe(R.id.viewpager);
        // On the next page, the carried cutting speed is π·20·1000/1000 ≈ 62.8 m/min.
        assertTrue(screen.texts().containsAll(Arrays.asList("Spindle speed", "Drill diameter [mm]: 20.00", "Cutting speed [m/min]: 62.8")));
    }

    @Test
    public void coolantKeepsItsDrillTypeWhenAPointAngleIsCarried() {
        Screen screen = Screen.open("Drilling").tap("Power requirement").type("Specific cutting force", "1800").back()
                .tap("Recommended coolant flow").type("Drill diameter", "20");
        // Visiting the power page first still leaves the coolant page on Indexable insert drill,
        // with the same 21.86 l/min as a direct entry.
        assertTrue(screen.texts().contains("Indexable insert drill"));
        assertEquals("21.86", screen.texts().get(2));
    }

    @Test
    public void clearIconEmptiesTheInputsAndTheResult() {
        Screen screen = Screen.open("Drilling").tap("Cutting speed").type("Drill diameter", "10").type("Spindle speed", "1000").tap(R.id.clear_icon);
        // Cleared results show zero in each page's own format, 0.0 here and 0.00 for coolant flow,
        // and the input rows lose their values.
        assertEquals("0.0", screen.texts().get(2));
        assertTrue(screen.texts().containsAll(Arrays.asList("Drill diameter [mm]: ", "Spindle speed [r/min]: ")));

        screen.back().tap("Recommended coolant flow").type("Drill diameter", "20").tap(R.id.clear_icon);
        assertEquals("0.00", screen.texts().get(2));
        assertTrue(screen.texts().contains("Drill diameter [mm]: "));
    }

    @Test
    public void cuttingSpeedInInch() {
        Screen screen = drillingInInch().tap("Cutting speed").type("Drill diameter", "0.5").type("Spindle speed", "1000");
        // Inch cutting speed is π·D·n/12, so π·0.5·1000/12 ≈ 130.9 ft/min.
        assertEquals(Arrays.asList("Cutting speed", "ft/min", "130.9"), screen.result());
    }

    @Test
    public void spindleSpeedInInch() {
        Screen screen = drillingInInch().tap("Spindle speed").type("Drill diameter", "1").type("Cutting speed", "500");
        // 1910 r/min is 500·12/(π·1) ≈ 1909.9.
        assertEquals(Arrays.asList("Spindle speed", "r/min", "1910"), screen.result());
    }

    @Test
    public void powerRequirementInInch() {
        Screen screen = drillingInInch().tap("Power requirement").tap(R.id.img_menu_button)
                .type("Drill diameter", "1").type("Cutting speed", "300").type("Feed per revolution", "0.01")
                .type("Specific cutting force", "290000");
        // 6.59 hp is 300·0.01·1·290000/132000.
        assertEquals(Arrays.asList("Power requirement", "hp", "6.59"), screen.result());
    }

    @Test
    public void torqueInInch() {
        Screen screen = drillingInInch().tap("Torque").type("Spindle speed", "1000").type("Power requirement", "10");
        // 52.52 lbf ft is 10 hp·5252/1000 r/min.
        assertEquals(Arrays.asList("Torque", "lbf ft", "52.52"), screen.result());
    }

    @Test
    public void feedForceInInchIsTheMetricForceInPounds() {
        Screen screen = drillingInInch().tap("Feed force").type("Drill diameter", "1").type("Feed per revolution", "0.008")
                .type("Specific cutting force", "290000");
        // The inputs become 25.4 mm, 0.2032 mm and about 1999.5 N/mm². The metric force is near
        // 2424 N, and 2424/4.448 ≈ 545 lbf.
        assertEquals(Arrays.asList("Feed force", "lbf", "545"), screen.result());
    }

    @Test
    public void coolantFlowInInchTakesTheDiameterInMillimetres() {
        Screen screen = drillingInInch().tap("Recommended coolant flow").type("Drill diameter", "0.7874");
        // 0.7874 inch is 20 mm, so the result equals the metric 21.86 and is still shown in l/min.
        assertEquals(Arrays.asList("Recommended coolant flow", "l/min", "21.86"), screen.result());
    }
}
