/*
 * Robolectric tests of the launcher's overlay panels: settings, theme colour, terms, rating and
 * the default-launcher prompt. They build on HomePageTest's static helpers: reset before each
 * test, launcher() to build the activity, click with a listener name to press a control,
 * nextStarted() to take the next started intent, and showsText to look for text. Panels are read
 * through the static LauncherConstants views, and outcomes are checked through started intents,
 * stored preferences and the overlay's visibility.
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import static com.teltavo.hitechmodern.launcher.home.HomePageTest.click;
import static com.teltavo.hitechmodern.launcher.home.HomePageTest.launcher;
import static com.teltavo.hitechmodern.launcher.home.HomePageTest.nextStarted;
import static com.teltavo.hitechmodern.launcher.home.HomePageTest.prefs;
import static com.teltavo.hitechmodern.launcher.home.HomePageTest.root;
import static com.teltavo.hitechmodern.launcher.home.HomePageTest.showsText;
import static com.teltavo.hitechmodern.launcher.home.HomePageTest.withListener;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.CheckBox;

import com.teltavo.hitechmodern.launcher.Launcher;
import com.teltavo.hitechmodern.launcher.LauncherConstants;
import com.teltavo.hitechmodern.launcher.hiddenapps.activities.HiddenAppsActivity;
import com.teltavo.hitechmodern.launcher.home.HomePageTest;
import com.teltavo.hitechmodern.launcher.otheractivity.BackGroundWallpaper;
import com.teltavo.hitechmodern.launcher.otheractivity.LanguageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Before
    public void acceptedTerms() {
        // Launcher and the shared helpers keep static state, so it is reset before each test.
        HomePageTest.reset();
    }

    static View overlay() {
        // Read again on each call, so a view from a rebuilt activity is seen.
        return LauncherConstants.overlayLayout;
    }

    static String started() {
        return nextStarted().getComponent().getClassName();
    }

    /**
     * Share and feedback wrap their intent in a chooser; this checks the wrapper and returns the
     * intent inside it.
     */
    static Intent chosen() {
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void themeColourSwatchSavesAndRecreatesMoreColoursOpensPicker() {
        launcher();
        click(root(), "SettingsClickListener");
        assertEquals(View.VISIBLE, overlay().getVisibility());
        // The settings panel must show all eight rows.
        for (String row : new String[]{"Theme colour", "Background", "Hidden apps", "Language", "More apps", "Share", "Rate us", "Feedback"})
            assertTrue(row, showsText(overlay(), row));
        click(overlay(), "ThemeColorClickListener");
        assertEquals(View.VISIBLE, LauncherConstants.dialogLayout.getVisibility());
        // Kept to prove that choosing a swatch recreates the activity.
        Activity before = Launcher.activity;
        click(LauncherConstants.dialogLayout, "GreenClickListener");
        // The green swatch stores its hex value, and the recreated activity reads it into the
        // static theme colour.
        assertEquals("0BD318", prefs().getString("THEME_COLOR", null));
        assertNotSame(before, Launcher.activity);
        assertEquals("0BD318", Launcher.themeColor);

        click(root(), "SettingsClickListener");
        click(overlay(), "ThemeColorClickListener");
        // Reopening settings and the theme panel, the more-colours entry shows an alert dialog
        // with the picker.
        click(LauncherConstants.dialogLayout, "ColorPickerClickListener");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void settingsRowsOpenTheirScreensAndPages() {
        launcher();
        click(root(), "SettingsClickListener");
        click(overlay(), "WallpaperClickListener");
        assertEquals(BackGroundWallpaper.class.getName(), started());
        click(overlay(), "HiddenAppsClickListener");
        assertEquals(HiddenAppsActivity.class.getName(), started());
        click(overlay(), "LanguageClickListener");
        assertEquals(LanguageActivity.class.getName(), started());
        click(overlay(), "MoreAppsClickListener");
        // More apps opens a store search for the publisher.
        assertTrue(nextStarted().getDataString().startsWith("market://search?q=pub:"));
        click(overlay(), "ShareClickListener");
        assertEquals(Intent.ACTION_SEND, chosen().getAction());
        click(overlay(), "RateUsClickListener");
        // Rate us opens the store page and also records the rating as done.
        assertEquals("market://details?id=com.teltavo.hitechmodern.launcher", nextStarted().getDataString());
        assertTrue(prefs().getBoolean("IS_RATING_DONE", false));
        click(overlay(), "FeedbackClickListener");
        Intent mail = chosen();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
    }

    @Test
    public void termsContinueIsRefusedUntilTickedAndLinksOpenTheBrowser() {
        // Removing the key makes the terms panel show on launch.
        prefs().edit().remove("IS_TERM_CONDITION_DIALOG_OPEN").commit();
        launcher();
        assertTrue(showsText(overlay(), "Terms and Conditions"));
        click(overlay(), "LinkClickListener");
        assertEquals("https://textuploader.com/dvirt/raw", nextStarted().getDataString());
        click(overlay(), "PrivacyPolicyClickListener");
        assertEquals("https://textuploader.com/dvnk4/raw", nextStarted().getDataString());

        // Continue before the box is ticked leaves the panel up and the key true.
        click(overlay(), "AcceptTermsListener");
        assertEquals(View.VISIBLE, overlay().getVisibility());
        assertTrue(prefs().getBoolean("IS_TERM_CONDITION_DIALOG_OPEN", false));
        findCheckBox(overlay()).performClick();
        click(overlay(), "AcceptTermsListener");
        assertEquals(View.GONE, overlay().getVisibility());
        assertFalse(prefs().getBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true));
        // usable: back now works the pages
        Launcher.pager.setCurrentItem(0);
        Launcher.activity.onBackPressed();
        assertEquals(1, Launcher.pager.getCurrentItem());
    }

    /**
     * Depth-first search that returns the first CheckBox in child order, or null.
     */
    static CheckBox findCheckBox(View view) {
        if (view instanceof CheckBox) return (CheckBox) view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                CheckBox found = findCheckBox(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void rateDialogRemindLaterDefersAndRateOpensTheStore() {
        // The count is a static field read during launch; set to 6, the rate panel shows.
        Launcher.dialogShownCount = 6;
        launcher();
        assertTrue(showsText(overlay(), "Rate our app"));
        click(overlay(), "PrefsUpdateListener");
        assertEquals(View.GONE, overlay().getVisibility());
        assertEquals(0, prefs().getInt("APP_RATER_RUNNING_INDEX", -1));
        // Remind later sets the running index to 0 and the target to 1 and leaves rating not done.
        assertEquals(1, prefs().getInt("APP_RATER_TARGET_INDEX", -1));
        assertFalse(prefs().getBoolean("IS_RATING_DONE", true));

        Launcher.dialogShownCount = 6;
        launcher();
        click(overlay(), "DismissListener");
        assertEquals("market://details?id=com.teltavo.hitechmodern.launcher", nextStarted().getDataString());
        assertTrue(prefs().getBoolean("IS_RATING_DONE", false));
        // After rating, the same count no longer brings the panel up.
        Launcher.dialogShownCount = 6;
        launcher();
        assertEquals(View.GONE, overlay().getVisibility());
    }

    @Test
    public void defaultLauncherPanelAfterEnoughReturnsYesOpensHomeChooserNoDismisses() {
        // another launcher is the default home
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName otherHome = new ComponentName("com.example.home", "com.example.home.Home");
        packages.addActivityIfNotPresent(otherHome);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // A second home activity registered with priority 1 becomes the default home, so the
        // launcher is not the default.
        filter.setPriority(1);
        packages.addIntentFilterForActivity(otherHome, filter);

        ActivityController<Launcher> home = launcher();
        // The resume from setup plus two more pause and resume cycles leave the prompt hidden.
        home.pause().resume().pause().resume();
        assertEquals(View.GONE, overlay().getVisibility());
        // The next resume shows the prompt; yes opens a home intent and hides it.
        home.pause().resume();
        assertTrue(showsText(overlay(), "Make default launcher"));
        click(overlay(), "ChooserClickListener");
        Intent chooser = nextStarted();
        assertTrue(Intent.ACTION_MAIN.equals(chooser.getAction()) && chooser.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(View.GONE, overlay().getVisibility());

        // The other home is still default, so the next resume brings the prompt back, and this
        // time no is pressed.
        home.pause().resume();
        click(overlay(), "DismissDefaultPromptListener");
        assertEquals(View.GONE, overlay().getVisibility());
        // After no, a further resume keeps the prompt hidden.
        home.pause().resume();
        assertEquals(View.GONE, overlay().getVisibility());
    }
}
