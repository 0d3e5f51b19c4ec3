package com.teltavo.hitechmodern.launcher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.teltavo.hitechmodern.launcher.R;

/**
 * Despite its name, this listener enters the digit "8", animates the pressed key and then calls
 * onDigitEntered.
 */
class ResetPasswordKeyListener implements View.OnClickListener {

    final ResetPasswordLockScreen screen;

    ResetPasswordKeyListener(ResetPasswordLockScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.appendDigit("8");
        v.startAnimation(AnimationUtils.loadAnimation(ResetPasswordLockScreen.context, R.anim.image_click));
        screen.onDigitEntered();
    }
}
