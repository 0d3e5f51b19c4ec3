package com.teltavo.hitechmodern.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by Launcher for connectivity changes and added packages. An added package marks the
 * installed packages as changed, as the uninstall option does.
 */
public class AppListner extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && Launcher.preferences != null) {
            Launcher.preferences.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", true).apply();
        }
    }
}
