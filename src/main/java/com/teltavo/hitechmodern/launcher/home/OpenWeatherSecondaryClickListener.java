package com.teltavo.hitechmodern.launcher.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.teltavo.hitechmodern.launcher.weatheractivity.WeatherActivity;

class OpenWeatherSecondaryClickListener implements View.OnClickListener {
    final WeatherFragment host;

    OpenWeatherSecondaryClickListener(WeatherFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Same action as the other weather listeners: starts WeatherActivity using whatever
        // context the host fragment holds now.
        Context context = host.context;
        context.startActivity(new Intent(context, WeatherActivity.class));
    }
}
