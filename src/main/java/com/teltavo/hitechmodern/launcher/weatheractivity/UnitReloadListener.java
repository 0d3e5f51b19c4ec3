/*
 * On click, when online, swaps the weather overlay's first child contents for a freshly built
 * temperature-unit panel and shows the overlay. When offline, it shows a no-internet message and
 * leaves the overlay as it was.
 */
package com.teltavo.hitechmodern.launcher.weatheractivity;

import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.teltavo.hitechmodern.launcher.LauncherConstants;
import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;

class UnitReloadListener implements View.OnClickListener {
    final WeatherActivity activity;
    final int size;
    final RelativeLayout container;

    UnitReloadListener(WeatherActivity activity, int size, RelativeLayout container) {
        this.activity = activity;
        this.size = size;
        this.container = container;
    }

    @Override
    public void onClick(View view) {
        if (TextStyler.isOnline(WeatherActivity.activityContext)) {
            // Assumes the overlay's first child is a RelativeLayout; another type throws
            // ClassCastException, and no child leads to NullPointerException.
            RelativeLayout parent = (RelativeLayout) LauncherConstants.weatherLayout.getChildAt(0);
            parent.removeAllViews();
            // A new panel is built on every click from WeatherActivity's static context and theme
            // color, so its radio buttons reread the saved unit each time.
            parent.addView(UnitSettingsView.createUnitPanel(WeatherActivity.activityContext, size, WeatherActivity.themeColor));
            LauncherConstants.weatherLayout.setVisibility(View.VISIBLE);
        } else {
            String noInternetMessage = WeatherActivity.activityContext.getResources().getString(R.string.connectToInternet);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) { // Check if API level is 22 (LOLLIPOP_MR1) or higher
                TextStyler.showMessage(container, noInternetMessage, Toast.LENGTH_SHORT, WeatherActivity.themeColor);
            } else {
                Toast.makeText(WeatherActivity.activityContext, noInternetMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
