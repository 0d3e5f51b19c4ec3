/*
 * Hides the shared weather overlay on every click, whatever view was tapped.
 */
package com.teltavo.hitechmodern.launcher.weatheractivity;

import android.view.View;

import com.teltavo.hitechmodern.launcher.LauncherConstants;

class HidePanelListener implements View.OnClickListener {
    final WeatherActivity activity;

    HidePanelListener(WeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LauncherConstants.weatherLayout.setVisibility(View.GONE);
    }
}
