/*
 * Forwards a tap on the previous button to HomeMusicFragment.playPreviousSong. From API 23 the
 * owner is called only when storage read access is granted. Without access it asks for the
 * permission instead. Below API 23 it steps back without any check.
 */
package com.teltavo.hitechmodern.launcher.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.teltavo.hitechmodern.launcher.Launcher;

import android.support.v4.content.ContextCompat;

class PreviousClickListener implements View.OnClickListener {

    final HomeMusicFragment owner;

    PreviousClickListener(final HomeMusicFragment homeMusicFragment) {
        owner = homeMusicFragment;
}

    @Override
    public void onClick(View v) {
        // LOLLIPOP_MR1 is API 22, so only API 23 and later take the permission check.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP_MR1) {
            if(ContextCompat.checkSelfPermission(HomeMusicFragment.mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                owner.playPreviousSong();
            }
            else {
                // The request code is shared with the other playback buttons, so the result cannot
                // tell which one asked.
                ActivityCompat.requestPermissions(Launcher.activity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        Launcher.storagePermissionRequestCode);
            }
        }
        else {
            owner.playPreviousSong();
        }
    }
}
