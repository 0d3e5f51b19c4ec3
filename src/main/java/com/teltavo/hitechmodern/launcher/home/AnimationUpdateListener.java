/*
 * Each frame of a ValueAnimator is written into one TextView with a percent sign appended.
 */
package com.teltavo.hitechmodern.launcher.home;

import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.TextView;

/**
 * Shows each value of the battery count-up as "N%".
 */
class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final TextView textView;
    final Context context;

    AnimationUpdateListener(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // getAnimatedValue() is an Object, so its toString() is used: an int value 42 shows "42%",
        // while a float animator would show "42.5%".
        textView.setText(animation.getAnimatedValue() + "%");
    }
}
