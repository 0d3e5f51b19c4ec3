/*
 * Swipe callback that moves the pager to page 1 when the pager exists and is on another page;
 * onSwipeReset does nothing.
 */
package com.teltavo.hitechmodern.launcher;

import com.teltavo.hitechmodern.launcher.gesture.SwipeListener;

class SwipeToPageListener implements SwipeListener {
    final Launcher launcher;

    SwipeToPageListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void showSecondPage() {
        if (Launcher.pager != null) {
            if (Launcher.pager.getCurrentItem() != 1) {
                Launcher.pager.setCurrentItem(1);
            }
        }
    }

    @Override
    public void onSwipeReset() {
    }
}
