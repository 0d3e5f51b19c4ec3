package com.teltavo.hitechmodern.launcher.dialogs;

import android.content.SharedPreferences;
import android.view.View;

import com.teltavo.hitechmodern.launcher.LauncherConstants;
import com.teltavo.hitechmodern.launcher.TextStyler;

/**
 * Passes 0 and 1 to TextStyler.savePromptState with prefs. Afterwards it hides the overlay,
 * skipping that step while the overlay is null.
 */
class PrefsUpdateListener implements View.OnClickListener{

    final SharedPreferences prefs;

    PrefsUpdateListener(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public void onClick(View view) {
        TextStyler.savePromptState(0, 1, prefs);
				if(LauncherConstants.overlayLayout != null){
					LauncherConstants.overlayLayout.setVisibility(View.GONE);
				}
    }
}
