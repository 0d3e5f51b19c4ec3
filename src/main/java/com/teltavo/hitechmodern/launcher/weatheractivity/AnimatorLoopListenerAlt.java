package com.teltavo.hitechmodern.launcher.weatheractivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

/**
 * Restarts the animator every time it ends, so it loops without limit.
 */
class AnimatorLoopListenerAlt extends AnimatorListenerAdapter {
    final ObjectAnimator animator;

    AnimatorLoopListenerAlt(ObjectAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // cancel() also fires onAnimationEnd, so to stop the loop, remove this listener first.
        animator.start();
    }
}
