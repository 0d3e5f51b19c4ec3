package com.teltavo.hitechmodern.launcher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.teltavo.hitechmodern.launcher.R;

class ResetPasswordKey3Listener implements View.OnClickListener {
    final ResetPasswordLockScreen lockScreen;

    ResetPasswordKey3Listener(ResetPasswordLockScreen screen) {
        lockScreen = screen;
    }

    @Override
    public void onClick(View view) {
        lockScreen.appendDigit("3");
        view.startAnimation(AnimationUtils.loadAnimation(ResetPasswordLockScreen.context, R.anim.image_click));
        lockScreen.onDigitEntered();
    }
}
