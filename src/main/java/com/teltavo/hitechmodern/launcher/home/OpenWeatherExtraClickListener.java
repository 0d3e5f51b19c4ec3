package com.teltavo.hitechmodern.launcher.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.teltavo.hitechmodern.launcher.weatheractivity.WeatherActivity;

class OpenWeatherExtraClickListener implements View.OnClickListener {
    final WeatherFragment host;

    OpenWeatherExtraClickListener(WeatherFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Opens WeatherActivity; the context comes from the host fragment each time a click
        // arrives.
        Context context = host.context;
        context.startActivity(new Intent(context, WeatherActivity.class));
    }
}
