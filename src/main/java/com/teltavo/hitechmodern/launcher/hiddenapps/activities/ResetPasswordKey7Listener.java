/*
 * Handles taps on the 7 key of the reset-password lock screen, passing the digit to the screen,
 * then animating the key.
 */
package com.teltavo.hitechmodern.launcher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.teltavo.hitechmodern.launcher.R;

class ResetPasswordKey7Listener implements View.OnClickListener {
    final ResetPasswordLockScreen lockScreen;

    ResetPasswordKey7Listener(ResetPasswordLockScreen screen) {
        lockScreen = screen;
    }

    @Override
    public void onClick(View view) {
        lockScreen.appendDigit("7");
        view.startAnimation(AnimationUtils.loadAnimation(ResetPasswordLockScreen.context, R.anim.image_click));
        // Called last, after the digit is added and the animation has started.
        lockScreen.onDigitEntered();
    }
}
