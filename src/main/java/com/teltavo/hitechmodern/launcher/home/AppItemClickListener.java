package com.teltavo.hitechmodern.launcher.home;

import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.hitechmodern.launcher.Launcher;
import com.teltavo.hitechmodern.launcher.LauncherConstants;
import com.teltavo.hitechmodern.launcher.TextStyler;
import com.teltavo.hitechmodern.launcher.dialogs.AppMenu;
import com.teltavo.hitechmodern.launcher.model.AppEntry;

/**
 * A drawer app: a tap starts it, a long press shows its AppMenu (uninstall, hide, info) in the
 * overlay.
 */
class AppItemClickListener implements View.OnClickListener, View.OnLongClickListener {
    final AppEntry app;

    AppItemClickListener(AppEntry app) {
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        TextStyler.launchApp(view.getContext(), app.getKey());
    }

    @Override
    public boolean onLongClick(View view) {
        // The overlay's first child is emptied, so only the app's menu remains.
        RelativeLayout relativeLayout = (RelativeLayout) LauncherConstants.overlayLayout.getChildAt(0);
        relativeLayout.removeAllViews();
        relativeLayout.addView(AppMenu.createAppMenu(view.getContext(), Launcher.screenWidth, app.getLabel(), app.getKey()));
        LauncherConstants.overlayLayout.setVisibility(View.VISIBLE);
        return true;
    }
}
