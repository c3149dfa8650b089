/*
 * Checks the tolerance screen: each choice of application type, standard, tolerance class and
 * range fills the next row, the type sets the picture, and a complete choice shows the deviations
 * in micrometres and in inches. picture() reads, through Robolectric's shadow, which drawable
 * resource the application-type image was created from, so the checks depend on the resource and
 * not on how the image looks.
 */
package com.syrezo.coromant.machiningcalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ToleranceTest {

    private static int picture(Screen screen) {
        return shadowOf(((ImageView) screen.activity().findViewById(R.id.applicationTypeImage)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void boreH7Over18To30ShowsItsDeviationsInMicrometresAndInches() {
        Screen screen = Screen.open("Tolerances").tap("Application type").tap("Bore");
        assertEquals(R.drawable.hole_symbol, picture(screen));
        assertEquals(Arrays.asList("F", "G", "H", "JS", "K", "N", "P"), screen.tap("Standard").texts());
        assertEquals(Arrays.asList("6", "7", "8", "9", "11"), screen.tap("H").tap("Tolerance class").texts());
        screen.tap("7").tap("Range").tap("18 - 30");
        // +21 µm is 21 / 25400 = 0.000827 inch, shown to five places as +0.00083"; the zero lower
        // deviation keeps its plus sign.
        assertEquals(Arrays.asList("Tolerances", "Application type", "Bore", "Standard", "H", "Tolerance class", "7",
                "Range", "18 - 30", "H7", "+21µm", "+0µm", "+0.00083\"", "+0.00000\""), screen.texts());
    }

    @Test
    public void aTranslatedBoreShowsTheHoleSymbol() {
        Screen screen = Screen.open();
        // Switches the resources to German and sends the locale broadcast; settle() comes before
        // the next tap so that the German label Bohrung is on screen to tap.
        RuntimeEnvironment.setQualifiers("de-rDE");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        screen.settle().tap("Tolerances").tap("Application type").tap("Bohrung");
        // The hole symbol must also show when the bore is chosen under its German label.
        assertEquals(R.drawable.hole_symbol, picture(screen));
    }

    @Test
    public void anEarlierChoiceClearsTheLaterRowsAndAShaftShowsItsOwnDeviations() {
        Screen screen = Screen.open("Tolerances").tap("Application type").tap("Bore")
                .tap("Standard").tap("H").tap("Tolerance class").tap("7").tap("Range").tap("18 - 30");
        screen.tap("Standard").tap("G");
        // A new standard clears the class and the range, and the result row shows only the letter
        // G.
        assertEquals(Arrays.asList("Tolerances", "Application type", "Bore", "Standard", "G", "Tolerance class", "Range", "G"),
                screen.texts());
        screen.tap("Application type").tap("Shaft");
        assertEquals(R.drawable.shaft_symbol, picture(screen));
        // Switching to shaft changes the picture and also clears the chosen standard.
        assertEquals(Arrays.asList("Tolerances", "Application type", "Shaft", "Standard", "Tolerance class", "Range"),
                screen.texts());
        screen.tap("Standard").tap("g").tap("Tolerance class").tap("6").tap("Range").tap("18 - 30");
        // subList(9, 14) skips the title and the four label/value rows; -7 / 25400 = -0.000276 is
        // shown as -0.00028 and -20 / 25400 = -0.000787 as -0.00079.
        assertEquals(Arrays.asList("g6", "-7µm", "-20µm", "-0.00028\"", "-0.00079\""), screen.texts().subList(9, 14));
    }
}
