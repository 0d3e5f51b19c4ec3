package com.teltavo.hitechmodern.launcher.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.AlarmClock;
import android.view.View;

class SetAlarmFallbackClickListener implements View.OnClickListener {
    final WeatherFragment host;

    SetAlarmFallbackClickListener(WeatherFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);
        PackageManager packageManager = host.context.getPackageManager();
        // Without any app handling ACTION_SET_ALARM, resolveActivity yields null and nothing is
        // started, so the tap does nothing.
        if (packageManager.resolveActivity(intent, 0) != null) {
            host.startIntent(intent);
        }
    }
}
