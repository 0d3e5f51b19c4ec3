/*
 * Confirm handler for the default-launcher panel. It opens the system home chooser through
 * DefaultLauncherDialogs.launchHomeChooser, then hides LauncherConstants.overlayLayout, skipping
 * that step when it is null.
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.hitechmodern.launcher.LauncherConstants;

class ChooserClickListener implements View.OnClickListener {
    final Context context;

    ChooserClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        DefaultLauncherDialogs.launchHomeChooser(this.context);
        RelativeLayout overlayLayout = LauncherConstants.overlayLayout;
        if (overlayLayout != null) {
            overlayLayout.setVisibility(View.GONE);
        }
    }
}
