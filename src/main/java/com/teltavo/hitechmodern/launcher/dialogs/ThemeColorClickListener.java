/*
 * Click handler that replaces the content of the shared dialog layout with a color-selection panel
 * and then makes the dialog visible.
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.hitechmodern.launcher.Launcher;
import com.teltavo.hitechmodern.launcher.LauncherConstants;

class ThemeColorClickListener implements View.OnClickListener {
    final Context context;
    final SharedPreferences preferences;
    /**
     * The width passed in by the settings panel, forwarded unchanged to the color panel builder.
     */
    final int size;
    final String color;

    ThemeColorClickListener(Context context, SharedPreferences preferences, int size, String color) {
        this.context = context;
        this.preferences = preferences;
        this.size = size;
        this.color = color;
    }

    @Override
    public void onClick(View view) {

        // This assumes LauncherConstants.dialogLayout is set and its first child is a
        // RelativeLayout; otherwise the cast or the call throws. Old content is removed before the
        // new panel is added, so only one panel shows at a time.
        RelativeLayout relativeLayout=(RelativeLayout) LauncherConstants.dialogLayout.getChildAt(0);
        relativeLayout.removeAllViews();
        relativeLayout.addView(ThemeDialogs.buildColorPanel(context,preferences,Launcher.activity, size, color, "ColorsDialog"));

        LauncherConstants.dialogLayout.setVisibility(View.VISIBLE);
    }
}
