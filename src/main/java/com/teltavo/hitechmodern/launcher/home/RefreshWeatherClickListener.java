/*
 * Handles a tap on the weather refresh control, which takes one of three paths. Offline, it shows
 * a no-connection message. Online with a stale cache, it starts a fetch for the stored city.
 * Online with a fresh cache, it only records the refresh time. It reads static state on
 * WeatherFragment (refresh icon, animation, root layout) and the launcher's static preferences
 * directly, so these must be set before a click arrives.
 */
package com.teltavo.hitechmodern.launcher.home;

import android.os.Build;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

import com.teltavo.hitechmodern.launcher.LauncherConstants;
import com.teltavo.hitechmodern.launcher.Launcher;
import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;
import com.teltavo.hitechmodern.launcher.weatheractivity.WeatherCacheCheck;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class RefreshWeatherClickListener implements View.OnClickListener {
    final WeatherFragment host;

    RefreshWeatherClickListener(WeatherFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        boolean isOnline = TextStyler.isOnline(host.context);
        if (isOnline) {
            boolean isCached = WeatherCacheCheck.isCached(Launcher.preferences);
            if (!isCached) {
                // When no city has been saved, the fetch falls back to DEFAULT_CITY.
                String cityName = Launcher.preferences.getString(LauncherConstants.KEY_TEMP_CITY, LauncherConstants.DEFAULT_CITY);
                new WeatherCacheCheck.WeatherFetchTask(host.context, Launcher.preferences, true, false).execute(cityName);
                // The icon spins as soon as the fetch is started, not when it completes.
                WeatherFragment.refreshIcon.startAnimation(WeatherFragment.refreshAnimation);
            } else {
                // Fresh cache: nothing is fetched here; only the refresh time is stamped and the icon
                // spun. Locale.ENGLISH keeps the AM/PM marker in English whatever the device
                // locale.
                Date now = Calendar.getInstance().getTime();
                SimpleDateFormat df = new SimpleDateFormat(WeatherCacheCheck.TIME_FORMAT, Locale.ENGLISH);
                String formattedDate = df.format(now);
                Launcher.preferences.edit().putString(LauncherConstants.KEY_TEMP_LAST_REFRESH_TIME, formattedDate).apply();
                WeatherFragment.refreshIcon.startAnimation(WeatherFragment.refreshAnimation);
            }
        } else {
            String noConnMessage = host.context.getResources().getString(R.string.connectToInternet);
            // Lollipop MR1 (API 22) and later show a themed Snackbar on the fragment's root
            // layout; older versions fall back to a short Toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                TextStyler.showMessage(WeatherFragment.rootLayout, noConnMessage, Snackbar.LENGTH_LONG, Launcher.themeColor);
            } else {
                Toast.makeText(host.context, noConnMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
