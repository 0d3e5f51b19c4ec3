/*
 * Forwards a tap on the play button to HomeMusicFragment.playPausePlayback. From API 23 this needs
 * storage read access, checked through HomeMusicFragment.mContext. Without access it asks
 * Launcher.activity for it. Below API 23 it forwards the tap straight away.
 */
package com.teltavo.hitechmodern.launcher.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.teltavo.hitechmodern.launcher.Launcher;

import android.support.v4.content.ContextCompat;

class PlayClickListener implements View.OnClickListener {

    final HomeMusicFragment owner;

    PlayClickListener(final HomeMusicFragment homeMusicFragment) {
        owner = homeMusicFragment;
}

    @Override
    public void onClick(View v) {
        // The check is strictly greater than API 22, so API 23 is the first level that needs
        // runtime access.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP_MR1) {
            if(ContextCompat.checkSelfPermission(HomeMusicFragment.mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                owner.playPausePlayback();
            }
            else {
                // The tap is not repeated after the request, so the user must tap again once
                // access is granted. All these listeners use storagePermissionRequestCode.
                ActivityCompat.requestPermissions(Launcher.activity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        Launcher.storagePermissionRequestCode);
            }
        }
        else {
            owner.playPausePlayback();
        }
    }
}
