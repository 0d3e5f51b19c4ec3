package com.teltavo.hitechmodern.launcher.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.hitechmodern.launcher.AppNameComparator;
import com.teltavo.hitechmodern.launcher.Launcher;
import com.teltavo.hitechmodern.launcher.LauncherConstants;
import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;
import com.teltavo.hitechmodern.launcher.data.LockedAppLoader;
import com.teltavo.hitechmodern.launcher.model.AppEntry;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The app drawer, page 0 of the pager, built in code: a bar with the view-type button, the
 * installed launchable apps less the hidden ones in a grid or a list (LIST_SELECTED_TYPE), and a
 * scroll handle (menuPanel) on the right edge that is dragged to scroll the apps; it hides when
 * released (TouchVisibilityListener) and shows again when the apps scroll or are redrawn. Like the other
 * pages, the views sit in static fields, so only the most recently built drawer is updated.
 */
public class MenuFragment extends Fragment {
    public static RelativeLayout menuLayout;
    public static View menuPanel;
    static float panelX, panelY;
    static AppScrollView appScroll;
    static LinearLayout appContainer;
    static TextView viewTypeButton;
    static ArrayList<AppEntry> appEntries = new ArrayList<>();
    Bundle savedState;
    Context context;
    int pageValue;
    GestureDetector gestureDetector;

    public MenuFragment() {
        // Required empty public constructor
    }

