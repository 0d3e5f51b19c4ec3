package com.teltavo.hitechmodern.launcher.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.teltavo.hitechmodern.launcher.Launcher;
import com.teltavo.hitechmodern.launcher.TextStyler;

/**
 * Opens the calendar from the date card: the calendar app found at start-up (CALENDAR_APP), else
 * whatever app the system offers for the calendar category.
 */
class CardClickListener implements View.OnClickListener {
    final HomeFragment owner;

    CardClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String calendarApp = Launcher.preferences.getString("CALENDAR_APP", "");
        if (!calendarApp.isEmpty() && !TextStyler.resolvePackage(owner.context, calendarApp).equals("no package")) {
            TextStyler.launchApp(owner.context, calendarApp);
            return;
        }
        try {
            owner.context.startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR));
        } catch (ActivityNotFoundException e) {
            // No calendar app is installed: the click is ignored.
        }
    }
}
