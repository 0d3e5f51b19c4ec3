/*
 * Flips the saved shuffle flag each tap and tints the shuffle icon to match. The theme colour
 * marks the flag as on, and white marks it as off. The flag is treated as false until it is first
 * saved.
 */
package com.teltavo.hitechmodern.launcher.home;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.teltavo.hitechmodern.launcher.Launcher;
import com.teltavo.hitechmodern.launcher.LauncherConstants;

class ShuffleClickListener implements View.OnClickListener {
    final HomeMusicFragment owner;

    final ImageView shuffle;

    ShuffleClickListener(final HomeMusicFragment homeMusicFragment, final ImageView shuffle) {
        owner = homeMusicFragment;
        this.shuffle = shuffle;
}

    @Override
    public void onClick(View v) {
        // The flag is read from preferences, not from the icon, on each tap. apply() changes the
        // in-memory value right away, so a quick second tap sees the new state.
        if (!Launcher.preferences.getBoolean(LauncherConstants.KEY_SHUFFLE_ON, false)) {
            shuffle.setColorFilter(Color.parseColor("#" + Launcher.themeColor));
            Launcher.preferences.edit().putBoolean(LauncherConstants.KEY_SHUFFLE_ON, true).apply();
        } else {
            shuffle.setColorFilter(Color.parseColor("#FFFFFF"));
            Launcher.preferences.edit().putBoolean(LauncherConstants.KEY_SHUFFLE_ON, false).apply();
        }
    }
}
