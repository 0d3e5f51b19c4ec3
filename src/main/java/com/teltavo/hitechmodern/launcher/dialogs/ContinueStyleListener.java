/*
 * Restyles the continue button each time the terms checkbox toggles. Checked gives the full color
 * with white text; unchecked gives the same color at alpha 0x80 with gray text, matching the
 * factory's first styling.
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import android.graphics.Color;
import android.widget.CompoundButton;
import android.widget.TextView;

class ContinueStyleListener implements CompoundButton.OnCheckedChangeListener{

    final TextView view;

    ContinueStyleListener(TextView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (button.isChecked()) {
                view.setBackgroundColor(Color.parseColor("#08AF92"));
                view.setTextColor(Color.WHITE);
            }
            if (!button.isChecked()) {
                view.setBackgroundColor(Color.parseColor("#8008AF92"));
                view.setTextColor(Color.GRAY);
            }
    }
}