    /**
     * The value is stored under "val" and read back in onCreate(), as in the sibling pages.
     */
    public static MenuFragment newInstance(int val) {
        MenuFragment fragment = new MenuFragment();
        Bundle args = new Bundle();
        args.putInt("val", val);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the fragment has no arguments.
        pageValue = getArguments() != null ? getArguments().getInt("val") : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container != null) {
            context = container.getContext();
        } else {
            context = null;
        }
        // For 1920 px: the bar is 160 px, the apps end 192 px above the bottom over the tab row.
        int barHeight = Launcher.screenHeight / 12;
        menuLayout = new RelativeLayout(context);
        menuLayout.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.screenWidth, Launcher.screenHeight));
        menuLayout.setBackgroundColor(Color.TRANSPARENT);

        viewTypeButton = new TextView(context);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(Launcher.screenWidth / 3, barHeight);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        viewTypeButton.setLayoutParams(buttonParams);
        viewTypeButton.setGravity(Gravity.CENTER);
        viewTypeButton.setTextColor(Color.WHITE);
        viewTypeButton.setBackgroundColor(Color.parseColor("#80" + Launcher.themeColor));
        viewTypeButton.setMaxLines(1);
        viewTypeButton.setEllipsize(TextUtils.TruncateAt.END);
        TextStyler.styleText(context, Launcher.screenWidth / 22, viewTypeButton, false);
        viewTypeButton.setOnClickListener(new ContentReloadListener(this));
        menuLayout.addView(viewTypeButton);

        appScroll = new AppScrollView(context);
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(Launcher.screenWidth,
                Launcher.screenHeight - barHeight - Launcher.screenHeight / 10);
        scrollParams.topMargin = barHeight;
        appScroll.setLayoutParams(scrollParams);
        appScroll.setVerticalScrollBarEnabled(false);
        menuLayout.addView(appScroll);

        appContainer = new LinearLayout(context);
        appContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        appContainer.setOrientation(LinearLayout.VERTICAL);
        appScroll.addView(appContainer);

        // The handle starts at the top of the apps, on the right edge.
        menuPanel = new View(context);
        menuPanel.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.screenWidth / 15, Launcher.screenHeight / 10));
        menuPanel.setBackgroundColor(Color.parseColor("#" + Launcher.themeColor));
        panelX = Launcher.screenWidth - Launcher.screenWidth / 15;
        panelY = barHeight;
        menuPanel.setX(panelX);
        menuPanel.setY(panelY);
        menuLayout.addView(menuPanel);

        // A clear strip over the handle's track takes the drags. It stays put while the handle
        // moves, so the drag distances the gesture detector measures stay true.
        View trackStrip = new View(context);
        RelativeLayout.LayoutParams stripParams = new RelativeLayout.LayoutParams(Launcher.screenWidth / 15,
                Launcher.screenHeight - barHeight - Launcher.screenHeight / 10);
        stripParams.topMargin = barHeight;
        stripParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        trackStrip.setLayoutParams(stripParams);
        trackStrip.setBackgroundColor(Color.TRANSPARENT);
        menuLayout.addView(trackStrip);
        gestureDetector = new GestureDetector(context, new ScrollGestureListener(this));
        trackStrip.setOnTouchListener(new TouchVisibilityListener(this));

        // A new page always queries the installed apps.
        LauncherConstants.isAppListStale = true;
        showMenu(context);
        return menuLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set by the uninstall option and by added packages: query the apps again, once.
        if (Launcher.preferences.getBoolean("IS_PACKAGE_ADDED_REMOVED", false)) {
            Launcher.preferences.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", false).apply();
            LauncherConstants.isAppListStale = true;
            showMenu(context);
        }
    }

    /**
     * Leaving page 0 hides menuLayout (PageTabHighlighter); the pager marks the page visible
     * again when it comes back.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && menuLayout != null) {
            menuLayout.setVisibility(View.VISIBLE);
            menuPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Queries the apps again when isAppListStale is set, then clears the flag and redraws.
     */
    public static void showMenu(Context context) {
        if (LauncherConstants.isAppListStale) {
            appEntries = loadApps(context);
            LauncherConstants.isAppListStale = false;
        }
        reloadAppList(context);
    }

    /** The launchable apps less the hidden ones, ordered by label. */
    public static ArrayList<AppEntry> loadApps(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        LockedAppLoader loader = new LockedAppLoader(context);
        loader.open();
        ArrayList<String> lockedApps = loader.getLockedApps();
        loader.close();

        ArrayList<AppEntry> apps = new ArrayList<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            String key = info.activityInfo.name + "##" + info.activityInfo.packageName;
            if (!lockedApps.contains(key)) {
                apps.add(new AppEntry(String.valueOf(info.loadLabel(packageManager)), key, info.loadIcon(packageManager)));
            }
        }
        Collections.sort(apps, new AppNameComparator());
        return apps;
    }

    /**
     * Redraws the loaded apps in the view type saved under LIST_SELECTED_TYPE: four to a row for
     * GRID_TYPE (also when nothing is saved), one to a row otherwise.
     */
    public static void reloadAppList(Context context) {
        if (appContainer == null) {
            return;
        }
        boolean grid = Launcher.preferences.getString("LIST_SELECTED_TYPE", "GRID_TYPE").equals("GRID_TYPE");
        viewTypeButton.setText(context.getResources().getString(grid ? R.string.gridView : R.string.listView));
        appContainer.removeAllViews();
        // The handle's track keeps the right fifteenth of the width.
        int cellWidth = (Launcher.screenWidth - Launcher.screenWidth / 15) / 4;
        LinearLayout row = null;
        for (int index = 0; index < appEntries.size(); index++) {
            if (!grid || index % 4 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                appContainer.addView(row);
            }
            row.addView(createAppView(context, appEntries.get(index), grid, cellWidth));
        }
        appScroll.scrollTo(0, 0);
        menuPanel.setVisibility(View.VISIBLE);
    }

    /**
     * One app: the icon above its label in the grid, beside it in the list. A tap starts it and a
     * long press opens its menu (AppItemClickListener).
     */
    private static LinearLayout createAppView(Context context, AppEntry app, boolean grid, int cellWidth) {
        int iconSize = cellWidth - cellWidth / 3;
        LinearLayout item = new LinearLayout(context);
        item.setLayoutParams(new LinearLayout.LayoutParams(grid ? cellWidth : cellWidth * 4,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        item.setOrientation(grid ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        item.setGravity(grid ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL);
        item.setPadding(Launcher.sideMargin, Launcher.sideMargin, Launcher.sideMargin, Launcher.sideMargin);

        ImageView icon = new ImageView(context);
        icon.setLayoutParams(new LinearLayout.LayoutParams(grid ? iconSize : iconSize / 2, grid ? iconSize : iconSize / 2));
        icon.setImageDrawable(app.getIcon());
        item.addView(icon);

        TextView label = new TextView(context);
        label.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        label.setText(app.getLabel());
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setPadding(grid ? 0 : Launcher.sideMargin * 2, 0, 0, 0);
        label.setMaxLines(1);
        label.setEllipsize(TextUtils.TruncateAt.END);
        TextStyler.styleText(context, Launcher.screenWidth / (grid ? 30 : 22), label, false);
        item.addView(label);

        TextStyler.bindTile(item, app.getLabel(), app.getKey(), app.getKey());
        AppItemClickListener listener = new AppItemClickListener(app);
        item.setOnClickListener(listener);
        item.setOnLongClickListener(listener);
        return item;
    }

    /**
     * Puts the handle at panelX, panelY, kept beside the apps, and scrolls the apps by the same
     * share of their height.
     */
    static void updateMenuPosition() {
        float top = appScroll.getTop();
        float track = appScroll.getHeight() - menuPanel.getHeight();
        panelY = Math.min(Math.max(panelY, top), top + track);
        menuPanel.setX(panelX);
        menuPanel.setY(panelY);
        int range = appContainer.getHeight() - appScroll.getHeight();
        if (track > 0 && range > 0) {
            appScroll.scrollTo(0, (int) ((panelY - top) * range / track));
        }
    }
}
