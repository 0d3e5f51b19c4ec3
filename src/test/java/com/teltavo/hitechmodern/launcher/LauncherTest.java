/*
 * Checks Launcher's start-up, dialogs, page navigation, key handling, broadcasts and wallpaper
 * refresh under Robolectric. setUp clears the Launcher statics that outlive an activity. start()
 * then creates each activity and idles the main looper, so posted work has run before any
 * assertion. Views are reached through the statics of Launcher and LauncherConstants and searched
 * with texts, find and dialogShows. Stored preferences carry over between starts within one test,
 * and the terms, rating and wallpaper tests rely on this.
 */
package com.teltavo.hitechmodern.launcher;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.teltavo.hitechmodern.launcher.customviews.WallPaperView;
import com.teltavo.hitechmodern.launcher.home.HomeFragment;
import com.teltavo.hitechmodern.launcher.home.HomeMusicFragment;
import com.teltavo.hitechmodern.launcher.home.MenuFragment;
import com.teltavo.hitechmodern.launcher.home.WeatherFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * This is the background colour expected on the selected tab's custom view. Tabs that are not
     * selected are expected to read 0.
     */
    private static final int TINT = 0x8000FF00;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the app's named preferences file. Tests write keys here to set Launcher's stored
     * state, and read it back to check what Launcher saved.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Launcher keeps these in statics, which outlive one test's activity.
        Launcher.mediaPlayer = null;
        // Reset so the rate-dialog count begins at zero in each test. Within one test it keeps
        // counting across starts.
        Launcher.dialogShownCount = 0;
        LauncherConstants.isRefreshNeeded = false;
        prefs = app.getSharedPreferences("com.teltavo.hitechmodern.launcher", Context.MODE_PRIVATE);
    }

    /**
     * Each call creates, starts and resumes a new Launcher. Tests then read the statics as
     * belonging to the newest one.
     */
    private static Launcher start() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return launcher;
    }

    /**
     * A false IS_TERM_CONDITION_DIALOG_OPEN stands for terms already accepted. It must be stored
     * before start for that start to skip the dialog.
     */
    private void acceptTermsBefore() {
        prefs.edit().putBoolean("IS_TERM_CONDITION_DIALOG_OPEN", false).apply();
    }

    /**
     * Collects the text of every TextView, buttons and check boxes included, whatever their
     * visibility. Callers check visibility themselves.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Searches in pre-order, so the first match in child order wins, and returns null if there is
     * none. A non-null text needs a TextView type.
     */
    static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The overlay itself must be visible, but the text may sit in any child, shown or not.
     */
    private static boolean dialogShows(String text) {
        return LauncherConstants.overlayLayout.getVisibility() == View.VISIBLE
                && texts(LauncherConstants.overlayLayout).contains(text);
    }

    private static int tint(View tab) {
        return ((ColorDrawable) tab.getBackground()).getColor();
    }

    private static void back(Launcher launcher) {
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void firstStartOpensHomeOfFourPagesWithWallpaperTabsAndTermsUntilAccepted() {
        Launcher launcher = start();

        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) Launcher.pager.getAdapter();
        assertEquals(4, pages.getCount());
        assertTrue(pages.getItem(0) instanceof MenuFragment);
        assertTrue(pages.getItem(1) instanceof HomeFragment);
        assertTrue(pages.getItem(2) instanceof HomeMusicFragment);
        assertTrue(pages.getItem(3) instanceof WeatherFragment);
        assertEquals(1, Launcher.pager.getCurrentItem());
        assertTrue(launcher.findViewById(R.id.mainBackGround) instanceof WallPaperView);
        assertSame(Launcher.wallPaperView, launcher.findViewById(R.id.mainBackGround));
        assertEquals(4, Launcher.tabLayout.getTabCount());
        // At start the home tab, index 1, already carries the tint.
        assertEquals(TINT, tint(Launcher.tabLayout.getTabAt(1).getCustomView()));

        String agree = app.getString(R.string.i_agree_to_terms);
        assertTrue(dialogShows(agree));
        TextView proceed = find(LauncherConstants.overlayLayout, TextView.class, app.getString(R.string.continu));
        proceed.performClick();
        assertTrue("Continue needs the box ticked", dialogShows(agree));
        find(LauncherConstants.overlayLayout, CheckBox.class, agree).performClick();
        proceed.performClick();
        assertEquals(View.GONE, LauncherConstants.overlayLayout.getVisibility());

        // A second start in the same test reads the stored acceptance and shows no terms dialog.
        start();
        assertFalse(dialogShows(agree));
    }

    @Test
    public void laterStartsShowTheRateDialogFromTheSeventhUntilRated() {
        acceptTermsBefore();
        String rate = app.getString(R.string.rateUs);
        // dialogShownCount is not reset between these starts, so starts one to six stay silent and
        // the seventh shows the dialog.
        for (int i = 1; i <= 6; i++) {
            start();
            assertFalse("start " + i, dialogShows(rate));
        }
        start();
        assertTrue(dialogShows(rate));
        start();
        assertFalse("the count starts again", dialogShows(rate));

        prefs.edit().putBoolean("IS_RATING_DONE", true).apply();
        // A count of six makes the next start the seventh, where the dialog would show. The stored
        // rating alone must keep it away.
        Launcher.dialogShownCount = 6;
        start();
        assertFalse(dialogShows(rate));
    }

    @Test
    public void tabOrSwipeChangesPageAndTintsItsTab() {
        acceptTermsBefore();
        start();
        View homeTab = Launcher.tabLayout.getTabAt(1).getCustomView();
        View musicTab = Launcher.tabLayout.getTabAt(2).getCustomView();
        View weatherTab = Launcher.tabLayout.getTabAt(3).getCustomView();

        ((View) weatherTab.getParent()).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(3, Launcher.pager.getCurrentItem());
        assertEquals(TINT, tint(weatherTab));
        assertEquals(0, tint(homeTab));

        // a finger drawn left to right goes back one page
        int y = Launcher.pager.getHeight() / 2, width = Launcher.pager.getWidth();
        // Drags from a tenth to nine tenths of the width: one down, eight moves of a tenth each 10
        // ms apart, and one up at 90 ms. For a 400 px pager, x runs 40, 80 and so on up to 360.
        long t = SystemClock.uptimeMillis();
        Launcher.pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width / 10f, y, 0));
        for (int i = 1; i <= 8; i++) {
            Launcher.pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, width / 10f + i * width / 10f, y, 0));
        }
        Launcher.pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, width * 0.9f, y, 0));
        shadowOf(getMainLooper()).idle();
        // The rightward drag from page 3 lands on page 2 and moves the tint to the music tab.
        assertEquals(2, Launcher.pager.getCurrentItem());
        assertEquals(TINT, tint(musicTab));
        assertEquals(0, tint(weatherTab));

        // leaving the music page closes its song list
        Launcher.overlayLayout.setVisibility(View.VISIBLE);
        ((View) homeTab.getParent()).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, Launcher.pager.getCurrentItem());
        // Launcher.overlayLayout, the song list, is a different view from
        // LauncherConstants.overlayLayout, which holds the dialogs.
        assertEquals(View.GONE, Launcher.overlayLayout.getVisibility());
    }

    @Test
    public void backClosesSongListThenDialogAndPanelThenGoesHomeButNeverExits() {
        // The activity starts without stored acceptance, so the terms dialog is up, and Back must
        // neither close it nor change the page.
        Launcher launcher = start();
        Launcher.pager.setCurrentItem(3);
        back(launcher);
        assertEquals("Back waits for the terms", View.VISIBLE, LauncherConstants.overlayLayout.getVisibility());
        assertEquals(3, Launcher.pager.getCurrentItem());

        // Acceptance is stored while this activity runs, and the steps below expect Back to honour
        // it without a restart.
        acceptTermsBefore();
        // Both layers are forced visible so each Back press can be seen closing them one at a
        // time, in order.
        Launcher.overlayLayout.setVisibility(View.VISIBLE);
        LauncherConstants.dialogLayout.setVisibility(View.VISIBLE);
        back(launcher);
        assertEquals(View.GONE, Launcher.overlayLayout.getVisibility());
        // The first Back closes only the song list and leaves the dialog overlay up.
        assertEquals(View.VISIBLE, LauncherConstants.overlayLayout.getVisibility());
        back(launcher);
        assertEquals(View.GONE, LauncherConstants.overlayLayout.getVisibility());
        assertEquals(View.GONE, LauncherConstants.dialogLayout.getVisibility());
        assertEquals(3, Launcher.pager.getCurrentItem());
        // From a page other than home, Back goes straight to page 1 rather than one page back.
        back(launcher);
        assertEquals(1, Launcher.pager.getCurrentItem());
        back(launcher);
        // On the home page Back is swallowed, so the activity keeps running.
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void homeKeyReturnsHomeAndAddedPackagesAreNoted() {
        acceptTermsBefore();
        start();
        Launcher.pager.setCurrentItem(3);
        // A close-system-dialogs broadcast sends Launcher home only when its reason extra is
        // homekey; recentapps leaves the pager on page 3.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        shadowOf(getMainLooper()).idle();
        assertEquals(3, Launcher.pager.getCurrentItem());
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(getMainLooper()).idle();
        assertEquals(1, Launcher.pager.getCurrentItem());

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.newapp")));
        shadowOf(getMainLooper()).idle();
        assertTrue(prefs.getBoolean("IS_PACKAGE_ADDED_REMOVED", false));
    }

    @Test
    public void wallpaperPickedElsewhereShowsOnReturn() {
        acceptTermsBefore();
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        WallPaperView before = Launcher.wallPaperView;
        // The activity is stopped, not destroyed, so the rebuild must come from the restart path.
        controller.pause().stop();
        // what a wallpaper option does before it closes the picker
        prefs.edit().putInt(LauncherConstants.KEY_SELECTED_WALLPAPER, 7).apply();
        LauncherConstants.isRefreshNeeded = true;
        controller.restart().resume();
        shadowOf(getMainLooper()).idle();
        // A new WallPaperView instance shows the screen was rebuilt. The flag is cleared so the
        // next return does not rebuild again.
        assertNotSame("the launcher is rebuilt with the stored wallpaper", before, Launcher.wallPaperView);
        assertFalse(LauncherConstants.isRefreshNeeded);
    }
}
