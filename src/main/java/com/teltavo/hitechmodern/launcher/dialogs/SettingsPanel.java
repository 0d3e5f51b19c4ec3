/*
 * Builds, in code, the settings panel: a themed root holding a header band with the title, a thin
 * divider, and a scroll view of option rows. The rows are theme color, background, hidden apps,
 * language, more apps, share, rate us and feedback, with translucent dividers between them. Each
 * row gets a click listener from this package that starts an activity, fires an intent or swaps
 * the shared dialog content. Every size is a fraction of the width and height passed in, and
 * current values are read from the passed SharedPreferences. The static wallpaperValueView keeps
 * the wallpaper subtitle reachable after the panel is built.
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teltavo.hitechmodern.launcher.LauncherConstants;
import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;
import com.teltavo.hitechmodern.launcher.customviews.ColorBandLayout;
import com.teltavo.hitechmodern.launcher.customviews.ColorBackgroundLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SettingsPanel {
    /**
     * Static reference to the wallpaper subtitle of the most recently built panel; each
     * createSettingsLayout call overwrites it. A static view also holds its context, which is why
     * the lint warning is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    static TextView wallpaperValueView;

    /**
     * color must be six hex digits with no '#', because it is parsed both as '#'+color and as
     * '#00'+color; other forms make Color.parseColor throw IllegalArgumentException. With width
     * 1080 and height 1920, spacing is 162, the panel is 918 by 1758, dp is 27, and the content
     * column is 1465 tall.
     */
    public static RelativeLayout createSettingsLayout(Context context, int width, int height, SharedPreferences preferences, String color) {
        RelativeLayout mainContainer;

        // Division runs first, so spacing is six times the truncated unit. For width 1010, 1010/40
        // is 25 and spacing is 150, whereas 1010*6/40 would give 151.
        int spacing = width / 40 * 6;

        int panelWidth = width - spacing;
        int panelHeight = height - spacing;
        int dp = width / 40;

        mainContainer = new ColorBackgroundLayout(context, color);
        mainContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        mainContainer.setGravity(Gravity.CENTER);
        mainContainer.setBackgroundColor(Color.TRANSPARENT);

        LinearLayout contentContainer = new LinearLayout(context);
        // The content column is five sixths of the panel height: 1758 - 293 = 1465 in the example.
        contentContainer.setLayoutParams(new LinearLayout.LayoutParams(panelWidth, panelHeight - panelHeight / 6));
        contentContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        mainContainer.addView(contentContainer);

        // The header is one seventh of the panel height, 251 for a panel 1758 tall.
        int headerHeight = panelHeight / 7;
        RelativeLayout headerContainer = new ColorBandLayout(context, color);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(panelWidth, headerHeight);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        headerContainer.setLayoutParams(params);
        // Prefixing six hex digits with '#00' gives an ARGB value with zero alpha, so this
        // background is fully transparent. For example, color FF8800 becomes #00FF8800.
        headerContainer.setBackgroundColor(Color.parseColor("#00" + color));
        contentContainer.addView(headerContainer);

        TextView headerText = new TextView(context);
        // The title box is width/2 by width/6, centered in the band; for width 1080 it is 540 by
        // 180.
        params = new RelativeLayout.LayoutParams(width / 2, width / 6);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        headerText.setLayoutParams(params);
        headerText.setGravity(Gravity.CENTER);
        headerText.setText(context.getResources().getString(R.string.settings));
        headerText.setTextColor(Color.WHITE);
        headerText.setEllipsize(TextUtils.TruncateAt.END);
        headerText.setMaxLines(1);
        // Title text size is width/14, which is 77 for width 1080.
        int headerTextSize = width / 14;
        TextStyler.styleText(context, headerTextSize, headerText, false);
        headerContainer.addView(headerText);

        LinearLayout sectionDivider = new LinearLayout(context);
        sectionDivider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
        // #26FFFFFF is white at alpha 0x26, about 15 percent opacity, and every divider below uses
        // the same value.
        sectionDivider.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        sectionDivider.setGravity(Gravity.CENTER);
        contentContainer.addView(sectionDivider);

        ScrollView scrollView = new ScrollView(context);
        // The scroll area is two dp narrower than the panel. Its height is the panel height minus
        // a third and a fortieth: 1758 - 586 - 43 = 1129.
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(panelWidth - dp * 2, panelHeight - panelHeight / 3 - panelHeight / 40));
        scrollView.setVerticalScrollBarEnabled(true);
        // setScrollBarSize exists only from API 16, so older devices keep the default scroll bar
        // thickness.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            scrollView.setScrollBarSize(dp / 3);
        }
        // Replaces the scroll bar thumb through the view's hidden scroll cache
        try {
            // This reaches fields and a method that are not public, looked up by name:
            // mScrollCache, its scrollBar field, and setVerticalThumbDrawable. A missing name, or
            // a null cache object, throws and lands in the catch, which only logs. The panel still
            // builds, just with the default thumb.
            Field scrollCacheField = View.class.getDeclaredField("mScrollCache");
            scrollCacheField.setAccessible(true);
            Object scrollCache = scrollCacheField.get(scrollView);

            Field scrollBarField = scrollCache.getClass().getDeclaredField("scrollBar");
            scrollBarField.setAccessible(true);
            Object scrollBar = scrollBarField.get(scrollCache);

            Method setScrollBarMethod = scrollBar.getClass().getDeclaredMethod("setVerticalThumbDrawable", Drawable.class);
            setScrollBarMethod.setAccessible(true);
            setScrollBarMethod.invoke(scrollBar, context.getResources().getDrawable(R.drawable.scroll_bar));
        } catch (Exception e) {
            e.printStackTrace();
        }
        contentContainer.addView(scrollView);

        LinearLayout scrollViewContent = new LinearLayout(context);
        // The inner column is as wide as the scroll view and wraps its height, so scrolling starts
        // once the rows together exceed the scroll area's height.
        scrollViewContent.setLayoutParams(new LinearLayout.LayoutParams(panelWidth - dp * 2, LinearLayout.LayoutParams.WRAP_CONTENT));
        scrollViewContent.setGravity(Gravity.CENTER_HORIZONTAL);
        scrollViewContent.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(scrollViewContent);

        LinearLayout themeColorOption = new LinearLayout(context);
        // Each option row is width/7 tall, 154 for width 1080, with dp margins on both sides; the
        // rows below repeat this size.
        LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width / 7);
        margin.setMargins(dp, 0, dp, 0);
        themeColorOption.setLayoutParams(margin);
        themeColorOption.setGravity(Gravity.CENTER);
        themeColorOption.setOrientation(LinearLayout.HORIZONTAL);
        scrollViewContent.addView(themeColorOption);
        // The listener sits on the whole row, not only the label. It receives the width, the
        // preferences and the current color so it can build the color dialog.
        themeColorOption.setOnClickListener(new ThemeColorClickListener(context, preferences, width, color));

        TextView themeColorText = new TextView(context);
        // The label width leaves room for the margins and the width/10 swatch: 918 - 108 - 108 =
        // 702 for width 1080.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(panelWidth - dp * 4 - width / 10, LinearLayout.LayoutParams.MATCH_PARENT);
        themeColorText.setLayoutParams(params2);
        themeColorText.setText(context.getResources().getString(R.string.themeColor));
        themeColorText.setTextColor(Color.WHITE);
        themeColorText.setGravity(Gravity.CENTER_VERTICAL);
        themeColorText.setEllipsize(TextUtils.TruncateAt.END);
        themeColorText.setMaxLines(1);
        // Option text size is width/20, 54 for width 1080, and every option label uses this size.
        int optionTextSize = width / 20;
        TextStyler.styleText(context, optionTextSize, themeColorText, false);
        themeColorOption.addView(themeColorText);

        RelativeLayout colorIndicator = new RelativeLayout(context);
        // The swatch is width/10 by width/20, 108 by 54 for width 1080, and is filled with the
        // current theme color.
        colorIndicator.setLayoutParams(new RelativeLayout.LayoutParams(width / 10, width / 20));
        colorIndicator.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        colorIndicator.setBackgroundColor(Color.parseColor("#" + color));
        themeColorOption.addView(colorIndicator);

        GradientDrawable colorIndicatorBackground = new GradientDrawable();
        colorIndicatorBackground.setShape(GradientDrawable.RECTANGLE);
        colorIndicatorBackground.setColor(Color.parseColor("#" + color));
        colorIndicatorBackground.setStroke(1, Color.parseColor("#26FFFFFF"));
        colorIndicatorBackground.setCornerRadius(25);
        // The rounded drawable replaces the flat color set above. setBackground exists from API
        // 16, and setBackgroundDrawable is the older call for earlier devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            colorIndicator.setBackground(colorIndicatorBackground);
        } else {
            colorIndicator.setBackgroundDrawable(colorIndicatorBackground);
        }

        LinearLayout divider1 = new LinearLayout(context);
        // This one params object is shared by divider1, divider2, divider4 and the more apps,
        // share and rate us dividers, so changing it resizes all of them. divider3 gets its own
        // params.
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(panelWidth, 3);
        divider1.setLayoutParams(dividerParams);
        divider1.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        divider1.setGravity(Gravity.CENTER);
        scrollViewContent.addView(divider1);

        LinearLayout backgroundOption = new LinearLayout(context);
        margin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width / 7);
        margin.setMargins(dp, 0, dp, 0);
        backgroundOption.setLayoutParams(margin);
        backgroundOption.setGravity(Gravity.CENTER_VERTICAL);
        backgroundOption.setOrientation(LinearLayout.HORIZONTAL);
        scrollViewContent.addView(backgroundOption);
        // The whole background row opens the wallpaper screen; the two text lines inside it have
        // no listeners of their own.
        backgroundOption.setOnClickListener(new WallpaperClickListener(context));

        LinearLayout backgroundTextContainer = new LinearLayout(context);
        backgroundTextContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width / 7));
        backgroundTextContainer.setGravity(Gravity.CENTER_VERTICAL);
        backgroundTextContainer.setOrientation(LinearLayout.VERTICAL);
        backgroundOption.addView(backgroundTextContainer);

        TextView backgroundLabel = new TextView(context);
        // The row height is split three fifths for the label and two fifths for the value. For
        // width 1080 that is 154*3/5 = 92 and 154*2/5 = 61, one pixel short of 154 because of
        // truncation.
        backgroundLabel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width / 7 * 3 / 5));
        backgroundLabel.setText(context.getResources().getString(R.string.background));
        backgroundLabel.setBackgroundColor(Color.TRANSPARENT);
        backgroundLabel.setTextColor(Color.WHITE);
        // BOTTOM here and TOP on the value line pull the two lines toward the split between them.
        backgroundLabel.setGravity(Gravity.BOTTOM);
        backgroundLabel.setEllipsize(TextUtils.TruncateAt.END);
        backgroundLabel.setMaxLines(1);
        TextStyler.styleText(context, optionTextSize, backgroundLabel, false);
        backgroundTextContainer.addView(backgroundLabel);

        LinearLayout wallpaperContainer = new LinearLayout(context);
        wallpaperContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width / 7 * 2 / 5));
        wallpaperContainer.setOrientation(LinearLayout.HORIZONTAL);
        backgroundTextContainer.addView(wallpaperContainer);

        wallpaperValueView = new TextView(context);
        LinearLayout.LayoutParams wallpaperParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        wallpaperValueView.setLayoutParams(wallpaperParams);
        // A missing preference defaults to 4, so the text is the localized wallpaper word followed
        // by a space and the number.
        int selectedWallpaper = preferences.getInt(LauncherConstants.KEY_SELECTED_WALLPAPER, 4);
        String wallpaperText = context.getResources().getString(R.string.wallpaper) + " " + selectedWallpaper;
        wallpaperValueView.setText(wallpaperText);
        wallpaperValueView.setBackgroundColor(Color.TRANSPARENT);
        // #66FFFFFF is white at 40 percent alpha, which dims the value line under its label.
        wallpaperValueView.setTextColor(Color.parseColor("#66FFFFFF"));
        wallpaperValueView.setGravity(Gravity.TOP);
        wallpaperValueView.setEllipsize(TextUtils.TruncateAt.END);
        wallpaperValueView.setMaxLines(1);
        // Value text size is width/30, 36 for width 1080, and the language name reuses it.
        int wallpaperTextSize = width / 30;
        TextStyler.styleText(context, wallpaperTextSize, wallpaperValueView, false);
        wallpaperContainer.addView(wallpaperValueView);

        LinearLayout divider2 = new LinearLayout(context);
        divider2.setLayoutParams(dividerParams);
        divider2.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        divider2.setGravity(Gravity.CENTER);
        scrollViewContent.addView(divider2);

        // Hidden apps, more apps, share, rate us and feedback are single TextViews that act as the
        // clickable row themselves, unlike the two-line rows.
        TextView hiddenAppsOption = new TextView(context);

        LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width / 7);
        params6.setMargins(dp, 0, dp, 0);
        hiddenAppsOption.setLayoutParams(params6);
        hiddenAppsOption.setText(context.getResources().getString(R.string.hiddenApps));
        hiddenAppsOption.setTextColor(Color.WHITE);
        hiddenAppsOption.setGravity(Gravity.CENTER_VERTICAL);
        hiddenAppsOption.setEllipsize(TextUtils.TruncateAt.END);
        hiddenAppsOption.setMaxLines(1);
        TextStyler.styleText(context, width / 20, hiddenAppsOption, false);
        scrollViewContent.addView(hiddenAppsOption);
        hiddenAppsOption.setOnClickListener(new HiddenAppsClickListener(context));

        LinearLayout divider3 = new LinearLayout(context);
        divider3.setLayoutParams(new LinearLayout.LayoutParams(panelWidth, 3));
        divider3.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        divider3.setGravity(Gravity.CENTER);
        scrollViewContent.addView(divider3);

        LinearLayout languageOption = new LinearLayout(context);
        LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width / 7);
        params7.setMargins(dp, 0, dp, 0);
        languageOption.setLayoutParams(params7);
        languageOption.setGravity(Gravity.CENTER_VERTICAL);
        languageOption.setOrientation(LinearLayout.VERTICAL);
        scrollViewContent.addView(languageOption);
        languageOption.setOnClickListener(new LanguageClickListener(context));

        TextView languageLabel = new TextView(context);
        languageLabel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width / 7 * 3 / 5));
        languageLabel.setText(context.getResources().getString(R.string.language));
        languageLabel.setTextColor(Color.WHITE);
        languageLabel.setGravity(Gravity.BOTTOM);
        languageLabel.setEllipsize(TextUtils.TruncateAt.END);
        languageLabel.setMaxLines(1);
        TextStyler.styleText(context, optionTextSize, languageLabel, false);
        languageOption.addView(languageLabel);

        TextView languageName = new TextView(context);
        languageName.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width / 7 * 2 / 5));
        // The text shown is the string stored under LANGUAGE_NAME, or English when nothing is
        // saved.
        String language = preferences.getString("LANGUAGE_NAME", "English");
        languageName.setText(language);
        languageName.setTextColor(Color.parseColor("#66FFFFFF"));
        languageName.setGravity(Gravity.CENTER_VERTICAL);
        TextStyler.styleText(context, wallpaperTextSize, languageName, false);
        languageOption.addView(languageName);

        LinearLayout divider4 = new LinearLayout(context);
        divider4.setLayoutParams(dividerParams);
        divider4.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        divider4.setGravity(Gravity.CENTER);
        scrollViewContent.addView(divider4);

        TextView moreAppsOption = new TextView(context);
        LinearLayout.LayoutParams param8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width / 7);
        param8.setMargins(dp, 0, dp, 0);
        moreAppsOption.setLayoutParams(param8);
        moreAppsOption.setText(context.getResources().getString(R.string.moreApp));
        moreAppsOption.setTextColor(Color.WHITE);
        moreAppsOption.setGravity(Gravity.CENTER_VERTICAL);
        moreAppsOption.setEllipsize(TextUtils.TruncateAt.END);
        moreAppsOption.setMaxLines(1);
        TextStyler.styleText(context, optionTextSize, moreAppsOption, false);
        scrollViewContent.addView(moreAppsOption);
        moreAppsOption.setOnClickListener(new MoreAppsClickListener(context));

        LinearLayout moreAppsDivider = new LinearLayout(context);
        moreAppsDivider.setLayoutParams(dividerParams);
        moreAppsDivider.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        moreAppsDivider.setGravity(Gravity.CENTER);
        scrollViewContent.addView(moreAppsDivider);

        TextView shareOption = new TextView(context);
        LinearLayout.LayoutParams param9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width / 7);
        param9.setMargins(dp, 0, dp, 0);
        shareOption.setLayoutParams(param9);
        shareOption.setText(context.getResources().getString(R.string.share));
        shareOption.setTextColor(Color.WHITE);
        shareOption.setGravity(Gravity.CENTER_VERTICAL);
        shareOption.setEllipsize(TextUtils.TruncateAt.END);
        shareOption.setMaxLines(1);
        TextStyler.styleText(context, optionTextSize, shareOption, false);
        scrollViewContent.addView(shareOption);
        shareOption.setOnClickListener(new ShareClickListener(context));

        LinearLayout shareDivider = new LinearLayout(context);
        shareDivider.setLayoutParams(dividerParams);
        shareDivider.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        shareDivider.setGravity(Gravity.CENTER);
        scrollViewContent.addView(shareDivider);

        TextView rateUsOption = new TextView(context);
        LinearLayout.LayoutParams param10 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width / 7);
        param10.setMargins(dp, 0, dp, 0);
        rateUsOption.setLayoutParams(param10);
        rateUsOption.setText(context.getResources().getString(R.string.rateUs));
        rateUsOption.setTextColor(Color.WHITE);
        rateUsOption.setGravity(Gravity.CENTER_VERTICAL);
        rateUsOption.setEllipsize(TextUtils.TruncateAt.END);
        rateUsOption.setMaxLines(1);
        TextStyler.styleText(context, optionTextSize, rateUsOption, false);
        scrollViewContent.addView(rateUsOption);
        rateUsOption.setOnClickListener(new RateUsClickListener(context));

        LinearLayout rateUsDivider = new LinearLayout(context);
        rateUsDivider.setLayoutParams(dividerParams);
        rateUsDivider.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        rateUsDivider.setGravity(Gravity.CENTER);
        scrollViewContent.addView(rateUsDivider);

        TextView feedbackOption = new TextView(context);
        LinearLayout.LayoutParams param11 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width / 7);
        param11.setMargins(dp, 0, dp, 0);
        feedbackOption.setLayoutParams(param11);
        feedbackOption.setText(context.getResources().getString(R.string.feedback));
        feedbackOption.setTextColor(Color.WHITE);
        feedbackOption.setGravity(Gravity.CENTER_VERTICAL);
        feedbackOption.setEllipsize(TextUtils.TruncateAt.END);
        feedbackOption.setMaxLines(1);
        TextStyler.styleText(context, optionTextSize, feedbackOption, false);
        scrollViewContent.addView(feedbackOption);
        // Feedback is the last row and, unlike the rows above it, has no divider after it.
        feedbackOption.setOnClickListener(new FeedbackClickListener(context));

        // Nothing here attaches the root to a window; the caller must add it to a parent.
        return mainContainer;
    }
}
