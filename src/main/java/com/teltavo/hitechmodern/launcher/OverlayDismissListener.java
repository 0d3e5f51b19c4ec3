/*
 * Click handler that hides LauncherConstants.overlayLayout by setting it GONE, so it no longer
 * takes layout space.
 */
package com.teltavo.hitechmodern.launcher;

import android.view.View;

class OverlayDismissListener implements View.OnClickListener {
    final Launcher launcher;

    OverlayDismissListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        LauncherConstants.overlayLayout.setVisibility(View.GONE);
    }
}
