/*
 * Forwards a tap on the next button to HomeMusicFragment.playNextSong. From API 23 it first checks
 * storage read access through HomeMusicFragment.mContext and asks for it if it is missing. Below
 * that it advances without any check.
 */
package com.teltavo.hitechmodern.launcher.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.teltavo.hitechmodern.launcher.Launcher;

import android.support.v4.content.ContextCompat;

class NextClickListener implements View.OnClickListener {

    final HomeMusicFragment owner;

    NextClickListener(final HomeMusicFragment homeMusicFragment) {
        owner = homeMusicFragment;
}

    @Override
    public void onClick(View v) {
        // LOLLIPOP_MR1 is API 22, so this branch covers API 23 and later, where storage access is
        // granted at runtime.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP_MR1) {
            if(ContextCompat.checkSelfPermission(HomeMusicFragment.mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                owner.playNextSong();
            }
            else {
                // This only requests access. The tap does not advance the song, and the request
                // code matches the other listeners.
                ActivityCompat.requestPermissions(Launcher.activity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        Launcher.storagePermissionRequestCode);
            }
        }
        else {
            owner.playNextSong();
        }

    }
}
