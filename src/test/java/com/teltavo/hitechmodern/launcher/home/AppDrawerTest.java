/*
 * Exercises the app drawer on Launcher page 0 using three fake launchable apps installed before
 * each test through Robolectric's package manager. Drawer contents are read from the rows of the
 * static MenuFragment.appContainer, whose app views carry their label in the R.string.APP_NAME
 * tag. The long-press menu and the view-type chooser are read from
 * LauncherConstants.overlayLayout. Saved state is read from the launcher's preferences file
 * (LIST_SELECTED_TYPE, IS_PACKAGE_ADDED_REMOVED) and from LockedAppLoader's store. Each test calls
 * start() itself, so it can lock an app, install one or save a view type before the drawer is
 * built; tearDown destroys whatever launcher start() left.
 */
package com.teltavo.hitechmodern.launcher.home;

import static com.teltavo.hitechmodern.launcher.home.HomePageTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavo.hitechmodern.launcher.Launcher;
import com.teltavo.hitechmodern.launcher.LauncherConstants;
import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.data.LockedAppLoader;
import com.teltavo.hitechmodern.launcher.hiddenapps.activities.HiddenAppsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

/** The app drawer, run from Launcher's page 0. */
@RunWith(RobolectricTestRunner.class)
public class AppDrawerTest {
    /**
     * Locked-app key in the form activity class, "##", package; it names the component
     * install("com.example.alpha", …) creates.
     */
    static final String ALPHA = "com.example.alpha.Main##com.example.alpha";
    /**
     * Set by start() and destroyed in tearDown; a test that starts the launcher twice destroys the
     * first one itself and start() replaces the field.
     */
    ActivityController<Launcher> controller;

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        // The same preferences file HomePageTest reads, named after the launcher's package.
        return app().getSharedPreferences("com.teltavo.hitechmodern.launcher", Context.MODE_PRIVATE);
    }

    /**
     * Registers pkg + ".Main" with a MAIN/LAUNCHER filter and the given label as its
     * nonLocalizedLabel, which is the label the drawer shows and the tests look up.
     */
    static void install(String pkg, String label) {
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        ActivityInfo info = pm.addActivityIfNotPresent(component);
        info.nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, filter);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        // commit() writes at once, so the launcher built later reads the terms dialog as already
        // handled.
        prefs().edit().putBoolean("IS_TERM_CONDITION_DIALOG_OPEN", false).commit();
        // Installed out of alphabetical order, so the ordering check in
        // drawerListsAppsByLabelAndTapStartsOne only passes if the drawer sorts.
        install("com.example.gamma", "Gamma");
        install("com.example.alpha", "Alpha");
        install("com.example.beta", "Beta");
    }

    /**
     * Builds the launcher, moves to page 0, runs posted work, then drains every started intent so
     * later getNextStartedActivity calls see only what the test itself triggers.
     */
    void start() {
        controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher.pager.setCurrentItem(0);
        idle();
        while (shadowApp().getNextStartedActivity() != null) ;
    }

    @After
    public void tearDown() {
        // Null when a test fails before calling start().
        if (controller != null) controller.pause().stop().destroy();
    }

    static ShadowApplication shadowApp() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** The drawer's app views in their order. */
    static List<View> apps() {
        // Flattens row by row, so the order is reading order; in list mode each row holds one app
        // and the list has one entry per row.
        List<View> apps = new ArrayList<>();
        for (int r = 0; r < MenuFragment.appContainer.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) MenuFragment.appContainer.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) apps.add(row.getChildAt(i));
        }
        return apps;
    }

    static List<String> labels() {
        List<String> labels = new ArrayList<>();
        // String.valueOf turns a missing tag into "null" instead of throwing.
        for (View v : apps()) labels.add(String.valueOf(v.getTag(R.string.APP_NAME)));
        return labels;
    }

    static View appView(String label) {
        for (View v : apps()) if (label.equals(v.getTag(R.string.APP_NAME))) return v;
        // Fails with the current drawer contents so a missing app is easy to diagnose.
        throw new AssertionError(label + " not in drawer " + labels());
    }

    /** Long-presses the app and clicks the AppMenu button with this label. */
    static void menuAction(String app, int button) {
        appView(app).performLongClick();
        assertEquals(View.VISIBLE, LauncherConstants.overlayLayout.getVisibility());
        // findText needs the whole button text; the click goes to the label's parent, and a
        // missing button ends in a NullPointerException here.
        TextView text = findText(LauncherConstants.overlayLayout, app().getString(button));
        ((View) text.getParent()).performClick();
        idle();
    }

    static boolean isGrid() {
        // Grid cells are vertical LinearLayouts and anything else counts as list; an empty drawer
        // makes get(0) throw.
        return ((LinearLayout) apps().get(0)).getOrientation() == LinearLayout.VERTICAL;
    }

    @Test
    public void drawerListsAppsByLabelAndTapStartsOne() {
        start();
        List<String> labels = labels();
        // The >= 0 check keeps the chain from passing on a missing Alpha, whose indexOf of -1
        // would be less than any other index.
        assertTrue(labels.toString(), labels.indexOf("Alpha") >= 0
                && labels.indexOf("Alpha") < labels.indexOf("Beta") && labels.indexOf("Beta") < labels.indexOf("Gamma"));
        appView("Beta").performClick();
        Intent started = shadowApp().getNextStartedActivity();
        assertEquals(new ComponentName("com.example.beta", "com.example.beta.Main"), started.getComponent());
    }

    @Test
    public void viewTypeChooserSavesTheTypeAndRedraws() {
        start();
        assertTrue(isGrid());
        MenuFragment.viewTypeButton.performClick();
        assertEquals(View.VISIBLE, LauncherConstants.overlayLayout.getVisibility());
        findText(LauncherConstants.overlayLayout, app().getString(R.string.listView)).performClick();
        assertEquals("LIST_TYPE", prefs().getString("LIST_SELECTED_TYPE", null));
        assertEquals(View.GONE, LauncherConstants.overlayLayout.getVisibility());
        assertFalse(isGrid());
        // In list mode every row holds exactly one app.
        assertEquals(apps().size(), MenuFragment.appContainer.getChildCount());

        MenuFragment.viewTypeButton.performClick();
        findText(LauncherConstants.overlayLayout, app().getString(R.string.gridView)).performClick();
        assertEquals("GRID_TYPE", prefs().getString("LIST_SELECTED_TYPE", null));
        assertTrue(isGrid());
    }

    @Test
    public void uninstallStartsTheSystemFlowAndTheDrawerReloadsOnReturn() {
        start();
        menuAction("Alpha", R.string.uninstallApp);
        Intent intent = shadowApp().getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, intent.getAction());
        // The package arrives as a package: URI, here "package:com.example.alpha".
        assertEquals("package:com.example.alpha", intent.getDataString());
        assertEquals(View.GONE, LauncherConstants.overlayLayout.getVisibility());

        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        pm.removeActivity(new ComponentName("com.example.alpha", "com.example.alpha.Main"));
        pm.removePackage("com.example.alpha");
        // Pause then resume is the return to the launcher that triggers the reload after the
        // package is removed.
        controller.pause().resume();
        idle();
        assertFalse(labels().contains("Alpha"));
        assertTrue(labels().contains("Beta"));
        // getBoolean's default is true, so this only passes if the flag is stored as false, not
        // merely absent.
        assertFalse(prefs().getBoolean("IS_PACKAGE_ADDED_REMOVED", true));
    }

    @Test
    public void hideTakesTheAppOutOfTheDrawerIntoTheLockedApps() {
        start();
        menuAction("Alpha", R.string.hiddenApps);
        assertFalse(labels().contains("Alpha"));
        assertEquals(View.GONE, LauncherConstants.overlayLayout.getVisibility());
        LockedAppLoader loader = new LockedAppLoader(app());
        // The store is opened before reading and closed after, the same pattern the test uses to
        // write in hiddenAppsIsLeftOutOfANewDrawer.
        loader.open();
        assertTrue(loader.getLockedApps().contains(ALPHA));
        loader.close();
        HiddenAppsActivity hidden = Robolectric.buildActivity(HiddenAppsActivity.class).setup().get();
        // The hidden apps list shows the locked key itself, ALPHA being its first item.
        assertEquals(ALPHA, ((ListView) hidden.findViewById(R.id.listLockedApp)).getAdapter().getItem(0));
    }

    @Test
    public void infoOpensTheAppDetailsScreen() {
        start();
        menuAction("Gamma", R.string.appInfo);
        Intent intent = shadowApp().getNextStartedActivity();
        // The literal is the value of Settings.ACTION_APPLICATION_DETAILS_SETTINGS.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
        assertEquals("package:com.example.gamma", intent.getDataString());
    }

    @Test
    public void draggingTheTrackMovesTheHandleAndLeavingThePageHidesTheDrawer() {
        start();
        View handle = MenuFragment.menuPanel;
        float startY = handle.getY();
        // Two pixels inside the right edge of the menu layout, the strip where a drag moves the
        // handle.
        float x = MenuFragment.menuLayout.getWidth() - 2;
        long t = SystemClock.uptimeMillis();
        // Down at startY + 5 and move to startY + 55 is a 50-pixel drag, so the handle is expected
        // at startY + 50, within one pixel.
        MenuFragment.menuLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, startY + 5, 0));
        MenuFragment.menuLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, startY + 55, 0));
        assertEquals(startY + 50, handle.getY(), 1f);
        MenuFragment.menuLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, startY + 55, 0));
        // Lifting the finger hides the handle.
        assertEquals(View.INVISIBLE, handle.getVisibility());

        Launcher.pager.setCurrentItem(1);
        idle();
        // Leaving page 0 hides the whole menu layout, and returning shows it and the handle again.
        assertEquals(View.GONE, MenuFragment.menuLayout.getVisibility());
        Launcher.pager.setCurrentItem(0);
        idle();
        assertEquals(View.VISIBLE, MenuFragment.menuLayout.getVisibility());
        assertEquals(View.VISIBLE, handle.getVisibility());
    }

    @Test
    public void hiddenAppIsLeftOutOfANewDrawer() {
        LockedAppLoader loader = new LockedAppLoader(app());
        loader.open();
        // Locking Alpha before start() shows a fresh drawer already leaves it out.
        loader.addLockedApp(ALPHA);
        loader.close();
        start();
        assertFalse(labels().contains("Alpha"));
        assertTrue(labels().contains("Gamma"));
    }

    @Test
    public void savedTypeDecidesGridOrListOfANewDrawer() {
        // Nothing saved: four to a row.
        install("com.example.delta", "Delta");
        // Delta makes four apps (Alpha, Beta, Delta, Gamma), and all four fit on the first grid
        // row.
        start();
        assertTrue(isGrid());
        assertEquals(4, ((ViewGroup) MenuFragment.appContainer.getChildAt(0)).getChildCount());
        // The first launcher is destroyed before a second is built on the same static fields.
        controller.pause().stop().destroy();

        // Any value other than GRID_TYPE is the list, as the chooser marks it.
        prefs().edit().putString("LIST_SELECTED_TYPE", "SOMETHING_ELSE").commit();
        start();
        assertFalse(isGrid());
    }

    /**
     * Installing an app alone does not change the drawer on return; only after the added-package
     * broadcast does the next resume reload it and reset the flag to false.
     */
    @Test
    public void packageChangesReloadOnlyOnceTheFlagIsSet() {
        start();
        install("com.example.delta", "Delta");
        controller.pause().resume();
        idle();
        assertFalse("no reload without the flag", labels().contains("Delta"));

        // An added package sets the flag (AppListner); the next return to the launcher reloads.
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED);
        added.setData(android.net.Uri.parse("package:com.example.delta"));
        app().sendBroadcast(added);
        // The broadcast is delivered on the main looper, so the receiver runs only once it is
        // idled.
        idle();
        controller.pause().resume();
        idle();
        assertTrue(labels().contains("Delta"));
        assertFalse(prefs().getBoolean("IS_PACKAGE_ADDED_REMOVED", true));
    }
}
