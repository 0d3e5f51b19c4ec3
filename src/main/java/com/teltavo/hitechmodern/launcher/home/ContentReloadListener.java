/*
 * Handles a click by emptying the overlay's first child and filling it with a newly built
 * ParentFragment layout, sized to the launcher screen and given the saved preferences and theme
 * colour, then makes the overlay visible.
 */
package com.teltavo.hitechmodern.launcher.home;

import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.hitechmodern.launcher.LauncherConstants;
import com.teltavo.hitechmodern.launcher.Launcher;
import com.teltavo.hitechmodern.launcher.dialogs.ParentFragment;

class ContentReloadListener implements View.OnClickListener {
  final MenuFragment owner;

  ContentReloadListener(MenuFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    // Child 0 must be a RelativeLayout, or this cast throws ClassCastException.
    RelativeLayout relativeLayout = (RelativeLayout) LauncherConstants.overlayLayout.getChildAt(0);
    relativeLayout.removeAllViews();

      relativeLayout.addView(ParentFragment.createLayout(owner.context, Launcher.screenWidth, Launcher.screenHeight, Launcher.preferences, Launcher.themeColor));
    LauncherConstants.overlayLayout.setVisibility(View.VISIBLE);
  }
}
