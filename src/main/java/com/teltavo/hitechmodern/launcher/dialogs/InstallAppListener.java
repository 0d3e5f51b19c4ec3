package com.teltavo.hitechmodern.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.teltavo.hitechmodern.launcher.LauncherConstants;

class InstallAppListener implements View.OnClickListener{

    final Context context;
    final String packageName;

    InstallAppListener(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View view) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            //Ignore Exception
        }
        if(LauncherConstants.overlayLayout != null){
            // The overlay is hidden only while it is visible; null or already hidden leaves it
            // untouched.
            if(LauncherConstants.overlayLayout.getVisibility() == View.VISIBLE){
                LauncherConstants.overlayLayout.setVisibility(View.GONE);
            }
        }
    }
}
