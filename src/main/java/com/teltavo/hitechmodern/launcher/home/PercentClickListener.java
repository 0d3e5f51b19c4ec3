package com.teltavo.hitechmodern.launcher.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

/**
 * Opens the system battery usage screen. Created in static code, so it takes the view's context.
 */
class PercentClickListener implements View.OnClickListener {

    PercentClickListener() {
    }

    @Override
    public void onClick(View v) {
        try {
            v.getContext().startActivity(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
        } catch (ActivityNotFoundException e) {
            // No installed app shows battery usage: the click is ignored.
        }
    }
}
