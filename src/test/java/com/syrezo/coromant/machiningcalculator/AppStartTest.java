/*
 * Robolectric tests of the first start and the main menu, run through the Screen helper's
 * launches, taps and text reads. Each test starts from a fresh Robolectric application, so the
 * terms of use come first until a test accepts them. The second test then relaunches within the
 * same test to show that the acceptance lasts.
 */
package com.syrezo.coromant.machiningcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.syrezo.coromant.machiningcalculator.activities.MainMenuActivity;
import com.syrezo.coromant.machiningcalculator.activities.SettingsActivity;
import com.syrezo.coromant.machiningcalculator.activities.SubMenuActivity;
import com.syrezo.coromant.machiningcalculator.activities.TermsOfUseActivity;
import com.syrezo.coromant.machiningcalculator.activities.ToleranceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartShowsTheTermsAndDeclineStaysThere() {
        Screen screen = Screen.launch();
        assertTrue(screen.activity() instanceof TermsOfUseActivity);
        assertTrue(screen.texts().containsAll(Arrays.asList("I accept", "I decline")));

        // Declining only shows the notice, and after Ok the app stays on the terms screen instead
        // of moving on.
        screen.tap("I decline");
        assertTrue(screen.text().contains("You must accept the Terms of use in order to use this app."));
        screen.tap("Ok");
        assertTrue(screen.activity() instanceof TermsOfUseActivity);
    }

    @Test
    public void acceptOpensTheMainMenuAndTheNextStartGoesStraightThere() {
        Screen screen = Screen.launch().tap("I accept");
        assertTrue(screen.activity() instanceof MainMenuActivity);
        assertTrue(screen.texts().containsAll(Arrays.asList("Turning", "Milling", "Drilling", "Tapping", "Reaming", "Tolerances")));
        Button favourites = screen.activity().findViewById(R.id.fav_button);
        assertEquals("Favorites", favourites.getText().toString());
        assertFalse(favourites.isEnabled());

        // A second launch in the same test skips the terms, so the acceptance is kept across
        // starts.
        assertTrue(Screen.launch().activity() instanceof MainMenuActivity);
    }

    @Test
    public void mainMenuOpensTolerancesProcessesAndSettings() {
        Screen screen = Screen.launch().tap("I accept");
        assertTrue(screen.tap("Tolerances").activity() instanceof ToleranceActivity);
        screen.back();
        screen.tap("Drilling");
        assertTrue(screen.activity() instanceof SubMenuActivity);
        assertTrue(screen.text().contains("Drilling"));
        // back() returns to the main menu each time, so each button is tapped from there.
        screen.back().tap(R.id.about_button);
        assertTrue(screen.activity() instanceof SettingsActivity);
        assertTrue(screen.texts().containsAll(Arrays.asList("Unit", "Angle type", "Terms of use")));
    }
}
