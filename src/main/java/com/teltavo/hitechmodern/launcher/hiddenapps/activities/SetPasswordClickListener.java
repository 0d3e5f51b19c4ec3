package com.teltavo.hitechmodern.launcher.hiddenapps.activities;

import android.content.Intent;
import android.view.View;

/**
 * The key button of the hidden apps screen: opens the PIN and security question setup.
 */
class SetPasswordClickListener implements View.OnClickListener {
    final HiddenAppsActivity activity;

    SetPasswordClickListener(HiddenAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, ConfigureActivity.class));
    }
}
