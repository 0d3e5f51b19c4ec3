/*
 * Reacts to the Celsius radio button changing state. When online, it records the chosen unit in
 * UnitSettingsView.unitCode, updates the activity's unit label, saves the unit along with a
 * weather-changed flag, and reapplies the preferences. When offline, it only shows a toast. Both
 * branches hide the shared weather overlay.
 */
package com.teltavo.hitechmodern.launcher.weatheractivity;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.teltavo.hitechmodern.launcher.LauncherConstants;
import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;

class CelsiusCheckListener implements CompoundButton.OnCheckedChangeListener {
    final Context context;

    CelsiusCheckListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (TextStyler.isOnline(context)) {
            if (button.isChecked()) {
                UnitSettingsView.unitCode = "C";
            } else {
                UnitSettingsView.unitCode = "F";
            }
            WeatherActivity.unitLabel.setText(context.getResources().getString("C".equals(UnitSettingsView.unitCode) ? R.string.celsius : R.string.fahrenheit));
            WeatherActivity.prefs.edit().putString(LauncherConstants.KEY_TEMP_UNIT, UnitSettingsView.unitCode).apply();
            WeatherActivity.prefs.edit().putBoolean(LauncherConstants.KEY_IS_WEATHER_CHANGED, true).apply();
            // This runs after both writes. apply() updates the in-memory values at once, so the
            // reread sees the new unit and flag.
            WeatherActivity.applyPreferences(WeatherActivity.prefs);
            LauncherConstants.weatherLayout.setVisibility(View.GONE);
        }else{
            Toast.makeText(context, context.getResources().getString(R.string.connectToInternet), Toast.LENGTH_SHORT).show();
            LauncherConstants.weatherLayout.setVisibility(View.GONE);
        }
    }
}
