/*
 * Cancel handler for the default-launcher panel. It passes 0, 1 and the preferences to
 * TextStyler.savePromptState, then hides LauncherConstants.overlayLayout.
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.hitechmodern.launcher.LauncherConstants;
import com.teltavo.hitechmodern.launcher.TextStyler;

class DismissDefaultPromptListener implements View.OnClickListener {
    final SharedPreferences preferences;

    DismissDefaultPromptListener(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onClick(View view) {
        TextStyler.savePromptState(0, 1, this.preferences);
        RelativeLayout overlayLayout = LauncherConstants.overlayLayout;
        // A null overlay is skipped, so the prompt state is still saved when no overlay is set.
        if (overlayLayout != null) {
            overlayLayout.setVisibility(View.GONE);
        }
    }
}
