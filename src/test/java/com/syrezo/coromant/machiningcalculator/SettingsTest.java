/*
 * Checks the settings screen and the app's start: the unit and angle type choices and their effect
 * on calculator pages, the four web content pages and their mail link, locale handling, and start
 * values passed in the launching intent. The choose helper walks from the main menu into a setting
 * and back, so a test can switch a setting midway on the same Screen and then check a calculator
 * page again. Start values are handed in through the VALUES extra of an intent built by startWith.
 */
package com.syrezo.coromant.machiningcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.syrezo.coromant.machiningcalculator.activities.MainMenuActivity;
import com.syrezo.coromant.machiningcalculator.activities.SubMenuActivity;
import com.syrezo.coromant.machiningcalculator.activities.WebContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** From the main menu: Settings, the setting row, the choice, and back to the main menu. */
    private static Screen choose(Screen screen, String setting, String choice) {
        return screen.tap(R.id.about_button).tap(setting).tap(choice).back().back();
    }

    @Test
    public void inchShowsTurningCuttingSpeedInFeetPerMinuteAndBack() {
        // 2 inch at 1000 r/min: π × 2 × 1000 / 12 ≈ 524 ft/min.
        Screen screen = choose(Screen.open(), "Unit", "Inch").tap("Turning").tap("Cutting speed")
                .type("Machined diameter", "2").type("Spindle speed", "1000");
        assertTrue(screen.texts().containsAll(Arrays.asList("ft/min", "524", "Machined diameter [inch]: 2")));

        // Back in metric, the kept diameter reappears as 2 × 25.4 = 50.80 mm and the result as π ×
        // 50.8 ≈ 160 m/min.
        choose(screen.back().back(), "Unit", "Metric").tap("Turning").tap("Cutting speed");
        assertTrue(screen.texts().containsAll(Arrays.asList("m/min", "160", "Machined diameter [mm]: 50.80")));
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void anImperialLocaleStartsInInchOnlyOnTheFirstStart() {
        Screen screen = Screen.open("Turning").tap("Cutting speed");
        assertTrue(screen.texts().containsAll(Arrays.asList("ft/min", "Machined diameter [inch]: ")));

        choose(screen.back().back(), "Unit", "Metric");
        // A new launch resets the singletons but keeps the chosen unit, so metric stays.
        assertTrue(Screen.launch().tap("Turning").tap("Cutting speed").texts().contains("Machined diameter [mm]: "));
    }

    @Test
    public void leadAnglesShowNinetyLessWithTheSameResult() {
        // At a 60° entering angle: π × (50 + 2 × 5 / tan 60°) ≈ 175.2 m/min.
        Screen screen = Screen.open("Milling").tap("Cutting speed")
                .type("Cutter diameter", "50").type("Spindle speed", "1000").type("Axial depth of cut", "5")
                .tap(R.id.img_menu).tap("60\u02da");
        assertTrue(screen.texts().contains("175.2"));

        choose(screen.back().back(), "Angle type", "Lead angle").tap("Milling").tap("Cutting speed").tap(R.id.img_menu);
        // Lead angles are 90° minus the entering angles, so the list runs 45 down to 0.
        assertEquals(Arrays.asList("45\u02da", "30\u02da", "15\u02da", "0\u02da"), screen.texts());
        screen.tap("30\u02da");
        // A 30° lead angle is a 60° entering angle, giving the same 175.2.
        assertTrue(screen.texts().containsAll(Arrays.asList("30\u02da", "175.2")));
    }

    @Test
    public void theFourPagesOpenOnTheirAssets() throws IOException {
        Screen screen = Screen.open().tap(R.id.about_button);
        String[][] pages = {{"About this app!", "about.html"}, {"Quick start Guide", "quickstart.html"},
                {"Terms of use", "termsofuse.html"}, {"Ask us a question", "sendusanote.html"}};
        // Each page must open WebContentActivity with its title and load its asset; opening the
        // asset checks that the file exists.
        for (String[] page : pages) {
            screen.tap(page[0]);
            assertTrue(screen.activity() instanceof WebContentActivity);
            assertTrue(screen.texts().contains(page[0]));
            WebView web = screen.activity().findViewById(R.id.webcontent_view);
            assertEquals("file:///android_asset/" + page[1], shadowOf(web).getLastLoadedUrl());
            screen.activity().getAssets().open(page[1]).close();
            screen.back();
        }
    }

    @Test
    public void aMailLinkGoesToTheMailApp() {
        Screen screen = Screen.open().tap(R.id.about_button).tap("Ask us a question");
        WebView web = screen.activity().findViewById(R.id.webcontent_view);
        // Calls the web client as a tap on a mailto link would; the activity must start a VIEW
        // intent for that address.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:info@example.com");
        Intent mail = shadowOf(screen.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:info@example.com", mail.getDataString());
    }

    @Test
    public void aTurnedMainMenuListensForLocaleChangesOnce() {
        // Rotation recreates the main menu, and exactly one locale-change receiver must remain
        // registered.
        Screen.open().rotate();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_LOCALE_CHANGED)).size());
    }

    @Test
    public void aLocaleChangeShowsTheSecondLanguage() {
        Screen screen = Screen.open();
        // Changing qualifiers and broadcasting the locale change must reload the texts in German.
        RuntimeEnvironment.setQualifiers("de-rDE");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        screen.settle().tap(R.id.about_button);
        assertEquals(Arrays.asList("Einheit", "Winkelangabe", "Über diese App", "Kurzanleitung", "Nutzungsbedingungen",
                "Stellen Sie uns eine Frage"), screen.texts());
    }

    private static Screen startWith(String values) {
        // VALUES is a query-style string of process type, unit flag and input codes; the tests
        // show DM filling machined diameter and N spindle speed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class).putExtra("VALUES", values);
        return Screen.start(intent);
    }

    @Test
    public void startValuesOpenTheTurningListWithTheirInputsFilled() {
        // applicationType=T opens the Turning list instead of the main menu.
        Screen screen = startWith("applicationType=T&isInch=false&DM=50&N=1000");
        assertTrue(screen.activity() instanceof SubMenuActivity);
        assertTrue(screen.texts().containsAll(Arrays.asList("Turning", "Cutting speed")));
        screen.tap("Cutting speed");
        assertTrue(screen.texts().containsAll(Arrays.asList("Machined diameter [mm]: 50.00", "Spindle speed [r/min]: 1000")));
    }

    @Test
    public void inchStartValuesAreConvertedToTheStoredMetricUnit() {
        // With isInch=true, DM=2 is stored as 2 × 25.4 = 50.80 mm.
        Screen screen = startWith("applicationType=T&isInch=true&DM=2&N=1000").tap("Cutting speed");
        assertTrue(screen.texts().containsAll(Arrays.asList("Machined diameter [mm]: 50.80", "Spindle speed [r/min]: 1000")));
    }
}
