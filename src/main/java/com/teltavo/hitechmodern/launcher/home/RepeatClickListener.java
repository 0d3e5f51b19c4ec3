/*
 * Flips the saved repeat flag each tap and tints the repeat icon to match. The theme colour marks
 * the flag as on, and white marks it as off. The flag defaults to false when nothing is saved.
 */
package com.teltavo.hitechmodern.launcher.home;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.teltavo.hitechmodern.launcher.Launcher;
import com.teltavo.hitechmodern.launcher.LauncherConstants;

class RepeatClickListener implements View.OnClickListener {

    final HomeMusicFragment owner;

    final ImageView repeat;

    RepeatClickListener(final HomeMusicFragment homeMusicFragment, final ImageView repeat) {
        owner = homeMusicFragment;
        this.repeat = repeat;
}

    @Override
    public void onClick(View v) {
        // The saved value decides the next state, so the tint and the flag stay in step across
        // rebuilds. apply() updates the stored value at once and writes it to disk later.
        if (!Launcher.preferences.getBoolean(LauncherConstants.KEY_REPEAT_ON, false)) {
            repeat.setColorFilter(Color.parseColor("#" + Launcher.themeColor));
            Launcher.preferences.edit().putBoolean(LauncherConstants.KEY_REPEAT_ON, true).apply();
        } else {
            repeat.setColorFilter(Color.parseColor("#FFFFFF"));
            Launcher.preferences.edit().putBoolean(LauncherConstants.KEY_REPEAT_ON, false).apply();
        }
    }
}
