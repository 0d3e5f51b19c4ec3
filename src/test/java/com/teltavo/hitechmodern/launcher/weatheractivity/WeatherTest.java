/*
 * Exercises the full weather screen against a local stub server: stored weather, refresh offline
 * and online, city choice, unit switching, refusal of unknown cities, the cache-age rule and unit
 * conversion. Its public static helpers switch the emulated network, step the main looper, wait
 * for background fetch results and search the view tree, and the launcher's weather-page test uses
 * them too. Setup runs before every test: it points the app's static API URL at the stub, marks
 * the device online and pauses the Choreographer, so frames run only when idle() advances the
 * clock. Screen state is read through static view fields of WeatherActivity and CitySearchView,
 * and stored state through the app's preferences file.
 */
package com.teltavo.hitechmodern.launcher.weatheractivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.teltavo.hitechmodern.launcher.LauncherConstants;
import com.teltavo.hitechmodern.launcher.stubs.WeatherServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    HttpServer server;
    SharedPreferences prefs;

    @Before
    public void startStandIn() throws Exception {
        server = WeatherServerStub.start(0);
        // The URL is built from the port the stub actually bound, and it is set before any screen
        // is opened because the app reads this static field.
        LauncherConstants.WEATHER_API_URL = "http://127.0.0.1:" + server.getAddress().getPort() + WeatherServerStub.PATH;
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.teltavo.hitechmodern.launcher", Context.MODE_PRIVATE);
        setOnline(true);
        // Frames only when the clock moves: the screen's backdrop loops forever, which an
        // unpaused Choreographer would run inside every idle().
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void stopStandIn() {
        // Stops the stub at once; every test starts its own.
        server.stop(0);
    }

    // ---- helpers shared with the page test ----

    public static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online means an active, connected Wi-Fi network; offline leaves no active network at
        // all, which the refresh tests expect to produce the connect message.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Lets a few frames pass: with the Choreographer paused, a pending layout holds a sync barrier
     * that blocks plain messages (fetch results, snackbars) until its frame runs.
     */
    public static void idle() {
        // Each call advances the looper clock by 50 ms, running every message and frame that falls
        // due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds; the fetch runs on a background thread. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of a 50 ms looper step and a 10 ms real sleep, so about 50 s of looper
        // time and at least 10 s of wall time pass before it fails. The sleep gives the fetch
        // thread real time to finish, and the next idle delivers what it posted.
        for (int i = 0; i < 1000; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    public static View find(View view, Predicate<View> wanted) {
        // Pre-order and depth first: the root is tested before its children, the first match in
        // child order wins, and the result is null when nothing matches.
        if (wanted.test(view)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) return found;
            }
        return null;
    }

    public static TextView text(View root, String text) {
        // Matches the whole text exactly, so "Paris" does not match "Paris, FR"; returns null when
        // no such view exists.
        return (TextView) find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    static String stamp(long millis) {
        // Same pattern as the stored refresh and call times, with 12-hour hours and an AM/PM
        // marker; Locale.ENGLISH keeps that marker English whatever the default locale is.
        return new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH).format(new Date(millis));
    }

    WeatherActivity open() {
        // setup() takes the screen to resumed, and the idle lets its first layout frame run; that
        // layout would otherwise block the screen's posted work.
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        idle();
        return activity;
    }

    void storeWeather(String city, int current, int min, int max, String unit) {
        // Condition is fixed at Rain; commit() writes synchronously, so the screen reads these
        // values as soon as it is built.
        prefs.edit().putString(LauncherConstants.KEY_TEMP_CITY, city).putString(LauncherConstants.KEY_TEMP_CONDITION, "Rain")
                .putInt(LauncherConstants.KEY_TEMP_CURRENT, current).putInt(LauncherConstants.KEY_TEMP_MIN, min)
                .putInt(LauncherConstants.KEY_TEMP_MAX, max).putString(LauncherConstants.KEY_TEMP_UNIT, unit).commit();
    }

    // ---- jobs ----

    @Test
    public void screenShowsStoredWeatherRefreshTimeAndLoopingBackdrop() {
        storeWeather("London", 10, 8, 14, "F");
        prefs.edit().putString(LauncherConstants.KEY_TEMP_LAST_REFRESH_TIME, "05-03-2026 09:00:00 AM").commit();
        WeatherActivity activity = open();

        assertEquals("London", WeatherActivity.cityText.getText().toString());
        assertEquals("Rain", WeatherActivity.conditionText.getText().toString());
        // F display of stored Celsius: 10 gives 50, 8 gives 46.4 shown as 46, and 14 gives 57.2
        // shown as 57; dayTemps[3] is the fourth day.
        assertEquals("50°F", WeatherActivity.tempText.getText().toString());
        assertEquals("46-57°F", WeatherActivity.dayTemps[3].getText().toString());
        assertEquals("Fahrenheit", WeatherActivity.unitLabel.getText().toString());
        assertEquals("05-03-2026 09:00:00 AM", WeatherActivity.lastRefreshText.getText().toString());
        // The check after end() holds only if ending an animator leaves it started, which is how
        // the backdrop keeps looping.
        for (android.animation.ObjectAnimator animator : activity.backdropAnimators) {
            animator.end();
            assertTrue(animator.isStarted());
        }
    }

    @Test
    public void refreshShowsMessageOfflineAndFetchesAndStoresOnline() throws Exception {
        prefs.edit().putString(LauncherConstants.KEY_TEMP_CITY, "tokyo").commit();
        WeatherActivity activity = open();
        // The first ImageView in the tree is taken as the refresh control.
        View refresh = find(WeatherActivity.rootLayout, v -> v instanceof ImageView);

        setOnline(false);
        refresh.performClick();
        // A snackbar left from an earlier test holds the shared queue until it times out.
        waitFor(() -> text(activity.getWindow().getDecorView(), "Please connect to the internet") != null);

        setOnline(true);
        refresh.performClick();
        waitFor(() -> prefs.contains(LauncherConstants.KEY_TEMP_CURRENT));
        // The city stored as "tokyo" is saved back capitalised by the fetch.
        assertEquals("Tokyo", prefs.getString(LauncherConstants.KEY_TEMP_CITY, null));
        int current = prefs.getInt(LauncherConstants.KEY_TEMP_CURRENT, 0);
        // The out-of-range defaults 99 and -99 make this fail if either bound was not stored.
        assertTrue(prefs.getInt(LauncherConstants.KEY_TEMP_MIN, 99) <= current && current <= prefs.getInt(LauncherConstants.KEY_TEMP_MAX, -99));
        assertFalse(prefs.getString(LauncherConstants.KEY_TEMP_CONDITION, "").isEmpty());
        // The changed flag is what makes the home page redraw on its next resume.
        assertTrue(prefs.getBoolean(LauncherConstants.KEY_IS_WEATHER_CHANGED, false));
        assertFalse(WeatherCacheCheck.isCacheStale(prefs));
        assertEquals(prefs.getString(LauncherConstants.KEY_TEMP_LAST_REFRESH_TIME, null), WeatherActivity.lastRefreshText.getText().toString());
        assertEquals("Tokyo", WeatherActivity.cityText.getText().toString());
        assertEquals(current + "°C", WeatherActivity.tempText.getText().toString());
    }

    @Test
    public void changeCityOffersYesNoAndYesSavesAndFetches() throws Exception {
        WeatherActivity activity = open();
        text(WeatherActivity.rootLayout, "Change city").performClick();
        assertEquals(View.VISIBLE, LauncherConstants.weatherLayout.getVisibility());

        // With spaces around it, the name is still saved as "Paris", so the input is trimmed and
        // capitalised.
        CitySearchView.searchField.setText(" paris ");
        CitySearchView.checkCityButton.performClick();
        // The check looks the city up off the main thread, so the test waits for the confirm row
        // to appear.
        waitFor(() -> CitySearchView.confirmLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, CitySearchView.checkLayout.getVisibility());
        // "No" returns to the search row and saves nothing.
        text(CitySearchView.confirmLayout, "No").performClick();
        assertEquals(View.GONE, CitySearchView.confirmLayout.getVisibility());
        assertEquals(View.VISIBLE, CitySearchView.checkLayout.getVisibility());
        assertFalse(prefs.contains(LauncherConstants.KEY_TEMP_CITY));

        CitySearchView.checkCityButton.performClick();
        waitFor(() -> CitySearchView.confirmLayout.getVisibility() == View.VISIBLE);
        // "Yes" saves the city at once and closes the overlay, then starts a fetch whose result is
        // awaited below.
        text(CitySearchView.confirmLayout, "Yes").performClick();
        assertEquals("Paris", prefs.getString(LauncherConstants.KEY_TEMP_CITY, null));
        assertEquals(View.GONE, LauncherConstants.weatherLayout.getVisibility());
        waitFor(() -> prefs.contains(LauncherConstants.KEY_TEMP_CURRENT));
        assertEquals("Paris", WeatherActivity.cityText.getText().toString());
    }

    @Test
    public void unitSwitchStoresUnitAndRedrawsWithMatchingLabel() {
        storeWeather("Cairo", 21, 15, 30, "C");
        open();
        WeatherActivity.unitLabel.performClick();
        text(LauncherConstants.weatherLayout, "Fahrenheit").performClick();
        assertEquals("F", prefs.getString(LauncherConstants.KEY_TEMP_UNIT, null));
        assertTrue(prefs.getBoolean(LauncherConstants.KEY_IS_WEATHER_CHANGED, false));
        assertEquals(View.GONE, LauncherConstants.weatherLayout.getVisibility());
        assertEquals("Fahrenheit", WeatherActivity.unitLabel.getText().toString());
        // Stored values stay Celsius and are converted with rounding for display: 21 gives 69.8
        // shown as 70, 15 gives 59, and 30 gives 86.
        assertEquals("70°F", WeatherActivity.tempText.getText().toString());
        assertEquals("59-86°F", WeatherActivity.dayTemps[0].getText().toString());

        WeatherActivity.unitLabel.performClick();
        text(LauncherConstants.weatherLayout, "Celsius").performClick();
        assertEquals("C", prefs.getString(LauncherConstants.KEY_TEMP_UNIT, null));
        assertEquals("Celsius", WeatherActivity.unitLabel.getText().toString());
        // Switching back shows the stored 21 unchanged.
        assertEquals("21°C", WeatherActivity.tempText.getText().toString());
    }

    // ---- rules ----

    @Test
    public void unknownAndEmptyCityAreRefusedAndSaveNothing() throws Exception {
        open();
        text(WeatherActivity.rootLayout, "Change city").performClick();

        // An empty field is refused before any lookup, and the message appears at once.
        CitySearchView.checkCityButton.performClick();
        assertEquals("Please enter a city name", CitySearchView.errorView.getText().toString());

        CitySearchView.searchField.setText("Atlantis");
        // Editing the field clears the previous error.
        assertEquals("", CitySearchView.errorView.getText().toString());
        CitySearchView.checkCityButton.performClick();
        // The test waits on the error text, since the unknown-city answer comes from the stub on a
        // background thread.
        waitFor(() -> CitySearchView.errorView.getText().length() > 0);
        assertEquals("City not found", CitySearchView.errorView.getText().toString());
        assertEquals(View.GONE, CitySearchView.confirmLayout.getVisibility());
        // After a failed lookup the clear button is offered instead of the check row.
        assertEquals(View.VISIBLE, CitySearchView.clearButton.getVisibility());
        assertFalse(prefs.contains(LauncherConstants.KEY_TEMP_CITY));
        assertFalse(prefs.contains(LauncherConstants.KEY_TEMP_CURRENT));

        CitySearchView.clearButton.performClick();
        assertEquals("", CitySearchView.searchField.getText().toString());
        assertEquals("", CitySearchView.errorView.getText().toString());
        assertEquals(View.VISIBLE, CitySearchView.checkLayout.getVisibility());
        assertEquals(View.GONE, CitySearchView.clearLayout.getVisibility());

        // A refresh for a saved city the service does not know keeps what was stored.
        storeWeather("Atlantis", 5, 1, 9, "C");
        // Redraws the screen from the newly stored values. With no call time stored the cache is
        // stale, so the refresh below goes to the network.
        WeatherActivity.populateWeatherViews(WeatherActivity.rootLayout, WeatherActivity.contentLayout, WeatherActivity.panelLayout);
        find(WeatherActivity.rootLayout, v -> v instanceof ImageView).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("City not found", ShadowToast.getTextOfLatestToast());
        // The stored 5 survives and no call time is stamped, so a failed fetch leaves the cache
        // stale.
        assertEquals(5, prefs.getInt(LauncherConstants.KEY_TEMP_CURRENT, 0));
        assertFalse(prefs.contains(LauncherConstants.KEY_TEMP_LAST_NETW_CALL_TIME));
    }

    @Test
    public void cacheIsStaleWhenMissingUnreadableOrOlderThanLifetime() {
        // With no call time stored the cache counts as stale; a value that cannot be parsed is
        // treated the same way.
        assertTrue(WeatherCacheCheck.isCacheStale(prefs));
        prefs.edit().putString(LauncherConstants.KEY_TEMP_LAST_NETW_CALL_TIME, "not a time").commit();
        assertTrue(WeatherCacheCheck.isCacheStale(prefs));
        long now = System.currentTimeMillis();
        // The stamp keeps only whole seconds, so the extra 2 s keeps this time past the lifetime
        // after the milliseconds are dropped. In both the stale and fresh cases here, isCached
        // gives the opposite answer to isCacheStale.
        prefs.edit().putString(LauncherConstants.KEY_TEMP_LAST_NETW_CALL_TIME, stamp(now - WeatherCacheCheck.CACHE_LIFETIME_MS - 2000)).commit();
        assertTrue(WeatherCacheCheck.isCacheStale(prefs));
        assertFalse(WeatherCacheCheck.isCached(prefs));
        prefs.edit().putString(LauncherConstants.KEY_TEMP_LAST_NETW_CALL_TIME, stamp(now - 60000)).commit();
        assertFalse(WeatherCacheCheck.isCacheStale(prefs));
        assertTrue(WeatherCacheCheck.isCached(prefs));

        // Fresh: a refresh only stamps the time and fetches nothing.
        prefs.edit().putString(LauncherConstants.KEY_TEMP_LAST_REFRESH_TIME, "01-01-2020 10:00:00 AM").commit();
        // The stamp from one minute ago is fresh, so this refresh must not fetch; the checks
        // follow the click directly with no wait.
        open();
        find(WeatherActivity.rootLayout, v -> v instanceof ImageView).performClick();
        assertNotEquals("01-01-2020 10:00:00 AM", prefs.getString(LauncherConstants.KEY_TEMP_LAST_REFRESH_TIME, null));
        assertEquals(prefs.getString(LauncherConstants.KEY_TEMP_LAST_REFRESH_TIME, null), WeatherActivity.lastRefreshText.getText().toString());
    }

    @Test
    public void temperaturesShowAsStoredOnlyForCelsius() {
        // -40 is the same in both scales, so this lowercase c case shows the stored value with the
        // unit text exactly as given.
        storeWeather("Moscow", -40, -40, -40, "c");
        open();
        assertEquals("-40°c", WeatherActivity.tempText.getText().toString());
        // Pairs of Celsius and expected rounded Fahrenheit, for example 37 gives 98.6 shown as 99,
        // and -18 gives -0.4 shown as 0.
        int[][] celsiusToFahrenheit = {{-40, -40}, {0, 32}, {37, 99}, {-18, 0}};
        // Both F and an empty unit convert, and the stored unit text is appended as it is, so 37
        // with an empty unit shows "99°".
        for (String unit : new String[] {"F", ""}) {
            for (int[] pair : celsiusToFahrenheit) {
                storeWeather("Moscow", pair[0], pair[0], pair[0], unit);
                // applyPreferences redraws straight from the preferences without reopening the
                // screen.
                WeatherActivity.applyPreferences(prefs);
                assertEquals(pair[1] + "°" + unit, WeatherActivity.tempText.getText().toString());
            }
        }
        // The last unit written was empty, and the label still reads Fahrenheit.
        assertEquals("Fahrenheit", WeatherActivity.unitLabel.getText().toString());
    }
}
