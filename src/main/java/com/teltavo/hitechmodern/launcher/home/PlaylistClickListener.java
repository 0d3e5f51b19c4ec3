/*
 * Handles a tap on the playlist button by showing Launcher.overlayLayout and hiding the seek bar.
 * From API 23 it does this only when storage read access is granted, and otherwise asks for that
 * access.
 */
package com.teltavo.hitechmodern.launcher.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.teltavo.hitechmodern.launcher.Launcher;

import android.support.v4.content.ContextCompat;

class PlaylistClickListener implements View.OnClickListener {

    final HomeMusicFragment owner;

    PlaylistClickListener(final HomeMusicFragment homeMusicFragment) {
        owner = homeMusicFragment;
}

    @Override
    public void onClick(View v) {
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP_MR1) {
            if(ContextCompat.checkSelfPermission(HomeMusicFragment.mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Launcher.overlayLayout.setVisibility(View.VISIBLE);
                // GONE also removes the seek bar from layout, so it takes no space while the
                // overlay is showing.
                HomeMusicFragment.seekBar.setVisibility(View.GONE);
            }
            else {
                // Nothing is shown when access is missing. A later tap is needed after access is
                // granted.
                ActivityCompat.requestPermissions(Launcher.activity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        Launcher.storagePermissionRequestCode);
            }
        }
        else {
            Launcher.overlayLayout.setVisibility(View.VISIBLE);
            HomeMusicFragment.seekBar.setVisibility(View.GONE);
        }
    }
}
