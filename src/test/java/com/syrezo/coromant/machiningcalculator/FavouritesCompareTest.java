/*
 * Checks, through the Screen driver in Robolectric, how calculator pages are starred into
 * favourites and how several results of one page are collected and compared in a table. Each test
 * starts through Screen.open or Screen.start, which reset the app's singletons, so favourites and
 * compare lists from one test do not leak into the next. Helpers build the shared starting states:
 * a starred turning Cutting speed page, or two Cutting speed results added to the compare list.
 * Assertions read the shown texts in view order, so sublist offsets depend on the order of heading
 * texts, labels and values.
 */
package com.syrezo.coromant.machiningcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.syrezo.coromant.machiningcalculator.activities.FavouriteActivity;
import com.syrezo.coromant.machiningcalculator.activities.MainMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FavouritesCompareTest {

    /**
     * Banner texts for one, two and no added calculations; tapping TWO is how tests open the
     * compare sheet, and the count in the text grows with more results, as the twelve-result test
     * shows.
     */
    private static final String ONE = "You have added one calculation. Add another one to compare.";
    private static final String TWO = "2 calculations added. Tap here to compare.";
    private static final String NONE = "Add at least two calculations to compare";

    /**
     * Returns the drawable resource id the star button's image was created from, read via the
     * Robolectric shadow, so a test can tell the filled star from the empty one.
     */
    private static int star(Screen screen) {
        return shadowOf(((ImageButton) screen.activity().findViewById(R.id.star_button)).getDrawable()).getCreatedFromResId();
    }

    private static boolean favoritesEnabled(Screen screen) {
        return screen.activity().findViewById(R.id.fav_button).isEnabled();
    }

    /** Turning list with Cutting speed starred (the first add confirmed), back on the main menu. */
    private static Screen starCuttingSpeed() {
        // Only the first star tap asks for confirmation, so "Yes" is tapped once; back then leaves
        // the list.
        return Screen.open("Turning").tap(R.id.star_button).tap("Yes").back();
    }

    @Test
    public void theStarAsksOnceThenTogglesTheFavourite() {
        // The first tap shows a confirmation dialog, and after Yes the star fills.
        Screen screen = Screen.open("Turning").tap(R.id.star_button);
        assertTrue(screen.text().contains("Do you want to add this calculation to your favourites?"));
        screen.tap("Yes");
        assertEquals(R.drawable.ic_star_filled, star(screen));

        // Later taps toggle the star with no dialog: filled to empty, then back to filled.
        screen.tap(R.id.star_button);
        assertNull(screen.dialog());
        assertEquals(R.drawable.ic_star, star(screen));
        screen.tap(R.id.star_button);
        assertNull(screen.dialog());
        assertEquals(R.drawable.ic_star_filled, star(screen));
    }

    @Test
    public void aStarredCalculatorOpensAndComputesUnderMyFavorites() {
        Screen screen = starCuttingSpeed();
        assertTrue(favoritesEnabled(screen));

        // My Favorites lists a header and one row per favourite, named as process, en dash, page.
        screen.tap("Favorites");
        assertEquals(Arrays.asList("My Favorites", "Turning \u2013 Cutting speed"), screen.texts());
        // 50 mm at 1000 r/min gives π × 50 × 1000 / 1000 ≈ 157.08 m/min, shown as 157.
        screen.tap("Turning \u2013 Cutting speed").type("Machined diameter", "50").type("Spindle speed", "1000");
        assertTrue(screen.activity() instanceof FavouriteActivity);
        assertTrue(screen.texts().containsAll(Arrays.asList("Cutting speed", "m/min", "157")));
    }

    @Test
    public void theEleventhFavouriteShowsItsGroupedInputs() {
        // Starring on the Milling list hits the first row's star and asks once; the seven other
        // milling pages are then starred by the star in their own rows, eight in all.
        Screen screen = Screen.open("Milling").tap(R.id.star_button).tap("Yes");
        for (String title : new String[]{"Spindle speed", "Table feed", "Metal removal rate", "Time in cut", "Total cycle time",
                "Power requirement", "Torque"}) {
            screen.tap(title, R.id.star_button);
        }
        // Three turning stars bring the total to eleven, with Turning – Metal removal rate the
        // eleventh.
        screen.back().tap("Turning").tap("Cutting speed", R.id.star_button).tap("Spindle speed", R.id.star_button)
                .tap("Metal removal rate", R.id.star_button).back().tap("Favorites").tap("Turning \u2013 Metal removal rate");
        // Indices 4 to 6 skip the page's heading texts and hold its three input fields, still
        // empty, in grouped order.
        assertEquals(Arrays.asList("Cutting speed [m/min]: ", "Depth of cut [mm]: ", "Feed per revolution [mm/r]: "),
                screen.texts().subList(4, 7));
    }

    @Test
    public void removingTheLastFavouriteAsksAndClosesMyFavorites() {
        // Inside My Favorites the star removes the favourite and asks first; No keeps it.
        Screen screen = starCuttingSpeed().tap("Favorites").tap(R.id.star_button);
        assertTrue(screen.text().contains("Do you want to remove this calculation from your favourites?"));
        screen.tap("No").tap(R.id.star_button).tap("Yes");

        // Removing the only favourite closes My Favorites and returns to the main menu, where the
        // favourites button is disabled again.
        assertTrue(screen.activity() instanceof MainMenuActivity);
        assertFalse(favoritesEnabled(screen));
    }

    /** Turning cutting speed with (50, 1000 → 157) and (60, 1000 → 188) added to the compare list. */
    private static Screen twoCuttingSpeeds() {
        // img_add adds the current result; after one add the banner asks for another.
        Screen screen = Screen.open("Turning").tap("Cutting speed")
                .type("Machined diameter", "50").type("Spindle speed", "1000").tap(R.id.img_add);
        assertTrue(screen.texts().contains(ONE));
        // Only the diameter changes, so the second result is π × 60 ≈ 188.5 m/min.
        return screen.type("Machined diameter", "60").tap(R.id.img_add);
    }

    @Test
    public void twoCalculationsShowSideBySideAndDeleteClearsThem() {
        // The sheet shows its header texts, then a first column with each value's title and the
        // first result, then the second result's values without titles, all with two decimals.
        Screen screen = twoCuttingSpeeds().tap(TWO);
        assertEquals(Arrays.asList("Compare", "Choose", "Edit",
                "Machined diameter [mm]", "50.00", "Spindle speed [r/min]", "1000.00", "Cutting speed [m/min]", "157.00",
                "60.00", "1000.00", "188.00"), screen.texts());

        // Delete asks first; Remove clears both results, after which the no-calculation banner
        // opens nothing.
        screen.tap(R.id.img_delete).tap("Remove");
        assertTrue(screen.texts().contains(NONE));
        screen.tap(NONE);
        assertNull(screen.dialog());
    }

    @Test
    public void aTurnedDeviceClosesTheSheetAndThePageGoesOnCalculating() {
        // Rotation recreates the activity, which closes the compare sheet but keeps the added
        // results, as reopening it shows 188.00.
        Screen screen = twoCuttingSpeeds().tap(TWO).rotate();
        assertNull(screen.dialog());
        assertTrue(screen.tap(TWO).texts().contains("188.00"));
        // With the sheet closed the page still calculates: 70 mm gives π × 70 ≈ 219.9, shown as
        // 220.
        assertTrue(screen.back().type("Machined diameter", "70").texts().contains("220"));
    }

    @Test
    public void theTitlesStayWhenTheTableIsScrolledBack() {
        Screen screen = Screen.open("Turning").tap("Cutting speed").type("Spindle speed", "1000");
        // Diameters 50 to 61 add twelve results at 1000 r/min.
        for (int diameter = 50; diameter < 62; diameter++) {
            screen.type("Machined diameter", "" + diameter).tap(R.id.img_add);
        }
        RecyclerView table = screen.tap("12 calculations added. Tap here to compare.").root().findViewById(R.id.recycler_view_less_element_List);
        // Scrolling far down and back up rebinds the table's rows; the first column must still
        // carry the titles beside the first result.
        table.scrollBy(0, 10000);
        table.scrollBy(0, -10000);
        // settle runs pending main-looper work from the scroll before the texts are read.
        assertEquals(Arrays.asList("Machined diameter [mm]", "50.00", "Spindle speed [r/min]", "1000.00", "Cutting speed [m/min]", "157.00"),
                screen.settle().texts().subList(3, 9));
    }

    @Test
    public void cancellingTheDeleteKeepsTheCalculations() {
        // Cancel keeps both results, so the banner still counts two.
        Screen screen = twoCuttingSpeeds().tap(TWO).tap(R.id.img_delete).tap("Cancel");
        assertTrue(screen.texts().contains(TWO));
        assertTrue(screen.tap(TWO).texts().contains("188.00"));
    }

    @Test
    public void theCountGoesOnWhenThePageIsOpenedAgain() {
        // Leaving the page and opening it again keeps the one added result in the count.
        Screen screen = Screen.open("Turning").tap("Cutting speed")
                .type("Machined diameter", "50").type("Spindle speed", "1000").tap(R.id.img_add).back().tap("Cutting speed");
        assertTrue(screen.texts().contains(ONE));
        assertTrue(screen.type("Machined diameter", "60").tap(R.id.img_add).texts().contains(TWO));
    }

    @Test
    public void pagesWithMoreValuesBuildTheTableFromAtMostFourChosenValues() {
        // Turning metal removal rate 200 × 2 × 0.2 = 80 cm³/min, then depth 3 gives 120.
        Screen screen = Screen.open("Turning").tap("Metal removal rate")
                .type("Cutting speed", "200").type("Depth of cut", "2").type("Feed", "0.2").tap(R.id.img_add)
                .type("Depth of cut", "3").tap(R.id.img_add).tap(TWO);
        String[] values = {"Cutting speed [m/min]", "Machined diameter [mm]", "Spindle speed [r/min]", "Depth of cut [mm]", "Feed per revolution [mm/r]"};
        // With five inputs the sheet first lists them as choices instead of building the table.
        assertEquals(Arrays.asList(values), screen.texts().subList(3, screen.texts().size()));

        for (String value : values) {
            screen.tap(value); // the fifth pick drops the fourth, Depth of cut
        }
        // Choose builds the table from the four picked values plus the result; inputs never typed
        // show as 0.00.
        screen.tap("Choose");
        assertEquals(Arrays.asList("Cutting speed [m/min]", "200.00", "Machined diameter [mm]", "0.00", "Spindle speed [r/min]", "0.00",
                "Feed per revolution [mm/r]", "0.20", "Metal removal rate [cm³/min]", "80.00", "200.00", "0.00", "0.00", "0.20", "120.00"),
                screen.texts().subList(3, screen.texts().size()));

        // The filter icon goes back to the list of choices.
        screen.tap(R.id.img_filter);
        assertEquals(Arrays.asList(values), screen.texts().subList(3, screen.texts().size()));
    }

    @Test
    public void uncheckingAnEarlierValueAtFourKeepsTheOtherThree() {
        Screen screen = Screen.open("Turning").tap("Metal removal rate")
                .type("Cutting speed", "200").type("Depth of cut", "2").type("Feed", "0.2").tap(R.id.img_add)
                .type("Depth of cut", "3").tap(R.id.img_add).tap(TWO);
        // Four values are picked, then the first is unchecked, leaving diameter, spindle speed and
        // depth of cut.
        screen.tap("Cutting speed [m/min]").tap("Machined diameter [mm]").tap("Spindle speed [r/min]").tap("Depth of cut [mm]")
                .tap("Cutting speed [m/min]").tap("Choose");
        // Depths 2 and 3 give the results 80 and 120 cm³/min.
        assertEquals(Arrays.asList("Machined diameter [mm]", "0.00", "Spindle speed [r/min]", "0.00", "Depth of cut [mm]", "2.00",
                "Metal removal rate [cm³/min]", "80.00", "0.00", "0.00", "3.00", "120.00"), screen.texts().subList(3, screen.texts().size()));
    }
}
