package com.teltavo.hitechmodern.launcher.weatheractivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.teltavo.hitechmodern.launcher.Launcher;
import com.teltavo.hitechmodern.launcher.LauncherConstants;
import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.home.WeatherFragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Decides when the stored weather is due for a new network call, and fetches it. The age is taken
 * from TEMP_LAST_NETW_CALL_TIME, which only a successful fetch writes.
 */
public class WeatherCacheCheck {
    /** Stored weather younger than this is fresh; a refresh then only stamps the time. */
    static final long CACHE_LIFETIME_MS = 30 * 60 * 1000L;
    public static final String TIME_FORMAT = "dd-MM-yyyy hh:mm:ss aa";

    /** True while the stored weather is fresh, so a refresh need not call the service. */
    public static boolean isCached(SharedPreferences preferences) {
        return !isCacheStale(preferences);
    }

    /**
     * True when no network call was stored, its time cannot be read, or it is older than
     * CACHE_LIFETIME_MS. DEFAULT_REFRESH_TIME, the default, makes the first run stale.
     */
    static boolean isCacheStale(SharedPreferences preferences) {
        String lastCall = preferences.getString(LauncherConstants.KEY_TEMP_LAST_NETW_CALL_TIME, LauncherConstants.DEFAULT_REFRESH_TIME);
        try {
            Date lastCallTime = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH).parse(lastCall);
            return System.currentTimeMillis() - lastCallTime.getTime() >= CACHE_LIFETIME_MS;
        } catch (ParseException e) {
            return true;
        }
    }

    /**
     * Asks the weather service at LauncherConstants.WEATHER_API_URL for one city's current weather.
     * With store set, a result is saved (city, condition, whole-degree Celsius current/min/max,
     * call and refresh times, IS_WEATHER_CHANGED) and the open weather views redrawn. With
     * checkCity set, nothing is saved: the city panel offers Yes/No for the name the service
     * found, or shows why none was found. An unknown city or a failure never changes what is stored.
     */
    public static class WeatherFetchTask extends AsyncTask<String, Void, Integer> {
        static final int RESULT_OK = 0;
        static final int RESULT_NOT_FOUND = 1;
        static final int RESULT_FAILED = 2;

        final Context context;
        final SharedPreferences preferences;
        final boolean store;
        final boolean checkCity;
        String city, condition;
        int current, min, max;

        public WeatherFetchTask(Context context, SharedPreferences preferences, boolean store, boolean checkCity) {
            this.context = context;
            this.preferences = preferences;
            this.store = store;
            this.checkCity = checkCity;
        }

        @Override
        protected Integer doInBackground(String... cities) {
            HttpURLConnection connection = null;
            try {
                URL url = new URL(LauncherConstants.WEATHER_API_URL + "?q=" + URLEncoder.encode(cities[0], "UTF-8")
                        + "&appid=" + URLEncoder.encode(LauncherConstants.WEATHER_API_KEY, "UTF-8") + "&units=metric");
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                int code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                    return RESULT_NOT_FOUND;
                }
                if (code != HttpURLConnection.HTTP_OK) {
                    return RESULT_FAILED;
                }
                StringBuilder body = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    body.append(line);
                }
                reader.close();
                JSONObject weather = new JSONObject(body.toString());
                JSONObject main = weather.getJSONObject("main");
                city = weather.getString("name");
                condition = weather.getJSONArray("weather").getJSONObject(0).getString("main");
                current = (int) Math.round(main.getDouble("temp"));
                min = (int) Math.round(main.getDouble("temp_min"));
                max = (int) Math.round(main.getDouble("temp_max"));
                return RESULT_OK;
            } catch (IOException | JSONException e) {
                return RESULT_FAILED;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (checkCity) {
                showCheckResult(result);
                return;
            }
            if (result != RESULT_OK) {
                int message = result == RESULT_NOT_FOUND ? R.string.cityNotFound : R.string.weatherUnavailable;
                Toast.makeText(context, context.getResources().getString(message), Toast.LENGTH_SHORT).show();
                return;
            }
            if (!store) {
                return;
            }
            String now = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH).format(new Date());
            preferences.edit()
                    .putString(LauncherConstants.KEY_TEMP_CITY, city)
                    .putString(LauncherConstants.KEY_TEMP_CONDITION, condition)
                    .putInt(LauncherConstants.KEY_TEMP_CURRENT, current)
                    .putInt(LauncherConstants.KEY_TEMP_MIN, min)
                    .putInt(LauncherConstants.KEY_TEMP_MAX, max)
                    .putString(LauncherConstants.KEY_TEMP_LAST_NETW_CALL_TIME, now)
                    .putString(LauncherConstants.KEY_TEMP_LAST_REFRESH_TIME, now)
                    .putBoolean(LauncherConstants.KEY_IS_WEATHER_CHANGED, true)
                    .apply();
            // Redraw only views that have been built: the page's fields stay null until its
            // onCreateView, the screen's until WeatherActivity.onCreate.
            if (WeatherFragment.location != null && Launcher.preferences != null) {
                WeatherFragment.updateWeatherText();
            }
            if (WeatherActivity.contentLayout != null) {
                WeatherActivity.lastRefreshText.setText(now);
                WeatherActivity.populateWeatherViews(WeatherActivity.rootLayout, WeatherActivity.contentLayout, WeatherActivity.panelLayout);
            }
        }

        /** The city panel's answer: Yes/No for a found city, an error and the Clear button otherwise. */
        void showCheckResult(int result) {
            if (result == RESULT_OK) {
                CitySearchView.cityName = city;
                CitySearchView.checkLayout.setVisibility(View.GONE);
                CitySearchView.clearLayout.setVisibility(View.GONE);
                CitySearchView.confirmLayout.setVisibility(View.VISIBLE);
            } else {
                int message = result == RESULT_NOT_FOUND ? R.string.cityNotFound : R.string.weatherUnavailable;
                CitySearchView.errorView.setText(context.getResources().getString(message));
                CitySearchView.checkLayout.setVisibility(View.GONE);
                CitySearchView.clearLayout.setVisibility(View.VISIBLE);
                CitySearchView.clearButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
