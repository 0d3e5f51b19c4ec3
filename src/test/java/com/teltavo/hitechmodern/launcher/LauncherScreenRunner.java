/*
 * Builds Launcher under Robolectric, clears the first-start terms dialog the way a user would,
 * then reports what the settled screen holds. Both helpers walk the view tree depth-first in child
 * order: click stops at the first match, while printTexts visits only visible, on-screen views.
 * The main looper is idled after the clicks so that work posted by Continue shows in the printed
 * texts and the saved image.
 */
package com.teltavo.hitechmodern.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The README's start command (not a test; the suite skips it): starts Launcher as a device would,
 * prints the texts its screen shows and saves the screen as target/launcher.png.
 * mvn -B -q test -Dtest=LauncherScreenRunner -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherScreenRunner {

    @Test
    public void showLauncher() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The first start shows the terms dialog: tick "I agree" and tap Continue, as a user does.
        click(LauncherConstants.overlayLayout, CheckBox.class, null);
        // The button is matched by its exact Continue label from resources. click returns false
        // when no such view exists, and that result is not used here.
        click(LauncherConstants.overlayLayout, TextView.class, launcher.getString(R.string.continu));
        shadowOf(getMainLooper()).idle();
        View screen = launcher.getWindow().getDecorView();
        System.out.println("Launcher page " + Launcher.pager.getCurrentItem() + " of " + Launcher.pager.getAdapter().getCount() + " shows:");
        printTexts(screen);
        // The qualifiers set a 720 by 1280 pixel screen, which is 360 by 640 dp at xhdpi's factor
        // of 2. The bitmap takes whatever size the decor view was laid out to.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("buildDir", "target"), "launcher.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /**
     * A view is checked before its children, so a matching parent is clicked instead of any child.
     * A non-null text is read through a TextView cast, so it needs a TextView type.
     */
    private static boolean click(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), type, text)) return true;
            }
        }
        return false;
    }

    private static void printTexts(View view) {
        // A hidden or off-screen view ends the walk for its whole subtree, so pages the pager
        // holds but does not show print nothing.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
