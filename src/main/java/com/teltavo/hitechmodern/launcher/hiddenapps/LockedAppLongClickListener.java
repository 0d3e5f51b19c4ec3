package com.teltavo.hitechmodern.launcher.hiddenapps;

import android.view.View;

/**
 * A long press on a hidden app's row opens the dialog that unhides it.
 */
class LockedAppLongClickListener implements View.OnLongClickListener {
    final LockedAppAdapter adapter;
    final String key;

    LockedAppLongClickListener(LockedAppAdapter adapter, String key) {
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.showUnhideDialog(key);
        return true;
    }
}
