package com.teltavo.hitechmodern.launcher.home;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

/**
 * The drawer's scrolling apps. Scrolling them shows the handle again (it hides when released,
 * TouchVisibilityListener) and moves it to the same share of its track.
 */
class AppScrollView extends ScrollView {

    AppScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int range = getChildAt(0).getHeight() - getHeight();
        float track = getHeight() - MenuFragment.menuPanel.getHeight();
        if (this == MenuFragment.appScroll && range > 0) {
            MenuFragment.menuPanel.setVisibility(View.VISIBLE);
            MenuFragment.panelY = getTop() + t * track / range;
            MenuFragment.menuPanel.setY(MenuFragment.panelY);
        }
    }
}
