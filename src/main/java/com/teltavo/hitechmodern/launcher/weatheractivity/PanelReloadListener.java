/*
 * On click, when online, replaces the contents of the weather overlay's first child with a freshly
 * built change-city panel and shows the overlay. When offline, it shows a no-internet message and
 * leaves the overlay untouched.
 */
package com.teltavo.hitechmodern.launcher.weatheractivity;

import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.teltavo.hitechmodern.launcher.LauncherConstants;
import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;

class PanelReloadListener implements View.OnClickListener {
    final WeatherActivity activity;
    final int size;
    final RelativeLayout container;

    PanelReloadListener(WeatherActivity activity, int size, RelativeLayout container) {
        this.activity = activity;
        this.size = size;
        this.container = container;
    }

    @Override
    public void onClick(View view) {
        if (TextStyler.isOnline(WeatherActivity.activityContext)) {
            // Assumes the overlay's first child is a RelativeLayout. Any other type throws
            // ClassCastException, and a missing child makes removeAllViews throw
            // NullPointerException.
            RelativeLayout parent = (RelativeLayout) LauncherConstants.weatherLayout.getChildAt(0);
            parent.removeAllViews();
            // Each click builds a new panel, which also replaces CitySearchView's static view
            // fields. The context, theme color and prefs come from WeatherActivity's static
            // fields, not from the stored activity.
            parent.addView(CitySearchView.createCityPanel(WeatherActivity.activityContext, size, WeatherActivity.themeColor, WeatherActivity.prefs));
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
