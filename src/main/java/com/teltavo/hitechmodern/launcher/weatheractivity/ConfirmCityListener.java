package com.teltavo.hitechmodern.launcher.weatheractivity;

import android.content.SharedPreferences;
import android.view.View;

import com.teltavo.hitechmodern.launcher.LauncherConstants;

/**
 * Yes: saves the checked city, fetches and stores its weather, and closes the panel.
 */
class ConfirmCityListener implements View.OnClickListener {
    final SharedPreferences prefs;

    ConfirmCityListener(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public void onClick(View view) {
        prefs.edit().putString(LauncherConstants.KEY_TEMP_CITY, CitySearchView.cityName).apply();
        new WeatherCacheCheck.WeatherFetchTask(WeatherActivity.activityContext, prefs, true, false).execute(CitySearchView.cityName);
        LauncherConstants.weatherLayout.setVisibility(View.GONE);
    }
}
