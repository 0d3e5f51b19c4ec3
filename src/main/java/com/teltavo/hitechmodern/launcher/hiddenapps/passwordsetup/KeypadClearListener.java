/*
 * Backspace key of the four-slot PIN entry. After the feedback and press animation it resets the
 * rightmost filled slot among the static digit views of SetPasswordFragment to the placeholder
 * "_". Slots are checked from 4 down to 1, so at most one slot is cleared per tap.
 */
package com.teltavo.hitechmodern.launcher.hiddenapps.passwordsetup;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.teltavo.hitechmodern.launcher.R;

class KeypadClearListener implements View.OnClickListener {
    final SetPasswordFragment owner;

    KeypadClearListener(SetPasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.vibrateKeyFeedback();
        view.startAnimation(AnimationUtils.loadAnimation(SetPasswordFragment.appContext, R.anim.image_click));
        // Clear the last entered digit, starting from the fourth
        if (!SetPasswordFragment.digit4View.getText().toString().equalsIgnoreCase("_")) {
            SetPasswordFragment.digit4View.setText("_");
        } else if (!SetPasswordFragment.digit3View.getText().toString().equalsIgnoreCase("_")) {
            SetPasswordFragment.digit3View.setText("_");
        } else if (!SetPasswordFragment.digit2View.getText().toString().equalsIgnoreCase("_")) {
            SetPasswordFragment.digit2View.setText("_");
        } else if (!SetPasswordFragment.digit1View.getText().toString().equalsIgnoreCase("_")) {
            SetPasswordFragment.digit1View.setText("_");
        }
    }
}
