package com.syrezo.coromant.machiningcalculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its host, Robolectric: launches the manifest's launcher activity as a tap on
 * the app's icon does, prints the texts on the screen and saves target/start.png. Not part of
 * the test run: ./start runs it. Each argument of ./start is a step taken first: a text to tap,
 * "hint=value" to type into a field, "back", "@id" to tap the view with that id (an icon),
 * "text@id" to tap the view with that id in the row of text (a radio button), "swipe" (to a
 * result's next page), "swipe@id" or "rotate" (the device is turned).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Screen screen = Screen.launch();
        for (String step : System.getProperty("steps", "").split("\\|")) {
            if (step.equals("back")) {
                screen.back();
            } else if (step.equals("rotate")) {
                screen.rotate();
            } else if (step.equals("swipe")) {
                screen.swipe();
            } else if (step.contains("@")) {
                String text = step.substring(0, step.indexOf('@'));
                int id = screen.activity().getResources().getIdentifier(step.substring(step.indexOf('@') + 1), "id", screen.activity().getPackageName());
                if (text.isEmpty()) {
                    screen.tap(id);
                } else if (text.equals("swipe")) {
                    screen.swipe(id);
                } else {
                    screen.tap(text, id);
                }
            } else if (step.contains("=")) {
                screen.type(step.substring(0, step.indexOf('=')), step.substring(step.indexOf('=') + 1));
            } else if (!step.isEmpty()) {
                screen.tap(step);
            }
            System.out.println("== " + (step.isEmpty() ? "start" : step) + " -> " + screen.activity().getClass().getSimpleName() + "\n" + screen.text());
        }
        screen.screenshot("target/start.png");
        System.out.println("Screenshot: target/start.png");
    }
}
