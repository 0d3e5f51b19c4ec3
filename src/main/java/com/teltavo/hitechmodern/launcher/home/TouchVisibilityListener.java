package com.teltavo.hitechmodern.launcher.home;

import android.view.MotionEvent;
import android.view.View;

class TouchVisibilityListener implements View.OnTouchListener {
  final MenuFragment owner;

  TouchVisibilityListener(MenuFragment owner) {
    this.owner = owner;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    // Action 1 is ACTION_UP, 0 ACTION_DOWN and 6 ACTION_POINTER_UP. The panel shows only when
    // pressed on itself, and hides on release.
    if (1 == motionEvent.getAction()) {
      MenuFragment.menuPanel.setVisibility(View.INVISIBLE);
    }
    if (motionEvent.getAction() == 0 && MenuFragment.menuPanel == view) {
      MenuFragment.menuPanel.setVisibility(View.VISIBLE);
    }
    if (6 == motionEvent.getAction() && MenuFragment.menuPanel != null) {
      MenuFragment.menuPanel.setVisibility(View.INVISIBLE);
    }
    if (owner.gestureDetector.onTouchEvent(motionEvent)) {
      return true;
    }
    return true;
  }
}
