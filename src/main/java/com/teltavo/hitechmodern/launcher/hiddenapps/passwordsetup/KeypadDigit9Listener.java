/*
 * Turns a tap on the 9 key into digit entry for the PIN setup page, passing the digit to
 * SetPasswordFragment before any feedback runs.
 */
package com.teltavo.hitechmodern.launcher.hiddenapps.passwordsetup;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.teltavo.hitechmodern.launcher.R;

/**
 * Keypad key 9: sends "9" to handleDigitEntry, then vibrates and plays the press animation.
 */
class KeypadDigit9Listener implements View.OnClickListener {
    final SetPasswordFragment owner;

    KeypadDigit9Listener(SetPasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The digit call is static; owner is used only for vibrateKeyFeedback, and the animation
        // relies on the static appContext being set.
        SetPasswordFragment.handleDigitEntry("9");
        owner.vibrateKeyFeedback();
        view.startAnimation(AnimationUtils.loadAnimation(SetPasswordFragment.appContext, R.anim.image_click));
    }
}
