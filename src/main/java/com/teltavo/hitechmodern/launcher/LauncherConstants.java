package com.teltavo.hitechmodern.launcher;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Static constants and shared state used across the Launcher
 */
public class LauncherConstants {

    /**
     * Mutable static state shared by the Launcher classes; every reader sees the latest write, and
     * nothing here resets it.
     */
    public static boolean isAppListStale;
    //API key for the weather service
    public static String WEATHER_API_KEY = "YOUR_WEATHER_API_KEY";
    public static String WEATHER_API_URL = "https://api.openweathermap.org/data/2.5/weather";
    //default weather values
    public static String DEFAULT_CITY = "New York";
    public static String DEFAULT_CONDITION = "Clear";
    public static String DEFAULT_UNIT = "C";
    public static int DEFAULT_TEMP_CURRENT = 7;
    public static int DEFAULT_TEMP_MIN = 5;
    public static int DEFAULT_TEMP_MAX = 10;
    public static String DEFAULT_REFRESH_TIME = "01-01-2019 10:10:40 AM";
    public static RelativeLayout weatherLayout;
    static boolean isPanelAnimating;
    public static RelativeLayout dialogLayout, overlayLayout;
    //last view that has been clicked on by the user in the Launcher UI
    public static View lastClickedView;
    public static boolean isRefreshNeeded;


    /**
     * These strings are SharedPreferences keys. Changing a value orphans what was saved under the
     * old one.
     */
    public static String KEY_READ_WRITE_PERM_GRANTED = "IS_READ_WRITE_PERM_GRANTED";
    public static String KEY_SELECTED_WALLPAPER = "SELECTED_WALLPAPER";
    //music player keys
    public static String KEY_PLAY_SONG_COMPLETED = "IS_PLAY_SONG_COMPLETED";
    public static String KEY_TEMP_SONG_NAME = "TEMP_SONG_NAME";
    public static String KEY_TEMP_ARTIST_NAME = "TEMP_ARTIST_NAME";
    //key for the seek bar progress that gets saved to shared preferences
    public static String KEY_SEEK_TIMER = "SEEK_TIMER";
    //key for the index of the current playing song that gets saved to shared preferences
    public static String KEY_SONG_INDEX = "SONG_INDEX";
    //key for the flag indicating if the seek bar was touched by the user that gets saved to shared preferences
    public static String KEY_IS_SEEK_BAR_TOUCHED = "IS_SEEK_BAR_TOUCHED";
    public static String KEY_SHUFFLE_ON = "SHUFFLE_ON";
    /**
     * The stored key is spelled "REPEATE_ON". Keep it as is, or saved repeat settings stop being
     * found.
     */
    public static String KEY_REPEAT_ON = "REPEATE_ON";


    //weather keys
    public static String KEY_TEMP_CITY = "TEMP_CITY";
    /**
     * Weather values are saved under these keys and read back under the same strings.
     */
    public static String KEY_TEMP_CONDITION = "TEMP_CONDITION";
    public static String KEY_TEMP_UNIT = "TEMP_UNIT";
    public static String KEY_TEMP_CURRENT = "TEMP_CURRENT";
    public static String KEY_TEMP_MIN = "TEMP_MIN";
    public static String KEY_TEMP_MAX = "TEMP_MAX";
    public static String KEY_TEMP_LAST_REFRESH_TIME = "TEMP_LAST_REFRESH_TIME";
    public static String KEY_TEMP_LAST_NETW_CALL_TIME = "TEMP_LAST_NETW_CALL_TIME";
    public static String KEY_IS_WEATHER_CHANGED = "IS_WEATHER_CHANGED";
}
