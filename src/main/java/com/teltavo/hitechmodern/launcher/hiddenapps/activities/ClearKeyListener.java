package com.teltavo.hitechmodern.launcher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.teltavo.hitechmodern.launcher.R;

/**
 * Lock screen clear key: the same feedback as the digit keys, then the last filled slot is blanked.
 * A slot showing "_" counts as empty.
 */
class ClearKeyListener implements View.OnClickListener {
    final LockScreenActivity lockScreen;

    ClearKeyListener(LockScreenActivity lockScreen) {
        this.lockScreen = lockScreen;
    }

    @Override
    public void onClick(View view) {
        lockScreen.vibrateKeyFeedback();
        view.startAnimation(AnimationUtils.loadAnimation(LockScreenActivity.appContext, R.anim.image_click));
        if (!lockScreen.pinDigit4View.getText().toString().equalsIgnoreCase("_")) {
            lockScreen.pinDigit4View.setText("_");
        } else if (!lockScreen.pinDigit3View.getText().toString().equalsIgnoreCase("_")) {
            lockScreen.pinDigit3View.setText("_");
        } else if (!lockScreen.pinDigit2View.getText().toString().equalsIgnoreCase("_")) {
            lockScreen.pinDigit2View.setText("_");
        } else if (!lockScreen.pinDigit1View.getText().toString().equalsIgnoreCase("_")) {
            lockScreen.pinDigit1View.setText("_");
        }
    }
}
