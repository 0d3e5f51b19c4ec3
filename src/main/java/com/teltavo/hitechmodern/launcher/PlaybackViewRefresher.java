package com.teltavo.hitechmodern.launcher;

import android.view.View;

import com.teltavo.hitechmodern.launcher.home.HomeMusicFragment;

class PlaybackViewRefresher implements Runnable {
    final Launcher launcher;

    PlaybackViewRefresher(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {

        // Every 100 ms, while music plays and the song list is hidden, the seek bar is removed and
        // added again. mediaPlayer and overlayLayout must be non-null once rootLayout and seekBar
        // exist.
        if (HomeMusicFragment.rootLayout != null) {

            if (HomeMusicFragment.seekBar != null) {
                if (Launcher.mediaPlayer.isPlaying()) {

                    if (Launcher.overlayLayout.getVisibility() != View.VISIBLE) {

                        HomeMusicFragment.rootLayout.removeView(HomeMusicFragment.seekBar);
                        HomeMusicFragment.addSeekBar(HomeMusicFragment.rootLayout);
                    }
                }
            }
        }

        //Check again every 100 milliseconds
        launcher.delayHandler.postDelayed(this, 100);
    }
}
