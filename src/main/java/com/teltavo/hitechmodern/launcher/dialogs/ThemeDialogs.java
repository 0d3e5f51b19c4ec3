/*
 * Builds the color picker panel used for both the theme color and the status bar color, and saves
 * the chosen color. buildColorPanel stacks a title band over three rows of four round swatches and
 * a bordered more-colors button, with sizes derived from a unit of one fortieth of the screen
 * width. Every listener is built from the same dialogKey, preferences and activity, so one layout
 * serves both dialogs. Saving writes a preference string and recreates the activity, so the new
 * color shows only after the rebuild.
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;
import com.teltavo.hitechmodern.launcher.customviews.ColorBackgroundLayout;
import com.teltavo.hitechmodern.launcher.customviews.ColorBandLayout;

class ThemeDialogs {
    /**
     * apply() updates the in-memory preferences at once and writes to disk later, so the recreated
     * activity already reads the new STATUS_BAR_COLOR.
     */
    static void saveStatusBarColor(SharedPreferences preferences, Activity activity, String colorHex) {
        preferences.edit().putString("STATUS_BAR_COLOR", colorHex).apply();
        activity.recreate();
    }

    /**
     * Same flow as saveStatusBarColor but under THEME_COLOR. recreate() rebuilds the activity, so
     * every view built from the old color, this panel included, is replaced.
     */
    static void saveThemeColor(SharedPreferences preferences, Activity activity, String colorHex) {
        preferences.edit().putString("THEME_COLOR", colorHex).apply();
        activity.recreate();
    }

    /**
     * colorHex is six hex digits without '#'. It is prefixed with '#' or '#00' for
     * Color.parseColor, which throws on anything else. dialogKey picks the title and is passed on
     * to every listener. With screenWidth 1080 the unit is 27 and the panel is 918 by 1026, since
     * its height also derives from the width; centerX is 459.
     */
    static RelativeLayout buildColorPanel(Context context, SharedPreferences preferences, Activity activity, int screenWidth, String colorHex, String dialogKey) {
        RelativeLayout container;
        int unit = screenWidth / 40;
        int panelWidth = screenWidth - (unit * 6);
        int panelHeight = screenWidth - (unit * 2);
        container = new ColorBackgroundLayout(context, colorHex);
        container.setLayoutParams(new RelativeLayout.LayoutParams(panelWidth, panelHeight));
        // The panel's own background is the current color, fully opaque.
        container.setBackgroundColor(Color.parseColor("#" + colorHex));
        int centerX = panelWidth / 2;
        // circleSize, the more button's width, is half the panel plus a tenth: 459 + 91 = 550 for
        // 918.
        int circleSize = centerX + (panelWidth / 10);
        int circleButtonSize = circleSize / 7;
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(panelWidth, panelHeight));
        linearLayout.setBackgroundColor(Color.TRANSPARENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        container.addView(linearLayout);
        linearLayout.setX(0.0f);
        // The view is not yet laid out, so setY acts as a translation from its laid-out top of 0.
        // The column starts 256 px down for a 1026 panel, just under the band, which is also
        // panelHeight/4 tall.
        linearLayout.setY((float) (panelHeight / 4));
        RelativeLayout relativeLayout = new ColorBandLayout(context, colorHex);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(panelWidth, panelHeight / 4);
        relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayout.setLayoutParams(relativeLayoutParams);
        // With a 00 alpha prefix the band's background color is fully transparent.
        relativeLayout.setBackgroundColor(Color.parseColor("#00" + colorHex));
        container.addView(relativeLayout);
        TextView themesTextView = new TextView(context);
        int titleWidth = panelWidth - (unit * 8);
        // The title is eight units narrower than the panel (702 for 918) and a seventh of its
        // height (146 for 1026), centered in the band.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(titleWidth, panelHeight / 7);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        themesTextView.setLayoutParams(layoutParams);
        // A key other than ColorsDialog or StatusBarDialog leaves the title empty.
        if (dialogKey.equals("ColorsDialog")) {
            themesTextView.setText(context.getResources().getString(R.string.themes));
        } else {
            if (dialogKey.equals("StatusBarDialog")) {
                themesTextView.setText(context.getResources().getString(R.string.changeStatusbarColor));
            }
        }
        themesTextView.setTextColor(Color.WHITE);
        themesTextView.setEllipsize(TextUtils.TruncateAt.END);
        // One line with an end ellipsis keeps longer titles inside the fixed 146 px height.
        themesTextView.setMaxLines(1);
        themesTextView.setGravity(Gravity.CENTER);
        relativeLayout.addView(themesTextView);
        TextStyler.styleText(context, panelWidth / 16, themesTextView, false);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.TRANSPARENT);
        gradientDrawable.setStroke(unit / 4, Color.parseColor("#" + colorHex));
        gradientDrawable.setCornerRadius(0.0f);
        // Swatch size is a fifth of the title width: 702/5 = 140 px for a 918 panel.
        int circleButtonWidth = titleWidth / 5;
        LinearLayout topLane = new LinearLayout(context);
        // Lane width is panelWidth minus ten units (648 for 918), and the lane is shifted right by
        // five units. The second and third lanes reuse this same params object, so editing it
        // changes all three lanes.
        LinearLayout.LayoutParams topLaneLayoutParams = new LinearLayout.LayoutParams((panelWidth - (unit * 5)) - (unit * 5), LinearLayout.LayoutParams.WRAP_CONTENT);
        topLaneLayoutParams.setMargins(0, unit, 0, 0);
        topLane.setLayoutParams(topLaneLayoutParams);
        // As with the column, setX before layout acts as a translation, moving the lane 135 px
        // (five units) right of its laid-out position.
        topLane.setX((float) (unit * 5));
        topLane.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(topLane);
        topLane.setGravity(Gravity.CENTER);
        TextView circleButton1 = new TextView(context);
        // One params object serves all twelve swatches, so changing its size or margins resizes
        // every swatch at once. Each swatch is circleButtonWidth square, 140 for 918.
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(circleButtonWidth, circleButtonWidth);
        // A ninth of the swatch width on every side, 15 px for 140.
        int margin = circleButtonWidth / 9;
        buttonLayoutParams.setMargins(margin, margin, margin, margin);
        circleButton1.setLayoutParams(buttonLayoutParams);
        GradientDrawable circleButton1Drawable = new GradientDrawable();
        // A zero-width stroke draws no outline.
        circleButton1Drawable.setShape(GradientDrawable.OVAL);
        circleButton1Drawable.setColor(Color.parseColor("#FF5E3A"));
        circleButton1Drawable.setStroke(0, Color.WHITE);
        circleButton1.setBackgroundDrawable(circleButton1Drawable);
        topLane.addView(circleButton1);
        TextView circleButton2 = new TextView(context);
        circleButton2.setLayoutParams(buttonLayoutParams);
        circleButton2.setTextColor(Color.WHITE);
        GradientDrawable circleButton2Drawable = new GradientDrawable();
        circleButton2Drawable.setShape(GradientDrawable.OVAL);
        circleButton2Drawable.setColor(Color.parseColor("#FFCD02"));
        circleButton2Drawable.setStroke(0, Color.WHITE);
        circleButton2.setBackgroundDrawable(circleButton2Drawable);
        topLane.addView(circleButton2);
        TextView circleButton3 = new TextView(context);
        circleButton3.setLayoutParams(buttonLayoutParams);
        circleButton3.setTextColor(Color.WHITE);
        GradientDrawable circleButton3Drawable = new GradientDrawable();
        circleButton3Drawable.setShape(GradientDrawable.OVAL);
        circleButton3Drawable.setColor(Color.parseColor("#0BD318"));
        circleButton3Drawable.setStroke(0, Color.WHITE);
        circleButton3.setBackgroundDrawable(circleButton3Drawable);
        topLane.addView(circleButton3);
        TextView circleButton4 = new TextView(context);
        circleButton4.setLayoutParams(buttonLayoutParams);
        circleButton4.setTextColor(Color.WHITE);
        GradientDrawable circleButton4Drawable = new GradientDrawable();
        circleButton4Drawable.setShape(GradientDrawable.OVAL);
        circleButton4Drawable.setColor(Color.parseColor("#87cefa"));
        circleButton4Drawable.setStroke(0, Color.WHITE);
        circleButton4.setBackgroundDrawable(circleButton4Drawable);
        topLane.addView(circleButton4);
        LinearLayout secondLane = new LinearLayout(context);
        secondLane.setLayoutParams(topLaneLayoutParams);
        secondLane.setX((float) (unit * 5));
        secondLane.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(secondLane);
        secondLane.setGravity(Gravity.CENTER);
        TextView circleButton5 = new TextView(context);
        circleButton5.setLayoutParams(buttonLayoutParams);
        GradientDrawable circleButton5Drawable = new GradientDrawable();
        circleButton5Drawable.setShape(GradientDrawable.OVAL);
        circleButton5Drawable.setColor(Color.parseColor("#5856D6"));
        circleButton5Drawable.setStroke(0, Color.WHITE);
        circleButton5.setBackgroundDrawable(circleButton5Drawable);
        secondLane.addView(circleButton5);
        TextView circleButton6 = new TextView(context);
        circleButton6.setLayoutParams(buttonLayoutParams);
        GradientDrawable circleButton6Drawable = new GradientDrawable();
        circleButton6Drawable.setShape(GradientDrawable.OVAL);
        circleButton6Drawable.setColor(Color.parseColor("#FF2D55"));
        circleButton6Drawable.setStroke(0, Color.WHITE);
        circleButton6.setBackgroundDrawable(circleButton6Drawable);
        secondLane.addView(circleButton6);
        TextView circleButton7 = new TextView(context);
        circleButton7.setLayoutParams(buttonLayoutParams);
        GradientDrawable circleButton7Drawable = new GradientDrawable();
        circleButton7Drawable.setShape(GradientDrawable.OVAL);
        circleButton7Drawable.setColor(Color.parseColor("#C86EDF"));
        circleButton7Drawable.setStroke(0, Color.WHITE);
        circleButton7.setBackgroundDrawable(circleButton7Drawable);
        secondLane.addView(circleButton7);
        TextView circleButton8 = new TextView(context);
        circleButton8.setLayoutParams(buttonLayoutParams);
        GradientDrawable circleButton8Drawable = new GradientDrawable();
        circleButton8Drawable.setShape(GradientDrawable.OVAL);
        circleButton8Drawable.setColor(Color.parseColor("#FF3B30"));
        circleButton8Drawable.setStroke(0, Color.WHITE);
        circleButton8.setBackgroundDrawable(circleButton8Drawable);
        secondLane.addView(circleButton8);
        LinearLayout thirdLane = new LinearLayout(context);
        thirdLane.setLayoutParams(topLaneLayoutParams);
        thirdLane.setX((float) (unit * 5));
        thirdLane.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(thirdLane);
        thirdLane.setGravity(Gravity.CENTER);
        TextView circleButton9 = new TextView(context);
        circleButton9.setLayoutParams(buttonLayoutParams);
        GradientDrawable circleButton9Drawable = new GradientDrawable();
        circleButton9Drawable.setShape(GradientDrawable.OVAL);
        circleButton9Drawable.setColor(Color.parseColor("#A4E786"));
        circleButton9Drawable.setStroke(0, Color.WHITE);
        circleButton9.setBackgroundDrawable(circleButton9Drawable);
        thirdLane.addView(circleButton9);
        TextView circleButton10 = new TextView(context);
        circleButton10.setLayoutParams(buttonLayoutParams);
        GradientDrawable circleButton10Drawable = new GradientDrawable();
        circleButton10Drawable.setShape(GradientDrawable.OVAL);
        circleButton10Drawable.setColor(Color.parseColor("#D1EEFC"));
        circleButton10Drawable.setStroke(0, Color.WHITE);
        circleButton10.setBackgroundDrawable(circleButton10Drawable);
        thirdLane.addView(circleButton10);
        TextView circleButton11 = new TextView(context);
        circleButton11.setLayoutParams(buttonLayoutParams);
        GradientDrawable circleButton11Drawable = new GradientDrawable();
        circleButton11Drawable.setShape(GradientDrawable.OVAL);
        circleButton11Drawable.setColor(Color.parseColor("#E4DDCA"));
        // The only swatch with a 1-pixel white outline; the other eleven have zero-width strokes.
        circleButton11Drawable.setStroke(1, Color.WHITE);
        circleButton11.setBackgroundDrawable(circleButton11Drawable);
        thirdLane.addView(circleButton11);
        TextView circleButton12 = new TextView(context);
        circleButton12.setLayoutParams(buttonLayoutParams);
        GradientDrawable circleButton12Drawable = new GradientDrawable();
        circleButton12Drawable.setShape(GradientDrawable.OVAL);
        circleButton12Drawable.setColor(Color.parseColor("#EF4DB6"));
        circleButton12Drawable.setStroke(0, Color.WHITE);
        circleButton12.setBackgroundDrawable(circleButton12Drawable);
        thirdLane.addView(circleButton12);
        // The more button is a BorderedLayout circleSize wide, and its WRAP_CONTENT height follows
        // its label.
        RelativeLayout moreButton = new BorderedLayout(context, colorHex);
        moreButton.setLayoutParams(new RelativeLayout.LayoutParams(circleSize, RelativeLayout.LayoutParams.WRAP_CONTENT));
        moreButton.setBackgroundColor(Color.TRANSPARENT);
        // Centers the button on the panel: 459 - 550/2 = 184 for a 918 panel, applied as a
        // translation because layout has not run yet.
        moreButton.setX((float) (centerX - (circleSize / 2)));
        // A 15 px translation down from where the vertical column stacks it, below the third lane.
        moreButton.setY((float) 15);
        linearLayout.addView(moreButton);
        TextView moreTextView = new TextView(context);
        RelativeLayout.LayoutParams moreTextLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        moreTextLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        moreTextView.setLayoutParams(moreTextLayoutParams);
        moreTextView.setText(context.getResources().getString(R.string.moreColors));
        moreTextView.setTextColor(Color.WHITE);
        moreTextView.setGravity(Gravity.CENTER);
        moreTextView.setPadding(10, 10, 10, 10);
        TextStyler.styleText(context, panelWidth / 20, moreTextView, false);
        moreButton.addView(moreTextView);
        // Unlike the swatch listeners, this one also receives the context.
        moreButton.setOnClickListener(new ColorPickerClickListener(context, dialogKey, preferences, activity));
        // Every swatch listener gets a fresh instance built from the same dialogKey, preferences
        // and activity as the more button, minus the context.
        circleButton1.setOnClickListener(new OrangeRedClickListener(dialogKey, preferences, activity));
        circleButton2.setOnClickListener(new YellowClickListener(dialogKey, preferences, activity));
        circleButton3.setOnClickListener(new GreenClickListener(dialogKey, preferences, activity));
        circleButton4.setOnClickListener(new SkyBlueClickListener(dialogKey, preferences, activity));
        circleButton5.setOnClickListener(new IndigoClickListener(dialogKey, preferences, activity));
        circleButton6.setOnClickListener(new RedPinkClickListener(dialogKey, preferences, activity));
        circleButton7.setOnClickListener(new PurpleClickListener(dialogKey, preferences, activity));
        // ColorChoiceListener saves the hex that fills circleButton8, through saveThemeColor or
        // saveStatusBarColor as dialogKey picks.
        circleButton8.setOnClickListener(new ColorChoiceListener(dialogKey, preferences, activity));
        circleButton9.setOnClickListener(new LightGreenClickListener(dialogKey, preferences, activity));
        circleButton10.setOnClickListener(new LightBlueClickListener(dialogKey, preferences, activity));
        circleButton11.setOnClickListener(new BeigeClickListener(dialogKey, preferences, activity));
        circleButton12.setOnClickListener(new PinkClickListener(dialogKey, preferences, activity));
        // The caller receives the outer ColorBackgroundLayout and is left to attach it.
        return container;
    }
}
