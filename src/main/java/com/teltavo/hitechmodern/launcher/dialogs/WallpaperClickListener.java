/*
 * Click handler that starts the background wallpaper activity from the stored context; the
 * settings panel's background row uses it.
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.teltavo.hitechmodern.launcher.otheractivity.BackGroundWallpaper;

class WallpaperClickListener implements View.OnClickListener {
    final Context context;

    WallpaperClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(context, BackGroundWallpaper.class);
        context.startActivity(intent);
    }
}
