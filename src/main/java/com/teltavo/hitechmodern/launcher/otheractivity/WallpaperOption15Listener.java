/*
 * Click handler for wallpaper option 15: stores 15 as the selected wallpaper, sets the shared
 * refresh flag, hides the launcher overlay if one exists, and closes the wallpaper screen.
 */
package com.teltavo.hitechmodern.launcher.otheractivity;

import android.view.View;

import com.teltavo.hitechmodern.launcher.LauncherConstants;

class WallpaperOption15Listener implements View.OnClickListener
{
    final BackGroundWallpaper wallpaper;

    WallpaperOption15Listener(BackGroundWallpaper wallpaper)
    {
        this.wallpaper = wallpaper;
    }

    @Override
    public void onClick(View v)
    {
        BackGroundWallpaper.prefs.edit().putInt(LauncherConstants.KEY_SELECTED_WALLPAPER, 15).apply();
        LauncherConstants.isRefreshNeeded = true;
        if(LauncherConstants.overlayLayout != null)
            LauncherConstants.overlayLayout.setVisibility(View.GONE);
        // Finishing comes last, after the selection and the refresh flag are already set.
        wallpaper.finish();
    }
}
