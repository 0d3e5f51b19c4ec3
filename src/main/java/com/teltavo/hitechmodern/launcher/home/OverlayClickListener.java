package com.teltavo.hitechmodern.launcher.home;

import android.view.View;

import com.teltavo.hitechmodern.launcher.Launcher;

/**
 * The centre button opens the app drawer, page 0 of the launcher's pager.
 */
class OverlayClickListener implements View.OnClickListener {
    final HomeFragment owner;

    OverlayClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (Launcher.pager != null) {
            Launcher.pager.setCurrentItem(0);
        }
    }
}
