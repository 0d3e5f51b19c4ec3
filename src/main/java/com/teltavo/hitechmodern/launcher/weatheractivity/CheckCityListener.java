package com.teltavo.hitechmodern.launcher.weatheractivity;

import android.content.Context;
import android.view.View;

import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;

/**
 * Check: refuses an empty name, asks to connect when offline, else asks the weather service about
 * the typed city without saving anything. The answer shows in the city panel.
 */
class CheckCityListener implements View.OnClickListener {
    final Context context;

    CheckCityListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        String city = CitySearchView.searchField.getText().toString().trim();
        if (city.isEmpty()) {
            CitySearchView.errorView.setText(context.getResources().getString(R.string.enterCityName));
        } else if (!TextStyler.isOnline(context)) {
            CitySearchView.warningView.setText(context.getResources().getString(R.string.connectToInternet));
        } else {
            new WeatherCacheCheck.WeatherFetchTask(context, WeatherActivity.prefs, false, true).execute(city);
        }
    }
}
