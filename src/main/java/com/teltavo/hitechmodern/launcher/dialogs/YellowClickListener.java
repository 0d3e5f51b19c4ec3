/*
 * On click, saves a fixed six-digit hex color without '#' through ThemeDialogs: as the theme color
 * for type "ColorsDialog", or as the status bar color for "StatusBarDialog".
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

class YellowClickListener implements View.OnClickListener {
    private final String type;
    private final SharedPreferences preferences;
    private final Activity activity;

    YellowClickListener(String type, SharedPreferences preferences, Activity activity) {
        this.type = type;
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any other type string does nothing, matching is case-sensitive, and a null type throws
        // NullPointerException here.
        if (type.equals("ColorsDialog")) ThemeDialogs.saveThemeColor(preferences, activity, "FFCD02");
        else if (type.equals("StatusBarDialog")) ThemeDialogs.saveStatusBarColor(preferences, activity, "FFCD02");
    }
}
