/*
 * Click handler that hides LauncherConstants.dialogLayout by setting it GONE, so it no longer
 * takes layout space.
 */
package com.teltavo.hitechmodern.launcher;

import android.view.View;

class PanelDismissListener implements View.OnClickListener {
    final Launcher launcher;

    PanelDismissListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        LauncherConstants.dialogLayout.setVisibility(View.GONE);
    }
}
