/*
 * Handles taps on the terms screen's continue button. Only while the checkbox is ticked does it
 * hide the shared overlay and store false under IS_TERM_CONDITION_DIALOG_OPEN, so a tap on an
 * unticked box does nothing.
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.teltavo.hitechmodern.launcher.LauncherConstants;

class AcceptTermsListener implements View.OnClickListener{

    final CheckBox checkBox;
    final SharedPreferences prefs;

    AcceptTermsListener(CheckBox checkBox, SharedPreferences prefs) {
        this.checkBox = checkBox;
        this.prefs = prefs;
    }

    @Override
    public void onClick(View view) {
        if(checkBox.isChecked()){
                    LauncherConstants.overlayLayout.setVisibility(View.GONE);
                    prefs.edit().putBoolean("IS_TERM_CONDITION_DIALOG_OPEN",false).apply();
                }
    }
}
