package com.teltavo.hitechmodern.launcher.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.teltavo.hitechmodern.launcher.weatheractivity.WeatherActivity;

class OpenWeatherTertiaryClickListener implements View.OnClickListener {
    final WeatherFragment host;

    OpenWeatherTertiaryClickListener(WeatherFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Starts WeatherActivity with the host's current context; the intent names the class
        // directly, so no resolution check is made.
        Context context = host.context;
        context.startActivity(new Intent(context, WeatherActivity.class));
    }
}
