/*
 * Refreshes the home screen's date, weekday, month, time and battery texts and the battery view,
 * then reposts itself on launcher.mainHandler every 10 seconds, so a single run starts an endless
 * loop. Today's date is kept in preferences under TODAY_DATE to skip unchanged date texts.
 */
package com.teltavo.hitechmodern.launcher;

import com.teltavo.hitechmodern.launcher.home.HomeFragment;

class InfoRefreshTask implements Runnable {
    final Launcher launcher;

    InfoRefreshTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {

        // The date, weekday and month texts are rewritten only when the stored date differs from
        // today's text; the time below is rewritten on every run.
        if (!Launcher.preferences.getString("TODAY_DATE", "33").equals(TextStyler.getDateText())) {

            if (HomeFragment.topText != null) {
                HomeFragment.topText.setText(TextStyler.getDateText());
                // The date is only saved when topText exists; without it the date block runs again
                // on every pass.
                Launcher.preferences.edit().putString("TODAY_DATE", TextStyler.getDateText()).apply();
            }

            if (HomeFragment.lowerText != null) {
                HomeFragment.lowerText.setText(TextStyler.getWeekdayText());
            }

            if (HomeFragment.middleText != null) {
                HomeFragment.middleText.setText(TextStyler.getMonthText());
            }
        }

        if (HomeFragment.bottomText != null) {
            HomeFragment.bottomText.setText(TextStyler.getTimeText());
        }

        if (HomeFragment.percentText != null) {
            // The (int) cast drops any fraction before "%" is appended, so a level of 57.8 shows
            // as "57%".
            HomeFragment.percentText.setText(String.valueOf((int) TextStyler.getBatteryLevel(Launcher.context) + "%"));
        }

        if (HomeFragment.centerLayout != null) {

            if (HomeFragment.centerLayout.getChildAt(0) != null) {
                HomeFragment.centerLayout.removeViewAt(0);
                // The percent view is rebuilt only if one already exists, sized a third of the
                // screen width by a twelfth of its height, e.g. 360 by 160 on a 1080 by 1920
                // screen.
                HomeFragment.centerLayout.addView(HomeFragment.createPercentView(Launcher.context, (int) TextStyler.getBatteryLevel(Launcher.context), Launcher.screenWidth / 3, Launcher.screenHeight / 12));
            }
        }

        //Update the TextViews every 10 seconds
        launcher.mainHandler.postDelayed(this, 10000);
    }
}
