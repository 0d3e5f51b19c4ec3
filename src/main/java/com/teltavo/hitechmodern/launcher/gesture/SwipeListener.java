package com.teltavo.hitechmodern.launcher.gesture;

/**
 * Told by StatusMonitor when the launcher should go back to its home page.
 */
public interface SwipeListener {
    void showSecondPage();

    void onSwipeReset();
}
