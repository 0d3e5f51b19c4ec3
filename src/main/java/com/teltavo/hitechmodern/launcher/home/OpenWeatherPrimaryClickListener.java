/*
 * Click handler that opens the weather screen: it reads the host fragment's context on each click
 * and starts an explicit intent for WeatherActivity from that context.
 */
package com.teltavo.hitechmodern.launcher.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.teltavo.hitechmodern.launcher.weatheractivity.WeatherActivity;

class OpenWeatherPrimaryClickListener implements View.OnClickListener {
    final WeatherFragment host;

    OpenWeatherPrimaryClickListener(WeatherFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Context context = host.context;
        context.startActivity(new Intent(context, WeatherActivity.class));
    }
}
