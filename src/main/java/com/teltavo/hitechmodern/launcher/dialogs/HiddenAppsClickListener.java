/*
 * Click handler that opens the hidden-apps activity, then hides the shared overlay layout if one
 * is set.
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.teltavo.hitechmodern.launcher.LauncherConstants;
import com.teltavo.hitechmodern.launcher.hiddenapps.activities.HiddenAppsActivity;

class HiddenAppsClickListener implements View.OnClickListener {
    final Context context;

    HiddenAppsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(context, HiddenAppsActivity.class);
        context.startActivity(intent);
        // overlayLayout is a static that other listeners also hide. The null check lets this click
        // work when no overlay has been assigned.
        if (LauncherConstants.overlayLayout != null) {
            LauncherConstants.overlayLayout.setVisibility(View.GONE);
        }
    }
}
