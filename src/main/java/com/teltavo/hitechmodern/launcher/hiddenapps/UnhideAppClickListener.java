package com.teltavo.hitechmodern.launcher.hiddenapps;

import android.view.View;

/**
 * The dialog's unhide button.
 */
class UnhideAppClickListener implements View.OnClickListener {
    final LockedAppAdapter adapter;
    final String key;

    UnhideAppClickListener(LockedAppAdapter adapter, String key) {
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public void onClick(View view) {
        adapter.unhide(key);
    }
}
