package com.teltavo.hitechmodern.launcher.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.teltavo.hitechmodern.launcher.weatheractivity.WeatherActivity;

class OpenWeatherAltClickListener implements View.OnClickListener {
    final WeatherFragment host;

    OpenWeatherAltClickListener(WeatherFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Tapping this view opens WeatherActivity with the context currently held by the host
        // fragment.
        Context context = host.context;
        context.startActivity(new Intent(context, WeatherActivity.class));
    }
}
