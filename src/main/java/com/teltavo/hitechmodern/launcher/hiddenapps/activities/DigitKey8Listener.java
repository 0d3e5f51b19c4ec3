package com.teltavo.hitechmodern.launcher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.teltavo.hitechmodern.launcher.R;

/**
 * Lock screen key 8: sends "8" to onKeyPressed, then vibrates and plays the press animation.
 */
class DigitKey8Listener implements View.OnClickListener {
    final LockScreenActivity lockScreen;

    DigitKey8Listener(LockScreenActivity lockScreen) {
        this.lockScreen = lockScreen;
    }

    @Override
    public void onClick(View view) {
        lockScreen.onKeyPressed("8");
        lockScreen.vibrateKeyFeedback();
        view.startAnimation(AnimationUtils.loadAnimation(LockScreenActivity.appContext, R.anim.image_click));
    }
}
