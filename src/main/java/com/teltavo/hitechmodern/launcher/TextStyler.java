package com.teltavo.hitechmodern.launcher;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.hitechmodern.launcher.dialogs.AppNotFoundFactory;
import com.teltavo.hitechmodern.launcher.dialogs.DefaultLauncherDialogs;
import com.teltavo.hitechmodern.launcher.dialogs.RateDialogs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Shared helpers of the launcher: text styling, app launching, dates, battery, network and the
 * rate and default-launcher prompt state.
 */
public class TextStyler {
    private static final Random random = new Random();

    // ---- text and screen styling ----

    /** Sets the text size in pixels and the launcher's typeface, bold when asked. */
    public static void styleText(Context context, int sizePx, TextView textView, boolean bold) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        textView.setTypeface(Launcher.digitalFont, bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    /** Gives an activity the launcher's status bar colour. */
    public static void styleActivity(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SharedPreferences prefs = activity.getSharedPreferences("com.teltavo.hitechmodern.launcher", Context.MODE_PRIVATE);
            activity.getWindow().setStatusBarColor(Color.parseColor("#" + prefs.getString("STATUS_BAR_COLOR", "000000")));
        }
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /** Tints the music page's seek bar in the theme colour. */
    public static void applyThemeColor(Context context, String themeColor) {
        if (Launcher.progressBar != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ColorStateList tint = ColorStateList.valueOf(Color.parseColor("#" + themeColor));
            Launcher.progressBar.setProgressTintList(tint);
            Launcher.progressBar.setThumbTintList(tint);
        }
    }

    /** A message at the bottom of the layout, with a button that dismisses it. */
    public static void showMessage(RelativeLayout layout, String message, int duration, String themeColor) {
        Snackbar snackbar = Snackbar.make(layout, message, duration);
        snackbar.setAction(android.R.string.ok, new SnackbarDismissListener(snackbar));
        snackbar.setActionTextColor(Color.parseColor("#" + themeColor));
        snackbar.show();
    }

    // ---- apps ----

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    /**
     * The launch intent of the first installed app of the key: a package, an
     * "activityClass##package" pair or a '|' list of them; null when none is installed.
     */
    static Intent resolveLaunchIntent(Context context, String key) {
        PackageManager packageManager = context.getPackageManager();
        for (String app : key.split("\\|")) {
            Intent intent;
            if (app.contains("##")) {
                String[] parts = app.split("##");
                intent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(parts[1], parts[0]));
                if (packageManager.resolveActivity(intent, 0) == null) continue;
            } else {
                intent = packageManager.getLaunchIntentForPackage(app);
                if (intent == null) continue;
            }
            return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return null;
    }

    /** The package of the first installed app of the key, or "no package". */
    public static String resolvePackage(Context context, String key) {
        Intent intent = resolveLaunchIntent(context, key);
        return intent == null ? "no package" : intent.getComponent() != null
                ? intent.getComponent().getPackageName() : intent.getPackage();
    }

    /** Starts the first installed app of the key, or offers another one when none is installed. */
    public static void launchApp(Context context, String key) {
        Intent intent = resolveLaunchIntent(context, key);
        if (intent != null) {
            try {
                context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException | SecurityException ignored) {
            }
        }
        RelativeLayout panel = (RelativeLayout) LauncherConstants.overlayLayout.getChildAt(0);
        panel.removeAllViews();
        panel.addView(AppNotFoundFactory.createAppNotFoundView(context, Launcher.screenWidth, key, Launcher.themeColor));
        LauncherConstants.overlayLayout.setVisibility(View.VISIBLE);
    }

    /** Shows the icon of the key's installed app, or the system's default app icon. */
    public static void loadIcon(Context context, ImageView imageView, String key) {
        String packageName = resolvePackage(context, key);
        try {
            imageView.setImageDrawable(context.getPackageManager().getApplicationIcon(packageName));
        } catch (PackageManager.NameNotFoundException e) {
            imageView.setImageResource(android.R.drawable.sym_def_app_icon);
        }
    }

    /** Tags a tile with its title and launch key, which AppIconTouchListener reads. */
    public static void bindTile(View tile, String title, String icon, String data) {
        tile.setTag(R.string.APP_NAME, title);
        tile.setTag(R.string.APP_PACKAGE_NAME, data);
    }

    /** Asks for the storage and calendar permissions not yet granted. */
    public static void requestRuntimePermissions(Activity activity) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR}) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), Launcher.storagePermissionRequestCode);
        }
    }

    /** Keeps the installed calendar app of the key list for the date card. */
    public static void initCalendar(Context context, String calendarKeys) {
        Intent intent = resolveLaunchIntent(context, calendarKeys);
        if (intent != null) {
            Launcher.preferences.edit().putString("CALENDAR_APP", intent.getComponent() != null
                    ? intent.getComponent().getClassName() + "##" + intent.getComponent().getPackageName()
                    : intent.getPackage()).apply();
        }
    }

    // ---- rate and default-launcher prompts ----

    public static boolean isRated(Context context) {
        return Launcher.preferences.getBoolean("IS_RATING_DONE", false);
    }

    public static void showRateDialog(Context context, String themeColor) {
        RelativeLayout panel = (RelativeLayout) LauncherConstants.overlayLayout.getChildAt(0);
        panel.removeAllViews();
        panel.addView(RateDialogs.createRateLayout(context, Launcher.preferences, Launcher.screenWidth, themeColor));
        LauncherConstants.overlayLayout.setVisibility(View.VISIBLE);
    }

    /** Restarts the prompt count: the next prompt comes after targetIndex more returns. */
    public static void savePromptState(int runningIndex, int targetIndex, SharedPreferences preferences) {
        preferences.edit().putInt("APP_RATER_RUNNING_INDEX", runningIndex)
                .putInt("APP_RATER_TARGET_INDEX", targetIndex).apply();
    }

    /** The store page was opened: the app counts as rated. */
    public static void recordEvent(int runningIndex, int targetIndex, SharedPreferences preferences) {
        savePromptState(runningIndex, targetIndex, preferences);
        preferences.edit().putBoolean("IS_RATING_DONE", true).apply();
    }

    static boolean isDefaultLauncher(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null && context.getPackageName().equals(info.activityInfo.packageName);
    }

    /**
     * Counts the returns to the launcher; once the count passes the target, and nothing else is
     * showing, it offers to make this the default launcher.
     */
    public static void refreshOnResume(Context context) {
        SharedPreferences prefs = Launcher.preferences;
        int running = prefs.getInt("APP_RATER_RUNNING_INDEX", 1) + 1;
        prefs.edit().putInt("APP_RATER_RUNNING_INDEX", running).apply();
        if (running > prefs.getInt("APP_RATER_TARGET_INDEX", 4) && !prefs.getBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true)
                && LauncherConstants.overlayLayout.getVisibility() != View.VISIBLE && !isDefaultLauncher(context)) {
            RelativeLayout panel = (RelativeLayout) LauncherConstants.overlayLayout.getChildAt(0);
            panel.removeAllViews();
            panel.addView(DefaultLauncherDialogs.buildDefaultLauncherPanel(context, prefs, Launcher.screenWidth, Launcher.themeColor));
            LauncherConstants.overlayLayout.setVisibility(View.VISIBLE);
        }
    }

    // ---- date, time and battery ----

    private static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** Day of the month, e.g. "07". */
    public static String getDateText() {
        return format("dd");
    }

    /** Short month name, e.g. "MAR". */
    public static String getMonthText() {
        return format("MMM").toUpperCase(Locale.getDefault());
    }

    /** Weekday name, e.g. "TUESDAY". */
    public static String getWeekdayText() {
        return format("EEEE").toUpperCase(Locale.getDefault());
    }

    /** Time of day, e.g. "09:41". */
    public static String getTimeText() {
        return format("HH:mm");
    }

    /** Battery charge, 0 to 100. */
    public static float getBatteryLevel(Context context) {
        android.content.Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) return 0;
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return scale > 0 ? level * 100f / scale : 0;
    }

    // ---- music ----

    /** A random index in [0, bound). */
    public static int randomIndex(int bound) {
        return random.nextInt(bound);
    }

    /** "mm:ss" of a time in milliseconds. */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** How far position is into duration, 0 to 100. */
    public static int computeProgress(long position, long duration) {
        return duration > 0 ? (int) (position * 100 / duration) : 0;
    }

    // ---- weather ----

    /** The weekday name days ahead of today. */
    public static String getDayName(int daysAhead) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, daysAhead);
        return new SimpleDateFormat("EEE", Locale.getDefault()).format(calendar.getTime());
    }

    /** Celsius to Fahrenheit, rounded. */
    public static int convertTemperature(int celsius) {
        return Math.round(celsius * 9 / 5f + 32);
    }

    /** The day's low: the stored minimum, never above the current temperature. */
    public static int getMinTemp(int current) {
        return Math.min(current, Launcher.preferences.getInt(LauncherConstants.KEY_TEMP_MIN, LauncherConstants.DEFAULT_TEMP_MIN));
    }

    /** The day's high: the stored maximum, never below the current temperature. */
    public static int getMaxTemp(int current) {
        return Math.max(current, Launcher.preferences.getInt(LauncherConstants.KEY_TEMP_MAX, LauncherConstants.DEFAULT_TEMP_MAX));
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
