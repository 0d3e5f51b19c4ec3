package com.teltavo.hitechmodern.launcher.home;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
  final MenuFragment owner;

  ScrollGestureListener(MenuFragment owner) {
    this.owner = owner;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

    // distanceY is the vertical scroll distance, previous minus current y. Dragging down makes it
    // negative and raises panelY. The position is applied only while both coordinates are
    // non-negative.
    MenuFragment.panelY = MenuFragment.panelY - distanceY;
    if (MenuFragment.panelX >= 0.0f && MenuFragment.panelY >= 0.0f) {
      MenuFragment.updateMenuPosition();
    }
    return super.onScroll(e1, e2, distanceX, distanceY);
  }

  @Override
  public boolean onDown(MotionEvent motionEvent) {
    return true;
  }
}
