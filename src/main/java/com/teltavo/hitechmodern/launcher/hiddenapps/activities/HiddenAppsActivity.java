/*
 * Shows the list of locked apps read from LockedAppLoader, sorted, or an empty-state text when
 * there are none, over a wallpaper drawn in the saved theme color. onCreate fills static fields
 * with this activity, its preferences and its views, sizes the header from the screen width and,
 * when IS_CONFIGURATION_DONE is set, immediately starts LockScreenActivity with the extra PackName
 * set to com.android.settings. A dialog overlay starts hidden and is dismissed by tapping it or by
 * Back before Back can leave the activity.
 */
package com.teltavo.hitechmodern.launcher.hiddenapps.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.hitechmodern.launcher.LauncherConstants;
import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;
import com.teltavo.hitechmodern.launcher.customviews.WallPaperView;
import com.teltavo.hitechmodern.launcher.data.LockedAppLoader;
import com.teltavo.hitechmodern.launcher.hiddenapps.LockedAppAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class HiddenAppsActivity extends Activity {

    public static HiddenAppsActivity instance = null;
    public static RelativeLayout dialogLayout;
    public static int screenWidth;
    public static int screenHeight;
    public static SharedPreferences prefs;
    public static WallPaperView wallpaper;
    public static String themeColor;
    public static String statusBarColor;
    public static ListView appList;
    public static LockedAppAdapter adapter;
    public static TextView emptyText;
    Context context;
    ImageView setPassButton;


    /**
     * The overlay starts hidden; a tap on it is handled by DialogDismissListener, and Back also
     * hides it while it is visible.
     */
    public void setupDialog() {
        dialogLayout = findViewById(R.id.dialogBackHiddenApp);
        dialogLayout.setOnClickListener(new DialogDismissListener(this));
        dialogLayout.setVisibility(View.GONE);
    }


    @Override
    public void onBackPressed() {
        // dialogLayout is null until setupDialog runs at the end of onCreate, hence the null check
        // before reading its visibility.
        if (dialogLayout != null && dialogLayout.getVisibility() == View.VISIBLE) {
            dialogLayout.setVisibility(View.GONE);
        } else
            super.onBackPressed();
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hidden_app_layout);

        context = this;
        instance = this;

        prefs = context.getSharedPreferences("com.teltavo.hitechmodern.launcher", Context.MODE_PRIVATE);

        screenHeight = getResources().getDisplayMetrics().heightPixels;
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        // The stored color is six hex digits without a leading '#', which is added before
        // Color.parseColor; a malformed value makes parseColor throw IllegalArgumentException.
        themeColor = prefs.getString("THEME_COLOR", "00FF00");
        statusBarColor = "000000";

        // setStatusBarColor only exists from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#" + statusBarColor));
        }

        TextView hiddenAppTxt = findViewById(R.id.hiddenAppTV);
        // Sizes scale with screen width; on a 1080-pixel-wide screen the title gets size 135 and
        // side padding of 18 pixels.
        TextStyler.styleText(context, screenWidth / 8, hiddenAppTxt, false);
        hiddenAppTxt.setPadding(screenWidth / 60, 0, screenWidth / 60, 0);

        setPassButton = findViewById(R.id.setPassIv);
        // The button is a square of a twelfth of the width, so 90 by 90 with an 18-pixel right
        // margin on a 1080-pixel-wide screen.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(screenWidth / 12, screenWidth / 12);
        buttonParams.setMargins(0, 0, screenWidth / 60, 0);
        setPassButton.setLayoutParams(buttonParams);
        setPassButton.setOnClickListener(new SetPasswordClickListener(this));

        emptyText = findViewById(R.id.noHiddenAppTV);
        TextStyler.styleText(context, screenWidth / 25, emptyText, false);

        appList = findViewById(R.id.listLockedApp);

        LockedAppLoader loader = new LockedAppLoader(context);
        // The list is read between open and close, so the loader is not used after this point.
        loader.open();
        ArrayList lockedApps = loader.getLockedApps();

        loader.close();
        // Sorting a raw list uses the elements' natural order, so the loader's items must be
        // Comparable or this throws ClassCastException.
        Collections.sort(lockedApps);

        // With no locked apps no adapter is set; the list is hidden and the empty-state text is
        // shown instead.
        if (lockedApps.size() > 0) {
            adapter = new LockedAppAdapter(lockedApps, context);
            appList.setAdapter(adapter);
        } else {
            appList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }

        // Once setup is marked done, the lock screen is launched over this activity as soon as it
        // is created.
        if (prefs.getBoolean("IS_CONFIGURATION_DONE", false)) {
            Intent intent = new Intent(context, LockScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(2010);

            intent.putExtra("PackName", "com.android.settings");
            context.startActivity(intent);
        }
        wallpaper = findViewById(R.id.hiddenAppBack);
        // Falls back to wallpaper id 4 when no wallpaper has been saved.
        int wallpaperId = prefs.getInt(LauncherConstants.KEY_SELECTED_WALLPAPER, 4);
        wallpaper.applyWallpaper(wallpaperId, themeColor);

        // Runs after all views are set up, so Back before this point always leaves the activity.
        setupDialog();
        TextStyler.styleActivity(HiddenAppsActivity.instance);
    }


}
