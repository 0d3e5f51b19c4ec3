/*
 * Click handler that stores GRID_TYPE under LIST_SELECTED_TYPE in Launcher.preferences, hides the
 * shared overlay and reloads the menu's app list.
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import android.content.Context;
import android.view.View;

import com.teltavo.hitechmodern.launcher.Launcher;
import com.teltavo.hitechmodern.launcher.LauncherConstants;
import com.teltavo.hitechmodern.launcher.home.MenuFragment;

class GridTypeListener implements View.OnClickListener {
    final Context context;

    GridTypeListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // apply() updates the in-memory preferences at once, so the reload below already sees the
        // new type.
        Launcher.preferences.edit().putString("LIST_SELECTED_TYPE", "GRID_TYPE").apply();
        LauncherConstants.overlayLayout.setVisibility(View.GONE);
        MenuFragment.reloadAppList(this.context);
    }
}
