package com.teltavo.hitechmodern.launcher.weatheractivity;

import android.view.View;

/**
 * Clear: empties the search field and its messages and swaps the Clear button back for Check.
 */
class ClearCityListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // Emptying the field runs CityTextWatcher, which clears the messages and brings Check back.
        CitySearchView.searchField.setText("");
    }
}
