/*
 * Click handler that saves one fixed hex color, the same one that fills circleButton8 in
 * ThemeDialogs.buildColorPanel, as the theme or status bar color according to dialogKey.
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

class ColorChoiceListener implements View.OnClickListener {
    final String dialogKey;
    final SharedPreferences preferences;
    final Activity activity;

    ColorChoiceListener(String dialogKey, SharedPreferences preferences, Activity activity) {
        this.dialogKey = dialogKey;
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any key other than these two makes the click do nothing.
        if (this.dialogKey.equals("ColorsDialog")) {
            ThemeDialogs.saveThemeColor(this.preferences, this.activity, "FF3B30");
        } else if (this.dialogKey.equals("StatusBarDialog")) {
            ThemeDialogs.saveStatusBarColor(this.preferences, this.activity, "FF3B30");
        }
    }
}
