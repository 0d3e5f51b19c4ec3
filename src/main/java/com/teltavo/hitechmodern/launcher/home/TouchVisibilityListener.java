/*
 * Shows MenuFragment's static menu panel on a press and hides it on release, then passes each
 * event to the owner's gesture detector. Both return paths give true, so the touched view keeps
 * receiving the rest of each gesture.
 */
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
    // The panel shows only when pressed on itself, and hides on release.
    if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
      MenuFragment.menuPanel.setVisibility(View.INVISIBLE);
    }
    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && MenuFragment.menuPanel == view) {
      MenuFragment.menuPanel.setVisibility(View.VISIBLE);
    }
    // getAction() carries the pointer index, so this matches only when the lifted pointer has
    // index 0.
    if (MotionEvent.ACTION_POINTER_UP == motionEvent.getAction() && MenuFragment.menuPanel != null) {
      MenuFragment.menuPanel.setVisibility(View.INVISIBLE);
    }
    if (owner.gestureDetector.onTouchEvent(motionEvent)) {
      return true;
    }
    return true;
  }
}
