/*
 * Reacts to the Fahrenheit radio button changing state, in the same way as the Celsius listener.
 * When online, it stores the unit in UnitSettingsView.unitCode, relabels, saves the unit and a
 * weather-changed flag, and reapplies the preferences. When offline, it only shows a toast. Either
 * way the weather overlay is hidden.
 */
package com.teltavo.hitechmodern.launcher.weatheractivity;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.teltavo.hitechmodern.launcher.LauncherConstants;
import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;

class FahrenheitCheckListener implements CompoundButton.OnCheckedChangeListener {
    final Context context;

    FahrenheitCheckListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (TextStyler.isOnline(context)) {
            if (button.isChecked()) {
                UnitSettingsView.unitCode = "F";
            } else {
                // Unchecking Fahrenheit, for example when Celsius is picked in the same group,
                // lands here and records Celsius.
                UnitSettingsView.unitCode = "C";
            }
            WeatherActivity.unitLabel.setText(context.getResources().getString("C".equals(UnitSettingsView.unitCode) ? R.string.celsius : R.string.fahrenheit));
            WeatherActivity.prefs.edit().putString(LauncherConstants.KEY_TEMP_UNIT, UnitSettingsView.unitCode).apply();
            WeatherActivity.prefs.edit().putBoolean(LauncherConstants.KEY_IS_WEATHER_CHANGED, true).apply();
            // apply() updates the in-memory preferences at once, so the reread here sees both new
            // values.
            WeatherActivity.applyPreferences(WeatherActivity.prefs);
            LauncherConstants.weatherLayout.setVisibility(View.GONE);
        }else{
            Toast.makeText(context, context.getResources().getString(R.string.connectToInternet), Toast.LENGTH_SHORT).show();
            LauncherConstants.weatherLayout.setVisibility(View.GONE);
        }

    }
}
