/*
 * Click handler that opens the device's set-alarm screen through the host fragment.
 */
package com.teltavo.hitechmodern.launcher.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.AlarmClock;
import android.view.View;

class SetAlarmClickListener implements View.OnClickListener {
    final WeatherFragment host;

    SetAlarmClickListener(WeatherFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);
        PackageManager packageManager = host.context.getPackageManager();
        // When no activity resolves ACTION_SET_ALARM, the tap is ignored, so startIntent only
        // receives an intent that something can handle.
        if (packageManager.resolveActivity(intent, 0) != null) {
            host.startIntent(intent);
        }
    }
}
