/*
 * Handles the refresh button. When online and the cached weather is stale, it starts a fetch for
 * the saved city. When the cache is not stale, it stamps the current time as the last refresh and
 * redraws the weather views from stored data. When offline, it shows a no-internet message.
 */
package com.teltavo.hitechmodern.launcher.weatheractivity;

import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.teltavo.hitechmodern.launcher.LauncherConstants;
import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class RefreshClickListener implements View.OnClickListener {
    final WeatherActivity activity;
    final RelativeLayout container;

    RefreshClickListener(WeatherActivity activity, RelativeLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onClick(View view) {
        if (TextStyler.isOnline(WeatherActivity.activityContext)) {
                if (WeatherCacheCheck.isCacheStale(WeatherActivity.prefs)) {

                    // Falls back to LauncherConstants.DEFAULT_CITY when no city has been saved.
                    String city = WeatherActivity.prefs.getString(LauncherConstants.KEY_TEMP_CITY, LauncherConstants.DEFAULT_CITY);
                    // The fetch runs as an asynchronous task, so this method returns before it
                    // finishes; no refresh time is stamped here on this path.
                    new WeatherCacheCheck.WeatherFetchTask(WeatherActivity.activityContext, WeatherActivity.prefs, true, false).execute(city);
                } else {
                    Date currentTime = Calendar.getInstance().getTime();
                    // Locale.ENGLISH keeps the stamp's text independent of the device locale.
                    String currentTimeStr = new SimpleDateFormat(WeatherCacheCheck.TIME_FORMAT, Locale.ENGLISH).format(currentTime);
                    // The same string is stored and shown, so the label always matches the saved
                    // value.
                    WeatherActivity.prefs.edit().putString(LauncherConstants.KEY_TEMP_LAST_REFRESH_TIME, currentTimeStr).apply();
                    WeatherActivity.lastRefreshText.setText(currentTimeStr);
                    // Redraws from data already held; no network request is made on this path.
                    WeatherActivity.populateWeatherViews(WeatherActivity.rootLayout, WeatherActivity.contentLayout, WeatherActivity.panelLayout);
                }
        } else {
            String noInternetMessage = WeatherActivity.activityContext.getResources().getString(R.string.connectToInternet);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) { // Check if API level is 22 (LOLLIPOP_MR1) or higher
                TextStyler.showMessage(container, noInternetMessage, Toast.LENGTH_SHORT, WeatherActivity.themeColor);
            } else {
                Toast.makeText(WeatherActivity.activityContext, noInternetMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
