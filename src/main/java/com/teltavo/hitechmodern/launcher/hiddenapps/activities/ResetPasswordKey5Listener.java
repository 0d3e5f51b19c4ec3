/*
 * Handles taps on the 5 key of the reset-password lock screen, adding the digit and animating the
 * key.
 */
package com.teltavo.hitechmodern.launcher.hiddenapps.activities;

import android.view.View;

import com.teltavo.hitechmodern.launcher.R;

class ResetPasswordKey5Listener implements View.OnClickListener {
    final ResetPasswordLockScreen lockScreen;

    ResetPasswordKey5Listener(ResetPasswordLockScreen screen) {
        lockScreen = screen;
    }

    @Override
    public void onClick(View view) {
        lockScreen.appendDigit("5");
        view.startAnimation(android.view.animation.AnimationUtils.loadAnimation(ResetPasswordLockScreen.context, R.anim.image_click));
        // Runs after the append, so the screen sees the new digit.
        lockScreen.onDigitEntered();
    }
}
