package com.teltavo.hitechmodern.launcher.weatheractivity;

import android.view.View;

/**
 * Clear: empties the search field and its messages and swaps the Clear button back for Check.
 */
class ClearCityListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        CitySearchView.searchField.setText("");
        CitySearchView.errorView.setText("");
        CitySearchView.warningView.setText("");
        CitySearchView.cCont.setVisibility(View.GONE);
        CitySearchView.ccCont.setVisibility(View.VISIBLE);
    }
}
