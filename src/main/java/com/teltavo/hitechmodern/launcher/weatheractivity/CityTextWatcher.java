package com.teltavo.hitechmodern.launcher.weatheractivity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Any edit of the search field drops the last check: its messages and the Yes/No row go, and the
 * Check button comes back.
 */
class CityTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        CitySearchView.errorView.setText("");
        CitySearchView.warningView.setText("");
        CitySearchView.confirmLayout.setVisibility(View.GONE);
        CitySearchView.clearLayout.setVisibility(View.GONE);
        CitySearchView.checkLayout.setVisibility(View.VISIBLE);
    }
}
