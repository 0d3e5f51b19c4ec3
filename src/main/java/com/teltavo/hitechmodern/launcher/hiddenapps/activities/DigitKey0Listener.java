package com.teltavo.hitechmodern.launcher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.teltavo.hitechmodern.launcher.R;

/**
 * Lock screen key 0: sends "0" to onKeyPressed, then vibrates and plays the press animation.
 */
class DigitKey0Listener implements View.OnClickListener {
    final LockScreenActivity lockScreen;

    DigitKey0Listener(LockScreenActivity lockScreen) {
        this.lockScreen = lockScreen;
    }

    @Override
    public void onClick(View view) {
        lockScreen.onKeyPressed("0");
        lockScreen.vibrateKeyFeedback();
        view.startAnimation(AnimationUtils.loadAnimation(LockScreenActivity.appContext, R.anim.image_click));
    }
}
