/*
 * Click handler that sends a fixed plain-text recommendation, with a subject, through the system
 * share chooser, then hides the shared overlay layout if one is set.
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.teltavo.hitechmodern.launcher.LauncherConstants;

class ShareClickListener implements View.OnClickListener {
    final Context context;

    ShareClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // The text/plain type together with EXTRA_SUBJECT and EXTRA_TEXT lets any app that accepts
        // shared text appear in the chooser.
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Download this launcher");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Give a new style to your phone https://play.google.com/store/apps/details?id=com.teltavo.hitechmodern.launcher");
        context.startActivity(Intent.createChooser(sendIntent, "Share via"));
        // The overlay is hidden as soon as startActivity returns, not when sharing finishes.
        if (LauncherConstants.overlayLayout != null) {
            LauncherConstants.overlayLayout.setVisibility(View.GONE);
        }
    }
}
