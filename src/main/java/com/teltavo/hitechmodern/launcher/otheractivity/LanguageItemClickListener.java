/*
 * Handles a tap on a language row by recording that the language changed and storing its display
 * name. It hides the launcher overlay if one exists, then applies the code at the same position.
 */
package com.teltavo.hitechmodern.launcher.otheractivity;

import android.view.View;
import android.widget.AdapterView;

import com.teltavo.hitechmodern.launcher.LauncherConstants;

class LanguageItemClickListener implements AdapterView.OnItemClickListener
{
    final LanguageActivity activity;
    LanguageItemClickListener(LanguageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.preferences.edit().putBoolean("IS_LANGUAGE_CHANGED", true).apply();
        activity.preferences.edit().putString("LANGUAGE_NAME", activity.languageNames[position]).apply();
        if(LauncherConstants.overlayLayout != null)
            LauncherConstants.overlayLayout.setVisibility(View.GONE);
        // Runs last because setLanguage finishes the activity.
        activity.setLanguage(activity.languageCodes[position], activity.preferences);

    }
}
