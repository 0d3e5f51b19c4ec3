/*
 * Launches an app by package name on click, or shows an "app not found" toast when the name is the
 * "no package" marker, then hides the overlay layout shared through LauncherConstants.
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.teltavo.hitechmodern.launcher.LauncherConstants;
import com.teltavo.hitechmodern.launcher.TextStyler;

class AppActionClickListener implements View.OnClickListener {
    private final String packageName;
    private final Context context;

    AppActionClickListener(String packageName, Context context) {
        this.packageName = packageName;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // packageName must be non-null because equals is called on it; AppOptionsDialog passes
        // whatever TextStyler.resolvePackage returned.
        if (packageName.equals("no package")) Toast.makeText(context, "app not found", Toast.LENGTH_LONG).show();
        else TextStyler.launchApp(context, packageName);
        RelativeLayout overLayout = LauncherConstants.overlayLayout;
        if (overLayout != null) overLayout.setVisibility(View.GONE);
    }
}
