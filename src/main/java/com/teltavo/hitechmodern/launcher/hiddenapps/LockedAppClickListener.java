package com.teltavo.hitechmodern.launcher.hiddenapps;

import android.content.Context;
import android.view.View;

import com.teltavo.hitechmodern.launcher.TextStyler;

/**
 * A tap on a hidden app's row starts the app.
 */
class LockedAppClickListener implements View.OnClickListener {
    final Context context;
    final String key;

    LockedAppClickListener(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    @Override
    public void onClick(View view) {
        TextStyler.launchApp(context, key);
    }
}
