package com.teltavo.hitechmodern.launcher.hiddenapps.activities;

import android.support.v4.view.ViewPager;

import com.teltavo.hitechmodern.launcher.hiddenapps.passwordsetup.SecurityAnswerFragment;
import com.teltavo.hitechmodern.launcher.hiddenapps.passwordsetup.SecurityQuestionFragment;

/**
 * Shows the question picked on page 1 on the answer page when that page is reached.
 */
class ConfigurePageChangeListener implements ViewPager.OnPageChangeListener {
    final ConfigureActivity activity;

    ConfigurePageChangeListener(ConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 2 && SecurityAnswerFragment.selectedQuestionView != null) {
            SecurityAnswerFragment.selectedQuestionView.setText(SecurityQuestionFragment.selectedQuestion);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
