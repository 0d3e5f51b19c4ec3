/*
 * Handles taps and long presses on app icons, both of which first record the view in
 * LauncherConstants.lastClickedView. A tap launches the package stored under the view's
 * APP_PACKAGE_NAME tag through TextStyler.launchApp. A long press builds an options layout for
 * that app into the shared overlay and shows the overlay.
 */
package com.teltavo.hitechmodern.launcher;

import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.hitechmodern.launcher.dialogs.AppOptionsDialog;

public class AppIconTouchListener implements View.OnLongClickListener, View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (v != null) {
            LauncherConstants.lastClickedView = v;
            // String.valueOf turns a missing tag into the text "null", so launchApp is then asked
            // for a package named "null".
            String appPackage = String.valueOf(v.getTag(R.string.APP_PACKAGE_NAME));
            TextStyler.launchApp(Launcher.context, appPackage);
        }
    }

    @Override
    public boolean onLongClick(View v) {

        LauncherConstants.lastClickedView = v;

        if (v.getTag(R.string.APP_NAME) != null && v.getTag(R.string.APP_PACKAGE_NAME) != null) {

            String appName = String.valueOf(v.getTag(R.string.APP_NAME));
            String appPackage = String.valueOf(v.getTag(R.string.APP_PACKAGE_NAME));

            // The overlay's first child must be a RelativeLayout or this cast throws;
            // removeAllViews clears any earlier options layout so only one is shown.
            RelativeLayout optionsLayout = (RelativeLayout) LauncherConstants.overlayLayout.getChildAt(0);
            optionsLayout.removeAllViews();
            optionsLayout.addView(AppOptionsDialog.createAppOptionsLayout(Launcher.activity,
                    Launcher.screenWidth, Launcher.themeColor, appName, appPackage));

            LauncherConstants.overlayLayout.setVisibility(View.VISIBLE);
        }

        // Returning true even when the tags are missing consumes the long press, so no click
        // follows it.
        return true;
    }
}
