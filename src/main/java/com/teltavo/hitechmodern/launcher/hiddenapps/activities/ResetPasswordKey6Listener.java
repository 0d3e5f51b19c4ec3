/*
 * Handles taps on the 6 key of the reset-password lock screen, adding the digit to the shared lock
 * screen's entry.
 */
package com.teltavo.hitechmodern.launcher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.teltavo.hitechmodern.launcher.R;

class ResetPasswordKey6Listener implements View.OnClickListener {
    final ResetPasswordLockScreen lockScreen;

    ResetPasswordKey6Listener(ResetPasswordLockScreen screen) {
        lockScreen = screen;
    }

    @Override
    public void onClick(View view) {
        lockScreen.appendDigit("6");
        // Relies on the static context being set before any tap.
        view.startAnimation(AnimationUtils.loadAnimation(ResetPasswordLockScreen.context, R.anim.image_click));
        lockScreen.onDigitEntered();
    }
}
