/*
 * Checks the wallpaper and language screens reached from the launcher's settings panel: a choice
 * is saved to preferences, the screen closes, and the launcher shows the result once brought back.
 * openFromSettings builds the panel, taps a row by its label and launches whatever that row
 * started. returnTo then runs the launcher through the lifecycle it sees when that screen
 * finishes. Drawing is checked by recording the shapes a view paints into ShapeCanvas, and
 * language by the JVM default locale, which resetLocale restores after each test.
 */
package com.teltavo.hitechmodern.launcher.otheractivity;

import static com.teltavo.hitechmodern.launcher.home.HomePageTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.teltavo.hitechmodern.launcher.Launcher;
import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.dialogs.SettingsPanel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class WallpaperLanguageTest {

    /** Notes the solid shapes a view draws, with their colour. */
    static class ShapeCanvas extends Canvas {
        /**
         * Each entry is the shape kind plus the paint colour as ARGB hex, so an opaque mid-grey
         * 0xFF808080 is recorded as "circle ff808080".
         */
        final List<String> shapes = new ArrayList<>();

        @Override
        public void drawCircle(float cx, float cy, float r, Paint paint) {
            shapes.add("circle " + Integer.toHexString(paint.getColor()));
        }

        @Override
        public void drawRect(float l, float t, float r, float b, Paint paint) {
            shapes.add("rect " + Integer.toHexString(paint.getColor()));
        }

        @Override
        public void drawPath(Path path, Paint paint) {
            shapes.add("path " + Integer.toHexString(paint.getColor()));
        }
    }

    /**
     * Only circles, rects and paths drawn through this canvas are recorded; a view that paints its
     * shape another way adds nothing to the list.
     */
    static List<String> shapesOf(View view) {
        ShapeCanvas canvas = new ShapeCanvas();
        view.draw(canvas);
        return canvas.shapes;
    }

    /**
     * The same preferences file the launcher uses, so the tests read exactly what the screens
     * wrote.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.teltavo.hitechmodern.launcher", Context.MODE_PRIVATE);
    }

    /** Builds the settings panel as its home button does, taps a row and opens what it starts. */
    static <T extends Activity> T openFromSettings(Launcher home, int rowLabel, Class<T> screen) {
        View panel = SettingsPanel.createSettingsLayout(home, Launcher.screenWidth, Launcher.screenHeight,
                Launcher.preferences, Launcher.themeColor);
        // The label may sit inside the clickable row, so the search climbs from the text view to
        // the first ancestor that has a click listener.
        View row = findText(panel, home.getString(rowLabel));
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        // Fails unless the row started the expected screen class; the same intent is then handed
        // to Robolectric to build that screen.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    static Launcher returnTo(ActivityController<Launcher> home) {
        // A stopped activity comes back through restart and start before resume. Idling afterwards
        // runs anything the launcher posted while resuming, and the activity is read only after
        // that, since the language test expects a new instance.
        home.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return home.get();
    }

    @After
    public void resetLocale() {
        // Locale.setDefault is JVM-wide and the language tests change it, so without this later
        // tests would run in German or Chinese.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void tappingPreviewSavesItClosesAndHomeDrawsIt() {
        ActivityController<Launcher> home = Robolectric.buildActivity(Launcher.class).setup();
        // drawn in a dark shade of the theme colour, so that white text over it reads
        int theme = Color.parseColor("#" + Launcher.themeColor);
        // Each channel is divided by three: a theme of 3399FF gives rgb(17, 51, 85), recorded as
        // "circle ff113355".
        String circle = "circle " + Integer.toHexString(Color.rgb(Color.red(theme) / 3, Color.green(theme) / 3, Color.blue(theme) / 3));
        // Before any choice the home wallpaper must not draw that circle, so finding it afterwards
        // shows the choice took effect.
        assertFalse(shapesOf(Launcher.wallPaperView).contains(circle));
        BackGroundWallpaper screen = openFromSettings(home.get(), R.string.background, BackGroundWallpaper.class);
        View cell = (View) findText(screen.getWindow().getDecorView(), "Wallpaper1").getParent();
        // Child 1 of the cell is the preview drawing.
        assertTrue(shapesOf(((ViewGroup) cell).getChildAt(1)).contains(circle));

        cell.performClick();

        // The default of 4 makes this fail if nothing was written; Wallpaper1 is stored as 1.
        assertEquals(1, prefs().getInt("SELECTED_WALLPAPER", 4));
        assertTrue(screen.isFinishing());
        returnTo(home);
        assertTrue(shapesOf(Launcher.wallPaperView).contains(circle));
    }

    @Test
    public void tappingLanguageSavesItAppliesLocaleClosesAndHomeUsesIt() {
        ActivityController<Launcher> home = Robolectric.buildActivity(Launcher.class).setup();
        Launcher before = home.get();
        LanguageActivity screen = openFromSettings(before, R.string.language, LanguageActivity.class);
        ListView list = screen.findViewById(R.id.listViewLanguage);

        // Row 5 of this list is German.
        shadowOf(list).performItemClick(5);

        assertEquals("de", prefs().getString("LANGUAGE_CODE", null));
        assertEquals("Deutsche (German)", prefs().getString("LANGUAGE_NAME", null));
        assertEquals(new Locale("de"), Locale.getDefault());
        assertEquals("Language set", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        // Resetting to US first means the German locale seen after returning must have been
        // applied again by the launcher from preferences.
        Locale.setDefault(Locale.US);
        Launcher after = returnTo(home);
        assertNotSame(before, after);
        assertEquals(new Locale("de"), Locale.getDefault());
        assertEquals("de", after.getResources().getConfiguration().locale.getLanguage());
        // The default of true means this passes only if the launcher wrote false after applying
        // the change.
        assertFalse(prefs().getBoolean("IS_LANGUAGE_CHANGED", true));
    }

    @Test
    public void chineseCodesBecomeChineseLocales() {
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // Row 2 stores the code zh-rTW, which must map to the Taiwan Chinese locale rather than to
        // a locale built from the raw code.
        shadowOf((ListView) screen.findViewById(R.id.listViewLanguage)).performItemClick(2);
        assertEquals("zh-rTW", prefs().getString("LANGUAGE_CODE", null));
        assertEquals(Locale.TRADITIONAL_CHINESE, Locale.getDefault());

        prefs().edit().putString("LANGUAGE_CODE", "zh-rCN").commit();
        // A freshly created launcher applies the stored code, turning zh-rCN into simplified
        // Chinese.
        Robolectric.buildActivity(Launcher.class).setup();
        assertEquals(Locale.SIMPLIFIED_CHINESE, Locale.getDefault());
    }
}
