/*
 * Click handler that hides the shared overlay by setting it GONE; it holds no state and ignores
 * the clicked view.
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import android.view.View;

import com.teltavo.hitechmodern.launcher.LauncherConstants;

class ClosePopupListener implements View.OnClickListener {
    ClosePopupListener() {
    }

    @Override
    public void onClick(View view) {
        // Expects LauncherConstants.overlayLayout to be set.
        LauncherConstants.overlayLayout.setVisibility(View.GONE);
    }
}
