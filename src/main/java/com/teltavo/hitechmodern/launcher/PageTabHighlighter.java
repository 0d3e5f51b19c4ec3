/*
 * Keeps four tab layouts in step with the ViewPager: when a page is selected its tab gets a
 * half-transparent theme colour and the other three are cleared. It also hides the menu layout
 * whenever a page other than 0 is selected, and the overlay whenever a page other than 2 is
 * selected.
 */
package com.teltavo.hitechmodern.launcher;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.teltavo.hitechmodern.launcher.home.MenuFragment;

/**
 * Only onPageSelected acts; onPageScrolled and onPageScrollStateChanged are empty.
 */
class PageTabHighlighter implements ViewPager.OnPageChangeListener {
    final LinearLayout tabLayout0;
    final LinearLayout tabLayout3;
    final LinearLayout tabLayout2;
    final LinearLayout tabLayout1;
    final Launcher launcher;

    /**
     * Parameters come in the order 0, 3, 2, 1, not by number; passing them in numeric order would
     * highlight the wrong tabs.
     */
    PageTabHighlighter(Launcher launcher,
                       LinearLayout tabLayout0,
                       LinearLayout tabLayout3,
                       LinearLayout tabLayout2,
                       LinearLayout tabLayout1) {
        this.launcher = launcher;
        this.tabLayout0 = tabLayout0;
        this.tabLayout3 = tabLayout3;
        this.tabLayout2 = tabLayout2;
        this.tabLayout1 = tabLayout1;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {

        // Each position from 0 to 3 highlights the tab with its own number; any other position
        // leaves every background unchanged.
        if (position == 0) {
            // "#80" is an alpha of 0x80, about half opacity, put before themeColor; themeColor
            // must be six hex digits, e.g. "FF0000" gives "#80FF0000", otherwise parseColor throws
            // IllegalArgumentException.
            tabLayout0.setBackgroundColor(Color.parseColor("#80" + Launcher.themeColor));
            tabLayout3.setBackgroundColor(Color.TRANSPARENT);
            tabLayout2.setBackgroundColor(Color.TRANSPARENT);
            tabLayout1.setBackgroundColor(Color.TRANSPARENT);
        }
        if (position == 1) {
            tabLayout1.setBackgroundColor(Color.parseColor("#80" + Launcher.themeColor));
            tabLayout3.setBackgroundColor(Color.TRANSPARENT);
            tabLayout2.setBackgroundColor(Color.TRANSPARENT);
            tabLayout0.setBackgroundColor(Color.TRANSPARENT);
        }
        if (position == 2) {
            tabLayout2.setBackgroundColor(Color.parseColor("#80" + Launcher.themeColor));
            tabLayout1.setBackgroundColor(Color.TRANSPARENT);
            tabLayout3.setBackgroundColor(Color.TRANSPARENT);
            tabLayout0.setBackgroundColor(Color.TRANSPARENT);
        }
        if (position == 3) {
            tabLayout3.setBackgroundColor(Color.parseColor("#80" + Launcher.themeColor));
            tabLayout1.setBackgroundColor(Color.TRANSPARENT);
            tabLayout0.setBackgroundColor(Color.TRANSPARENT);
            tabLayout2.setBackgroundColor(Color.TRANSPARENT);
        }
        if (position != 0) {
            if (MenuFragment.menuLayout != null) {
                MenuFragment.menuLayout.setVisibility(View.GONE);
            }
        }
        // The overlay is only touched when it is currently visible, and is left alone on page 2.
        if (position != 2) {
            if (Launcher.overlayLayout != null && Launcher.overlayLayout.getVisibility() == View.VISIBLE) {
                Launcher.overlayLayout.setVisibility(View.GONE);
            }
        }
    }
}
