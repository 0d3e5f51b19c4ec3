package com.teltavo.hitechmodern.launcher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.teltavo.hitechmodern.launcher.R;

/**
 * Lock screen key 4: sends "4" to onKeyPressed, then vibrates and plays the press animation.
 */
class DigitKey4Listener implements View.OnClickListener {
    final LockScreenActivity lockScreen;

    DigitKey4Listener(LockScreenActivity lockScreen) {
        this.lockScreen = lockScreen;
    }

    @Override
    public void onClick(View view) {
        lockScreen.onKeyPressed("4");
        lockScreen.vibrateKeyFeedback();
        view.startAnimation(AnimationUtils.loadAnimation(LockScreenActivity.appContext, R.anim.image_click));
    }
}
