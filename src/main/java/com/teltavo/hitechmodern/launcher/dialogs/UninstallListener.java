/*
 * Starts the system uninstall flow for the package at parts[1], sets IS_PACKAGE_ADDED_REMOVED to
 * true in Launcher.preferences, then hides the overlay if it exists. parts must come from
 * splitting on "##" with a package name after the separator, as AppMenu does, because index 1 is
 * read directly.
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.teltavo.hitechmodern.launcher.Launcher;
import com.teltavo.hitechmodern.launcher.LauncherConstants;

class UninstallListener implements View.OnClickListener{

    final String[] parts;
    final Context context;

    UninstallListener(String[] parts, Context context) {
        this.parts = parts;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Uri packageUri = Uri.parse("package:" + parts[1]);
                Intent intent = null;
				// ACTION_UNINSTALL_PACKAGE was added in API 14, so the intent is built only at
				// that level or above.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, packageUri);
                } 
                context.startActivity(intent);

                //Marks that the installed packages have changed
                Launcher.preferences.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED",true).apply();
                if(LauncherConstants.overlayLayout != null){
                    LauncherConstants.overlayLayout.setVisibility(View.GONE);
                }
    }
}
