package com.teltavo.hitechmodern.launcher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.teltavo.hitechmodern.launcher.R;

/**
 * Clear key of the new-PIN keypad: blanks the last filled slot. A slot showing "_" counts as empty.
 */
class ResetPasswordKeyClearListener implements View.OnClickListener {
    final ResetPasswordLockScreen lockScreen;

    ResetPasswordKeyClearListener(ResetPasswordLockScreen screen) {
        lockScreen = screen;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(ResetPasswordLockScreen.context, R.anim.image_click));
        if (!lockScreen.digit4View.getText().toString().equals("_")) {
            lockScreen.digit4View.setText("_");
        } else if (!lockScreen.digit3View.getText().toString().equals("_")) {
            lockScreen.digit3View.setText("_");
        } else if (!lockScreen.digit2View.getText().toString().equals("_")) {
            lockScreen.digit2View.setText("_");
        } else if (!lockScreen.digit1View.getText().toString().equals("_")) {
            lockScreen.digit1View.setText("_");
        }
    }
}
