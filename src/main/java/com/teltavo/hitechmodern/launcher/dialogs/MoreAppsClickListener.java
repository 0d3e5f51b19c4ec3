package com.teltavo.hitechmodern.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.teltavo.hitechmodern.launcher.LauncherConstants;
import com.teltavo.hitechmodern.launcher.R;

/**
 * Opens the developer's other apps in the store, then hides the overlay if it exists.
 */
class MoreAppsClickListener implements View.OnClickListener {
    final Context context;

    MoreAppsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=pub:" + context.getResources().getString(R.string.developer_name))));
        } catch (Exception e) {
            //Ignore Exception
        }
        if (LauncherConstants.overlayLayout != null) {
            LauncherConstants.overlayLayout.setVisibility(View.GONE);
        }
    }
}
