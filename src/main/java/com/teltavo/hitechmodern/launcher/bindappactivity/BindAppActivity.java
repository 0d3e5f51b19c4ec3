package com.teltavo.hitechmodern.launcher.bindappactivity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavo.hitechmodern.launcher.home.MenuFragment;
import com.teltavo.hitechmodern.launcher.LauncherConstants;
import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;
import com.teltavo.hitechmodern.launcher.data.LockedAppLoader;
import com.teltavo.hitechmodern.launcher.model.AppEntry;

import java.util.ArrayList;

/**
 * Lists the installed apps by name. The one picked is bound to the home tile last tapped
 * (LauncherConstants.lastClickedView), and the launcher rebuilds its pages on return.
 */
public class BindAppActivity extends Activity {
    Context context;
    ListView appList;
    ArrayList<AppEntry> apps;
    int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        String themeColor = getSharedPreferences("com.teltavo.hitechmodern.launcher", MODE_PRIVATE)
                .getString("THEME_COLOR", "00FF00");

        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setBackgroundColor(Color.BLACK);

        TextView header = new TextView(context);
        header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth / 6));
        header.setGravity(Gravity.CENTER);
        header.setText(getResources().getString(R.string.changeApp));
        header.setTextColor(Color.WHITE);
        header.setBackgroundColor(Color.parseColor("#4D" + themeColor));
        TextStyler.styleText(context, screenWidth / 14, header, false);
        mainLayout.addView(header);

        apps = MenuFragment.loadApps(context);
        appList = new ListView(context);
        appList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        appList.setAdapter(new AppListAdapter(context, apps, screenWidth));
        appList.setOnItemClickListener(new AppChosenListener(this));
        mainLayout.addView(appList);

        setContentView(mainLayout);
        TextStyler.styleActivity(this);
    }

    /** Saves the app for the last tapped tile and asks the launcher to rebuild on return. */
    void bindApp(AppEntry app) {
        Object position = LauncherConstants.lastClickedView == null ? null
                : LauncherConstants.lastClickedView.getTag(R.string.TILE_POSITION);
        if (position instanceof Integer && (Integer) position >= 0) {
            LockedAppLoader loader = new LockedAppLoader(context);
            loader.open();
            loader.updateTile((Integer) position, app.getLabel(), app.getKey(), app.getKey());
            loader.close();
            LauncherConstants.isRefreshNeeded = true;
        }
        finish();
    }
}
