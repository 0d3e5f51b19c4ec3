/*
 * Opens BindAppActivity when the options dialog's change button is clicked, then hides the overlay
 * layout shared through LauncherConstants.
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.hitechmodern.launcher.LauncherConstants;
import com.teltavo.hitechmodern.launcher.bindappactivity.BindAppActivity;

class BindAppClickListener implements View.OnClickListener {
    private final Context context;

    BindAppClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Intent mainIntent = new Intent(context, BindAppActivity.class);
        context.startActivity(mainIntent);
        // The overlay is hidden only after startActivity returns, and only if
        // LauncherConstants.overlayLayout has been set. A null field skips the hide.
        RelativeLayout overLayout = LauncherConstants.overlayLayout;
        if (overLayout != null) overLayout.setVisibility(View.GONE);
    }
}
