package com.syrezo.coromant.machiningcalculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.TextInputLayout;
import com.syrezo.coromant.machiningcalculator.model.MenuModel;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;
import com.syrezo.coromant.machiningcalculator.utils.LocalizationManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;

/**
 * Drives the app in Robolectric as a user would: starts an activity, taps views by the text they
 * show, types into fields by their hint, and reads the texts of the top window.
 */
public class Screen {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /** Starts the manifest's launcher activity, as a tap on the app's icon does. */
    public static Screen launch() {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the app, accepts the terms and taps each text in turn, e.g. a process and a page. */
    public static Screen open(String... texts) {
        Screen screen = launch().tap("I accept");
        for (String text : texts) {
            screen.tap(text);
        }
        return screen;
    }

    public static Screen start(Intent intent) {
        newProcess();
        Screen screen = new Screen();
        screen.push(intent);
        return screen;
    }

    /** Forgets what an earlier test left in the app's singletons, as a new process would. */
    private static void newProcess() {
        try {
            for (String[] field : new String[][]{{"model.MenuModel", "_instance"}, {"model.MenuModel", "_context"},
                    {"utils.PreferenceUtil", "instance"}}) {
                Field singleton = Class.forName("com.syrezo.coromant.machiningcalculator." + field[0]).getDeclaredField(field[1]);
                singleton.setAccessible(true);
                singleton.set(null, null);
            }
            Field translations = LocalizationManager.class.getDeclaredField("mTranslations");
            translations.setAccessible(true);
            translations.set(null, new HashMap<String, String>());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        SyrezoConstants.metric_mode = true;
        SyrezoConstants.entering_angle = true;
        MenuModel.InitializeContext(RuntimeEnvironment.getApplication());
    }

    private void push(Intent intent) {
        if (!stack.isEmpty()) {
            stack.peek().pause().stop(); // covered, as on a device, so that coming back restarts it
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    /** Runs what the main looper holds, then follows started and finished activities. */
    public Screen settle() {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity()).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                push(started);
                return this;
            }
            if (!activity().isFinishing() || stack.size() == 1) {
                return this;
            }
            stack.pop().pause().stop().destroy();
            stack.peek().restart().start().resume().visible();
        }
        return this;
    }

    public Activity activity() {
        return stack.peek().get();
    }

    /** The newest showing dialog, or null. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public View root() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : activity().getWindow().getDecorView();
    }

    /** The texts that the top window shows, in view order; a field shows as "hint: text". */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View view : visible(root())) {
            if (view instanceof EditText) {
                CharSequence hint = hintOf((EditText) view);
                texts.add((hint == null ? "" : hint + ": ") + ((EditText) view).getText());
            } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /** The result a calculator page shows: its title, unit and value, the first three texts. */
    public List<String> result() {
        return texts().subList(0, 3);
    }

    public String text() {
        return String.join("\n", texts());
    }

    /** Taps the first shown view whose text is exactly text, its clickable parent, or else its row's clickable view. */
    public Screen tap(String text) {
        for (View view : visible(root())) {
            if (view instanceof TextView && !(view instanceof EditText) && text.contentEquals(((TextView) view).getText())) {
                return click(view);
            }
        }
        throw new AssertionError("No \"" + text + "\" in:\n" + text());
    }

    public Screen tap(int id) {
        for (View view : visible(root())) {
            if (view.getId() == id) {
                return click(view);
            }
        }
        throw new AssertionError("No view " + id + " in:\n" + text());
    }

    /**
     * Taps the view with id in the row that shows text (as its text, or as the start of a field's
     * hint), such as the arrow of a list row or the expand icon of a group.
     */
    public Screen tap(String text, int id) {
        return click(view(text, id));
    }

    /** The view with id in the row that shows text, as tap(text, id) finds it. */
    public View view(String text, int id) {
        for (View view : visible(root())) {
            boolean shows = view instanceof EditText ? hintOf((EditText) view) != null && hintOf((EditText) view).toString().startsWith(text)
                    : view instanceof TextView && text.contentEquals(((TextView) view).getText());
            for (View row = view; shows && row.getParent() instanceof View; row = (View) row.getParent()) {
                for (View inRow : visible(row)) {
                    if (inRow.getId() == id) {
                        return inRow;
                    }
                }
            }
        }
        throw new AssertionError("No view " + id + " beside \"" + text + "\" in:\n" + text());
    }

    /** Swipes the shown pager with id to its next page. */
    public Screen swipe(int id) {
        for (View view : visible(root())) {
            if (view.getId() == id && view instanceof ViewPager) {
                ((ViewPager) view).setCurrentItem(((ViewPager) view).getCurrentItem() + 1, false);
                return settle();
            }
            if (view.getId() == id && view instanceof ViewPager2) {
                ((ViewPager2) view).setCurrentItem(((ViewPager2) view).getCurrentItem() + 1, false);
                return settle();
            }
        }
        throw new AssertionError("No pager " + id + " in:\n" + text());
    }

    private Screen click(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        // A list row whose only clickable view is its drop-down arrow opens by that arrow.
        ViewGroup row = (ViewGroup) view.getParent();
        for (int i = 0; !target.isClickable() && i < row.getChildCount(); i++) {
            target = row.getChildAt(i);
        }
        target.performClick();
        return settle();
    }

    /** Replaces the text of the shown field whose hint starts with hint. */
    public Screen type(String hint, String value) {
        for (View view : visible(root())) {
            if (view instanceof EditText && hintOf((EditText) view) != null && hintOf((EditText) view).toString().startsWith(hint)) {
                view.requestFocus();
                ((EditText) view).setText(value);
                return settle();
            }
        }
        throw new AssertionError("No field \"" + hint + "\" in:\n" + text());
    }

    /** Swipes the shown result pager (the dots under a result) to its next page. */
    public Screen swipe() {
        return swipe(R.id.fragment_viewpager);
    }

    /** Turns the device: the top activity is destroyed and made again from its saved state. */
    public Screen rotate() {
        stack.peek().recreate();
        return settle();
    }

    /** Closes the top dialog, or presses back. */
    public Screen back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.dismiss();
        } else {
            activity().onBackPressed();
        }
        return settle();
    }

    /** Draws the top window into a PNG file. */
    public void screenshot(String path) throws IOException {
        View root = root();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static CharSequence hintOf(EditText field) {
        for (View parent = field; parent.getParent() instanceof View; parent = (View) parent.getParent()) {
            if (parent instanceof TextInputLayout) {
                return ((TextInputLayout) parent).getHint();
            }
        }
        return field.getHint();
    }

    /** Views of the tree that are shown on the screen, parents before children. */
    private static List<View> visible(View view) {
        List<View> views = new ArrayList<>();
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return views;
        }
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(visible(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }
}
