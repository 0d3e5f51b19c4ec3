/*
 * Drives the launcher's weather page under Robolectric against a local stub weather server. It
 * checks what the page shows from stored preferences, how its refresh behaves offline and online,
 * and where its cells and alarm frames lead. Before each test, startStandIn points the global API
 * URL at the stub's port and marks the device online. Each test then calls openPage to build the
 * launcher and select that page. Views are read through static fields of WeatherFragment, and the
 * looper, network and view-search helpers come from WeatherTest, so both classes idle and wait the
 * same way.
 */
package com.teltavo.hitechmodern.launcher.home;

import static com.teltavo.hitechmodern.launcher.weatheractivity.WeatherTest.find;
import static com.teltavo.hitechmodern.launcher.weatheractivity.WeatherTest.idle;
import static com.teltavo.hitechmodern.launcher.weatheractivity.WeatherTest.setOnline;
import static com.teltavo.hitechmodern.launcher.weatheractivity.WeatherTest.text;
import static com.teltavo.hitechmodern.launcher.weatheractivity.WeatherTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.AlarmClock;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.teltavo.hitechmodern.launcher.Launcher;
import com.teltavo.hitechmodern.launcher.LauncherConstants;
import com.teltavo.hitechmodern.launcher.TextStyler;
import com.teltavo.hitechmodern.launcher.labels.ForecastLabel;
import com.teltavo.hitechmodern.launcher.labels.ForecastTempLabel;
import com.teltavo.hitechmodern.launcher.stubs.WeatherServerStub;
import com.teltavo.hitechmodern.launcher.weatheractivity.WeatherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WeatherPageTest {
    HttpServer server;
    SharedPreferences prefs;
    /**
     * Set by openPage and used afterwards to pause, resume and read started intents; it stays null
     * until openPage runs.
     */
    ActivityController<Launcher> home;

    @Before
    public void startStandIn() throws Exception {
        server = WeatherServerStub.start(0);
        // WEATHER_API_URL is a static read by the whole app, so it has to be set before the
        // launcher is built; the port is read back from the running server rather than assumed.
        LauncherConstants.WEATHER_API_URL = "http://127.0.0.1:" + server.getAddress().getPort() + WeatherServerStub.PATH;
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.teltavo.hitechmodern.launcher", Context.MODE_PRIVATE);
        // Every test starts connected; the tests that need the offline path switch it off
        // themselves.
        setOnline(true);
        // Frames only when the clock moves: the screen's backdrop loops forever, which an
        // unpaused Choreographer would run inside every idle().
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void stopStandIn() {
        server.stop(0);
    }

    /** Starts the launcher and swipes to the weather page, as a user does. */
    void openPage() {
        home = Robolectric.buildActivity(Launcher.class).setup();
        // The test expects the weather page at index 3; the pager is a static on Launcher and is
        // only reachable once setup() has created it.
        Launcher.pager.setCurrentItem(3);
        // Lets pending layout and frames run before the queue of started intents is emptied below.
        // The loop repeats until null, so every queued intent goes and each later
        // getNextStartedActivity returns only what a tapped view starts.
        idle();
        // Drops what the launcher itself started (its permission request).
        while (shadowOf(home.get()).getNextStartedActivity() != null) ;
    }

    void storeWeather(String city, int current, String unit) {
        // Condition, low and high are fixed at Rain, 8 and 14; commit() writes synchronously, so
        // the values are in place before the launcher reads them.
        prefs.edit().putString(LauncherConstants.KEY_TEMP_CITY, city).putString(LauncherConstants.KEY_TEMP_CONDITION, "Rain")
                .putInt(LauncherConstants.KEY_TEMP_CURRENT, current).putInt(LauncherConstants.KEY_TEMP_MIN, 8)
                .putInt(LauncherConstants.KEY_TEMP_MAX, 14).putString(LauncherConstants.KEY_TEMP_UNIT, unit).commit();
    }

    @Test
    public void pageShowsStoredWeatherInStoredUnitAndRedrawsOnlyWhenFlagged() {
        storeWeather("London", 10, "F");
        openPage();
        assertEquals("London", WeatherFragment.location.getText().toString());
        assertEquals("Rain", WeatherFragment.description.getText().toString());
        // Stored figures are Celsius and the page converts them for F: 10 gives 10*9/5+32 = 50,
        // and the 8 to 14 range gives 46.4 and 57.2, shown as 46-57.
        assertEquals("50°F", WeatherFragment.currentTemp.getText().toString());
        assertEquals(TextStyler.getDayName(4), WeatherFragment.dayFourLabel.getText().toString());
        assertEquals("46-57°F", WeatherFragment.dayFourTemp.getText().toString());

        storeWeather("Rome", 12, "C");
        // A plain pause and resume leaves the page as drawn, even though the stored city is now
        // Rome.
        home.pause().resume();
        assertEquals("London", WeatherFragment.location.getText().toString());

        prefs.edit().putBoolean(LauncherConstants.KEY_IS_WEATHER_CHANGED, true).commit();
        home.pause().resume();
        assertEquals("Rome", WeatherFragment.location.getText().toString());
        assertEquals("12°C", WeatherFragment.currentTemp.getText().toString());
        assertEquals("8-14°C", WeatherFragment.dayOneTemp.getText().toString());
        // The default of true means this passes only if the page wrote false back, not if it
        // merely removed the key.
        assertFalse(prefs.getBoolean(LauncherConstants.KEY_IS_WEATHER_CHANGED, true));
    }

    @Test
    public void pageRefreshShowsMessageOfflineAndFetchesOnline() throws Exception {
        prefs.edit().putString(LauncherConstants.KEY_TEMP_CITY, "sydney").commit();
        openPage();
        setOnline(false);
        WeatherFragment.refreshIcon.performClick();
        // A snackbar left from an earlier test holds the shared queue until it times out.
        waitFor(() -> text(home.get().getWindow().getDecorView(), "Please connect to the internet") != null);
        // The offline refresh must store nothing, so no current temperature exists yet.
        assertFalse(prefs.contains(LauncherConstants.KEY_TEMP_CURRENT));

        setOnline(true);
        WeatherFragment.refreshIcon.performClick();
        waitFor(() -> prefs.contains(LauncherConstants.KEY_TEMP_CURRENT));
        // The city was stored as "sydney" and comes back capitalised from the fetch. The
        // temperature is compared with whatever the stub returned, and with no unit stored it
        // shows as °C.
        assertEquals("Sydney", WeatherFragment.location.getText().toString());
        assertEquals(prefs.getInt(LauncherConstants.KEY_TEMP_CURRENT, 0) + "°C", WeatherFragment.currentTemp.getText().toString());
        assertTrue(prefs.contains(LauncherConstants.KEY_TEMP_LAST_NETW_CALL_TIME));
    }

    @Test
    public void everyWeatherCellOpensWeatherScreenShowingTheSameData() {
        storeWeather("Paris", 3, "C");
        openPage();
        // The test taps the containers around the day labels rather than the labels, plus the
        // title found by its exact text "Weather".
        View[] cells = {(View) WeatherFragment.dayOneLabel.getParent(), (View) WeatherFragment.dayTwoLabel.getParent(),
                (View) WeatherFragment.dayThreeLabel.getParent(), (View) WeatherFragment.dayFourLabel.getParent(),
                WeatherFragment.description, WeatherFragment.location, WeatherFragment.currentTemp,
                text(WeatherFragment.rootLayout, "Weather")};
        Intent started = null;
        for (View cell : cells) {
            cell.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass checks only the
            // intent from its own click.
            started = shadowOf(home.get()).getNextStartedActivity();
            assertEquals(WeatherActivity.class.getName(), started.getComponent().getClassName());
        }
        // The last captured intent launches the weather screen; with no refresh time stored it
        // shows DEFAULT_REFRESH_TIME.
        WeatherActivity screen = Robolectric.buildActivity(WeatherActivity.class, started).setup().get();
        View root = screen.getWindow().getDecorView();
        assertNotNull(text(root, "Paris"));
        assertNotNull(text(root, "3°C"));
        assertNotNull(text(root, LauncherConstants.DEFAULT_REFRESH_TIME));
    }

    @Test
    public void alarmFramesShowClockAndStartSetAlarmOnlyWhenResolvable() {
        openPage();
        // find searches depth first and returns the first match, so left and right are the frames
        // around the first ForecastLabel and the first ForecastTempLabel.
        View left = (View) find(WeatherFragment.rootLayout, v -> v instanceof ForecastLabel).getParent();
        View right = (View) find(WeatherFragment.rootLayout, v -> v instanceof ForecastTempLabel).getParent();
        // The left frame's first child must read exactly two digits, such as 09.
        assertTrue(((ForecastLabel) ((android.view.ViewGroup) left).getChildAt(0)).getText().toString().matches("\\d\\d"));
        left.performClick();
        // With nothing able to handle ACTION_SET_ALARM, the tap starts nothing.
        assertNull(shadowOf(home.get()).getNextStartedActivity());

        ResolveInfo clock = new ResolveInfo();
        clock.activityInfo = new ActivityInfo();
        clock.activityInfo.packageName = "com.android.deskclock";
        clock.activityInfo.name = "com.android.deskclock.HandleApiCalls";
        // Registering a handler for the set-alarm intent makes it resolvable, after which a tap on
        // either frame must start it.
        shadowOf(home.get().getPackageManager()).addResolveInfoForIntent(new Intent(AlarmClock.ACTION_SET_ALARM), clock);
        for (View frame : new View[] {left, right}) {
            frame.performClick();
            assertEquals(AlarmClock.ACTION_SET_ALARM, shadowOf(home.get()).getNextStartedActivity().getAction());
        }
    }
}
