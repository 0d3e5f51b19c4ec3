package com.teltavo.hitechmodern.launcher.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.teltavo.hitechmodern.launcher.weatheractivity.WeatherActivity;

class OpenWeatherQuaternaryClickListener implements View.OnClickListener {
    final WeatherFragment host;

    OpenWeatherQuaternaryClickListener(WeatherFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Launches WeatherActivity from the host fragment's context, read when the view is tapped
        // instead of at construction.
        Context context = host.context;
        context.startActivity(new Intent(context, WeatherActivity.class));
    }
}
