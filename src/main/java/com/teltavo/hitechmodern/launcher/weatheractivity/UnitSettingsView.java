/*
 * Builds the temperature-unit dialog: a translucent rounded panel with a colored header band and a
 * radio group holding Celsius and Fahrenheit buttons. Each button's initial check comes from the
 * saved unit preference. The check listeners that save changes are attached only afterwards, so
 * building the panel does not itself save anything or hide the overlay. unitCode is the shared
 * slot those listeners write the chosen unit into.
 */
package com.teltavo.hitechmodern.launcher.weatheractivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.hitechmodern.launcher.LauncherConstants;
import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;
import com.teltavo.hitechmodern.launcher.customviews.ColorBackgroundLayout;
import com.teltavo.hitechmodern.launcher.customviews.ColorBandLayout;

class UnitSettingsView {
    /**
     * Null until one of the check listeners runs; those listeners read it back when setting the
     * label and saving.
     */
    static String unitCode;
    @SuppressLint("RestrictedApi")
    static RelativeLayout createUnitPanel(Context context, int size, final String themeColor) {
        final RelativeLayout parent;
        final RelativeLayout panel;
        // For size 800 this gives mar 20, cHeight 680 and cWidth 680*4/5 = 544.
        int mar = size / 40;
        int cHeight = size - 6 * mar;
        int cWidth = cHeight * 4 / 5;
        parent = new RelativeLayout(context);
        parent.setLayoutParams(new RelativeLayout.LayoutParams(cHeight, ViewGroup.LayoutParams.WRAP_CONTENT));
        panel = new ColorBackgroundLayout(context, themeColor);
        // cWidth is used as the panel's height here, making it 680 wide by 544 tall for size 800.
        panel.setLayoutParams(new RelativeLayout.LayoutParams(cHeight, cWidth));
        parent.addView(panel);

        final GradientDrawable panelShape = new GradientDrawable();
        panelShape.setShape(GradientDrawable.RECTANGLE);
        // Grey fill at alpha 0x59, about 35% opaque.
        panelShape.setColor(Color.parseColor("#59888888"));
        panelShape.setStroke(3 * mar / 2, Color.TRANSPARENT);
        panelShape.setCornerRadius(50);
        panel.setBackgroundDrawable(panelShape);

        RelativeLayout colorBand = new ColorBandLayout(context, themeColor);
        // The band is 680 by 544/3 = 181 for size 800 and sits along the panel's top.
        RelativeLayout.LayoutParams colorBandParams = new RelativeLayout.LayoutParams(cHeight, cWidth / 3);
        colorBandParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        colorBand.setLayoutParams(colorBandParams);
        // The 00 alpha prefix makes the band's own background transparent; it only parses when
        // themeColor is six hex digits.
        colorBand.setBackgroundColor(Color.parseColor("#00" + themeColor));
        panel.addView(colorBand);
        //Setting up the header text view
        TextView headerTV = new TextView(context);
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, cHeight / 6);
        headerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        headerTV.setLayoutParams(headerParams);
        headerTV.setText(context.getResources().getString(R.string.changeUnit));
        headerTV.setGravity(Gravity.CENTER);
        headerTV.setTextColor(Color.WHITE);
        headerTV.setEllipsize(TextUtils.TruncateAt.END);
        headerTV.setMaxLines(1);
        TextStyler.styleText(context, cHeight / 14, headerTV, false);
        colorBand.addView(headerTV);

        RadioGroup radioGroup = new RadioGroup(context);
        // The group is cHeight - 6*mar wide and placed at x 4.5*mar. For size 800 that is 560 wide
        // at x 90 and y 272 - 40 = 232.
        RadioGroup.LayoutParams rParams = new RadioGroup.LayoutParams(cHeight- 6 * mar, LinearLayout.LayoutParams.WRAP_CONTENT);
        radioGroup.setLayoutParams(rParams);
        radioGroup.setX(9 * mar / 2);
        radioGroup.setY(cWidth / 2 - 2 * mar);
        panel.addView(radioGroup);
        //Defining celsius radio button
        AppCompatRadioButton celsiusRadioButton = new AppCompatRadioButton(context);
        RadioGroup.LayoutParams celsiusParams = new RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        celsiusRadioButton.setLayoutParams(celsiusParams);
        // setButtonTintList exists only from API 21, hence the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            celsiusRadioButton.setButtonTintList(ColorStateList.valueOf(Color.WHITE));

        // The check state is set before any listener is attached, so it does not trigger saving.
        // Because equalsIgnoreCase is used, a lowercase c also matches; a stored value other than
        // C or F leaves both buttons unchecked.
        if ("C".equalsIgnoreCase(WeatherActivity.prefs.getString(LauncherConstants.KEY_TEMP_UNIT,
                LauncherConstants.DEFAULT_UNIT))) {
            celsiusRadioButton.setChecked(true);
        } else {
            celsiusRadioButton.setChecked(false);
        }

        celsiusRadioButton.setText(context.getResources().getString(R.string.celsius));
        celsiusRadioButton.setTextColor(Color.WHITE);
        // Text size is size/22, taken from size rather than cHeight (36 for size 800).
        TextStyler.styleText(context, size / 22, celsiusRadioButton, false);
        // Add the radio button to the layout
        radioGroup.addView(celsiusRadioButton);
        //Defining fahrenheit radio button
        AppCompatRadioButton fahrenheitRadioButton = new AppCompatRadioButton(context);
        RadioGroup.LayoutParams fahrenheitParams = new RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Adds 30 pixels of space above the Fahrenheit button.
        fahrenheitParams.setMargins(0, 30, 0, 0);
        fahrenheitRadioButton.setLayoutParams(fahrenheitParams);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            fahrenheitRadioButton.setButtonTintList(ColorStateList.valueOf(Color.WHITE));

        if ("F".equalsIgnoreCase(WeatherActivity.prefs.getString(LauncherConstants.KEY_TEMP_UNIT,
                LauncherConstants.DEFAULT_UNIT))) {
            fahrenheitRadioButton.setChecked(true);
        } else {
            fahrenheitRadioButton.setChecked(false);
        }

        fahrenheitRadioButton.setText(context.getResources().getString(R.string.fahrenheit));
        fahrenheitRadioButton.setTextColor(Color.WHITE);
        TextStyler.styleText(context, size / 22, fahrenheitRadioButton, false);
        radioGroup.addView(fahrenheitRadioButton);

        celsiusRadioButton.setOnCheckedChangeListener(new CelsiusCheckListener(context));
        fahrenheitRadioButton.setOnCheckedChangeListener(new FahrenheitCheckListener(context));

        // Tint colors for the radio buttons
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{android.R.attr.state_enabled}  // enabled
        };
        // The first matching state set wins: disabled buttons take the theme color and enabled
        // ones white. themeColor must be hex digits without a leading '#'.
        int[] colors = new int[]{
                Color.parseColor("#" + themeColor),
                Color.WHITE,
        };
        ColorStateList tintList = new ColorStateList(states, colors);
        // This AppCompat tint is applied after the white tint above and replaces it, on every API
        // level.
        fahrenheitRadioButton.setSupportButtonTintList(tintList);
        celsiusRadioButton.setSupportButtonTintList(tintList);
        // Returns the wrapper that holds the panel, not the panel itself.
        return parent;
    }
}
