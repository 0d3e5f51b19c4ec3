/*
 * Home page tests, plus view-tree and setup helpers that PinTest and AppDrawerTest also import.
 * The helpers install fake apps through Robolectric's package manager, start the launcher and
 * drain the intents started during start-up, and find views either by their text or by the simple
 * class name of their click listener. Tests compare the date card with TextStyler's strings, check
 * the battery percentage from a sticky broadcast and the six default tiles, and cover the key
 * forms TextStyler.launchApp accepts and the not-found panel. They also bind another app to a tile
 * through BindAppActivity and open the search, battery, calendar and centre targets. Static
 * launcher fields outlive each test, so reset() runs before each one.
 */
package com.teltavo.hitechmodern.launcher.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavo.hitechmodern.launcher.Launcher;
import com.teltavo.hitechmodern.launcher.LauncherConstants;
import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;
import com.teltavo.hitechmodern.launcher.bindappactivity.BindAppActivity;
import com.teltavo.hitechmodern.launcher.model.AppEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.teltavo.hitechmodern.launcher", Context.MODE_PRIVATE);
    }

    /** Installs a launchable app: the test's input through Robolectric's package manager. */
    public static void install(String pkg, String activity, String label) {
        // Unlike AppDrawerTest.install, the activity class is given in full, so a test can match a
        // tile's stored component exactly.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(pkg, activity);
        ActivityInfo main = packages.addActivityIfNotPresent(component);
        main.nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(component, filter);
    }

    /** Starts the launcher as the system does, past the terms dialog unless asked otherwise. */
    public static ActivityController<Launcher> launcher() {
        // setup() takes the activity through create, start and resume, and idling then runs what
        // those steps posted before the started intents are drained.
        ActivityController<Launcher> home = Robolectric.buildActivity(Launcher.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // the start-up permission request is not this area's
        while (nextStarted() != null) ;
        return home;
    }

    public static View root() {
        // Reads the window of whichever launcher was built most recently, through the static
        // Launcher.activity.
        return Launcher.activity.getWindow().getDecorView();
    }

    /** The views whose click listener is of the named class, in layout order. */
    public static List<View> withListener(View view, String listener, List<View> found) {
        // Depth-first, parent before children, so results come in layout order; listeners are
        // matched by their simple class name, so the test needs no access to those classes.
        View.OnClickListener l = shadowOf(view).getOnClickListener();
        if (l != null && l.getClass().getSimpleName().equals(listener)) found.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) withListener(((ViewGroup) view).getChildAt(i), listener, found);
        return found;
    }

    public static View click(View root, String listener) {
        // The first match in layout order is clicked; with no match get(0) throws, and the idle
        // lets work the click posted finish before the caller asserts.
        View view = withListener(root, listener, new ArrayList<View>()).get(0);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    public static boolean showsText(View view, String text) {
        // Substring match on any TextView, so "Google Search" is found inside a longer text;
        // findText below needs the whole text instead.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    public static TextView findText(View view, String text) {
        // Returns the first exact match in depth-first order, or null when none exists.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    public static Intent nextStarted() {
        // Removes and returns the oldest started intent, or null once none is left, which ends the
        // drain loops.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static List<View> tiles() {
        // Home tiles are the views whose click listener is AppIconTouchListener, in layout order,
        // so index 0 is Phone and index 5 is Settings.
        return withListener(root(), "AppIconTouchListener", new ArrayList<View>());
    }

    /** Static state outlives each test in the same class loader. */
    public static void reset() {
        prefs().edit().putBoolean("IS_TERM_CONDITION_DIALOG_OPEN", false).commit();
        Launcher.dialogShownCount = 0;
        LauncherConstants.lastClickedView = null;
        LauncherConstants.isRefreshNeeded = false;
    }

    @Before
    public void acceptedTerms() {
        reset();
    }

    @Test
    public void homePageShowsDateCardAnimatedBatterySearchCentreAndSixTiles() {
        // Sticky before the launcher starts, so the launcher reads level 57 of scale 100 as soon
        // as it registers and shows "57%".
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // The time is read both before and after start-up so a minute boundary crossed during
        // launch cannot fail the check.
        String before = TextStyler.getTimeText();
        ActivityController<Launcher> home = launcher();

        String time = HomeFragment.bottomText.getText().toString();
        assertTrue(time, time.equals(before) || time.equals(TextStyler.getTimeText()));
        assertEquals(TextStyler.getDateText(), HomeFragment.topText.getText().toString());
        assertEquals(TextStyler.getMonthText(), HomeFragment.middleText.getText().toString());
        assertEquals(TextStyler.getWeekdayText(), HomeFragment.lowerText.getText().toString());
        // once the first refresh has stored the date, the next one on the same day still rewrites the time
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        // Clearing the text shows that the refresh ten seconds later writes the time again rather
        // than leaving it as first set.
        HomeFragment.bottomText.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertEquals(TextStyler.getTimeText(), HomeFragment.bottomText.getText().toString());
        assertTrue(showsText(root(), "Google Search"));
        assertEquals(1, withListener(root(), "OverlayClickListener", new ArrayList<View>()).size());
        assertEquals("57%", HomeFragment.percentText.getText().toString());
        HomeFragment.percentText.setText("");
        // After the cleared text, the pause and resume make the launcher read the sticky broadcast
        // again and restore "57%".
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("57%", HomeFragment.percentText.getText().toString());

        // a fresh install: the six default tiles, each keyed by every app of its category
        List<String> titles = new ArrayList<>();
        for (View tile : tiles()) titles.add(String.valueOf(tile.getTag(R.string.APP_NAME)));
        assertEquals("[Phone, Messages, Camera, Gallery, Browser, Settings]", titles.toString());
        // The Settings tile's package tag is a "|"-joined list; wrapping both sides in "|" forces
        // whole-entry matches, so a key "com.a" does not match inside "com.ab".
        String settingsKey = String.valueOf(tiles().get(5).getTag(R.string.APP_PACKAGE_NAME));
        // Every key of packageCategories must be in the Settings tile's list exactly when its
        // category is "settings".
        for (String key : Launcher.packageCategories.keySet())
            assertEquals(key, Launcher.packageCategories.get(key).equals("settings"), ("|" + settingsKey + "|").contains("|" + key + "|"));
    }

    @Test
    public void tappingTileStartsItsInstalledApp() {
        install("com.android.dialer", "com.android.dialer.DialtactsActivity", "Phone");
        launcher();
        tiles().get(0).performClick();
        assertEquals(new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity"), nextStarted().getComponent());
    }

    @Test
    public void launchAppTakesPackagePairAndListKeysElseOffersAnother() {
        install("com.example.pair", "com.example.pair.Home", "Pair");
        launcher();
        Context context = Launcher.context;
        // Three key forms: a bare package, "activity##package", and
        // "activity##package|other|other", which here falls past com.missing and com.missing2 to
        // com.example.pair.
        TextStyler.launchApp(context, "com.example.pair");
        assertEquals("com.example.pair", nextStarted().getComponent().getPackageName());
        TextStyler.launchApp(context, "com.example.pair.Home##com.example.pair");
        assertEquals("com.example.pair.Home", nextStarted().getComponent().getClassName());
        TextStyler.launchApp(context, "com.missing.Main##com.missing|com.missing2|com.example.pair");
        assertEquals("com.example.pair", nextStarted().getComponent().getPackageName());
        assertEquals(View.GONE, LauncherConstants.overlayLayout.getVisibility());

        // an installed package without that activity is not found either
        TextStyler.launchApp(context, "com.example.pair.Gone##com.example.pair");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, nextStarted());
        assertEquals(View.VISIBLE, LauncherConstants.overlayLayout.getVisibility());

        // the Settings tile with no settings app: the panel offers the category's substitute
        tiles().get(5).performClick();
        assertTrue(showsText(LauncherConstants.overlayLayout, "Application not found"));
        click(LauncherConstants.overlayLayout, "InstallAppListener");
        assertEquals("market://details?id=com.google.android.apps.enterprise.cpanel", nextStarted().getDataString());
        assertEquals(View.GONE, LauncherConstants.overlayLayout.getVisibility());
        tiles().get(5).performClick();
        click(LauncherConstants.overlayLayout, "ChangeAppListener");
        assertEquals(BindAppActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void longPressOffersChangeAndInfoAndTheChosenAppStaysOnTheTile() {
        install("com.example.zeta", "com.example.zeta.Main", "Zeta Notes");
        install("com.example.alpha", "com.example.alpha.Main", "alpha Mail");
        ActivityController<Launcher> home = launcher();
        // Tile 2 is Camera; its long press offers App info and a change button that starts
        // BindAppActivity and closes the overlay.
        tiles().get(2).performLongClick();
        assertTrue(showsText(LauncherConstants.overlayLayout, "App info"));
        click(LauncherConstants.overlayLayout, "BindAppClickListener");
        assertEquals(View.GONE, LauncherConstants.overlayLayout.getVisibility());

        BindAppActivity picker = Robolectric.buildActivity(BindAppActivity.class, nextStarted()).setup().get();
        ListView list = findList(picker.getWindow().getDecorView());
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) labels.add(((AppEntry) list.getAdapter().getItem(i)).getLabel());
        // by the locale's collation, not raw character codes
        assertEquals("[alpha Mail, Launcher, Zeta Notes]", labels.toString());
        shadowOf(list).performItemClick(0);
        assertTrue(picker.isFinishing());

        // A full stop and restart shows the change without rebuilding the launcher: tile 2 now
        // names alpha Mail and tile 0 keeps Phone.
        home.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("alpha Mail", tiles().get(2).getTag(R.string.APP_NAME));
        assertEquals("Phone", tiles().get(0).getTag(R.string.APP_NAME));

        // a restart reads the tile back from the store
        Launcher.tiles = null;
        launcher();
        // The tile keeps the chosen app as "activity##package", the same form launchApp accepts.
        assertEquals("com.example.alpha.Main##com.example.alpha", tiles().get(2).getTag(R.string.APP_PACKAGE_NAME));
        tiles().get(2).performClick();
        assertEquals("com.example.alpha", nextStarted().getComponent().getPackageName());
    }

    static ListView findList(View view) {
        // Returns the first ListView in depth-first order, or null.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void searchBatteryDateCardAndCentreButtonOpenTheirTargets() {
        launcher();
        click(root(), "SearchClickListener");
        assertEquals(Intent.ACTION_WEB_SEARCH, nextStarted().getAction());
        click(root(), "PercentClickListener");
        // The battery icon and the percent text have separate listeners but start the same
        // power-usage action.
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, nextStarted().getAction());
        click(root(), "PercentTextClickListener");
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, nextStarted().getAction());
        click(root(), "CardClickListener");
        // With no CALENDAR_APP saved, the card's intent carries a selector with the calendar
        // category, so the system picks any calendar app.
        assertTrue(nextStarted().getSelector().hasCategory(Intent.CATEGORY_APP_CALENDAR));
        install("com.example.cal", "com.example.cal.Month", "Calendar");
        prefs().edit().putString("CALENDAR_APP", "com.example.cal.Month##com.example.cal").commit();
        click(root(), "CardClickListener");
        // Once CALENDAR_APP holds an installed "activity##package" key, the card starts that exact
        // activity.
        assertEquals("com.example.cal.Month", nextStarted().getComponent().getClassName());
        click(root(), "OverlayClickListener");
        // The centre button leaves the pager on page 0, the drawer page.
        assertEquals(0, Launcher.pager.getCurrentItem());
    }
}
