package com.teltavo.hitechmodern.launcher.weatheractivity;

import android.view.View;

/**
 * No: drops the offered city and brings the Check button back; nothing is saved.
 */
class CancelCityListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        CitySearchView.confirmLayout.setVisibility(View.GONE);
        CitySearchView.checkLayout.setVisibility(View.VISIBLE);
    }
}
