/*
 * Opens the system app details screen for the package in parts[1], and skips that when the split
 * gave only one part. It then hides the shared overlay if one exists.
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import android.content.Context;
import android.view.View;

import com.teltavo.hitechmodern.launcher.LauncherConstants;

class AppInfoListener implements View.OnClickListener{

    final String[] parts;
    final Context context;

    AppInfoListener(String[] parts, Context context) {
        this.parts = parts;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if(parts.length > 1){
					AppMenu.openAppDetails(parts[1],context);
				}
				if(LauncherConstants.overlayLayout != null){
					LauncherConstants.overlayLayout.setVisibility(View.GONE);
				}
    }
}
