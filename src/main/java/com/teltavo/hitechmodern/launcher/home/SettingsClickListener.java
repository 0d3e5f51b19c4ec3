package com.teltavo.hitechmodern.launcher.home;

import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.hitechmodern.launcher.Launcher;
import com.teltavo.hitechmodern.launcher.LauncherConstants;
import com.teltavo.hitechmodern.launcher.dialogs.SettingsPanel;

/**
 * Shows the settings panel in the shared overlay.
 */
class SettingsClickListener implements View.OnClickListener {
    final HomeFragment owner;

    SettingsClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The overlay's first child is emptied first, so only the new panel remains.
        RelativeLayout relativeLayout = (RelativeLayout) LauncherConstants.overlayLayout.getChildAt(0);
        relativeLayout.removeAllViews();
        relativeLayout.addView(SettingsPanel.createSettingsLayout(owner.context, Launcher.screenWidth, Launcher.screenHeight,
                Launcher.preferences, Launcher.themeColor));
        LauncherConstants.overlayLayout.setVisibility(View.VISIBLE);
    }
}
