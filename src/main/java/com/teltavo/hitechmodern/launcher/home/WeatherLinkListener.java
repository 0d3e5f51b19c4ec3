package com.teltavo.hitechmodern.launcher.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.teltavo.hitechmodern.launcher.weatheractivity.WeatherActivity;

class WeatherLinkListener implements View.OnClickListener {

  final WeatherFragment owner;

  WeatherLinkListener(WeatherFragment owner) {
    this.owner = owner;
  }

  /**
   * Reads owner.context at click time, so the value current when tapped starts WeatherActivity,
   * not the one at construction.
   */
  @Override
  public void onClick(View view) {
    Context context = owner.context;
    Intent myIntent = new Intent(context, WeatherActivity.class);
    context.startActivity(myIntent);
  }
}
