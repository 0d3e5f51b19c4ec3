/*
 * Builds the change-city dialog as a view tree sized from a single size value. The tree holds a
 * colored header band, a rounded search field, error and warning rows, a check/clear button row,
 * and a hidden yes/no row. The key views are kept in static fields so code outside this method can
 * reach the latest panel's views. All listeners are attached only after every view exists.
 */
package com.teltavo.hitechmodern.launcher.weatheractivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;
import com.teltavo.hitechmodern.launcher.customviews.ColorBackgroundLayout;
import com.teltavo.hitechmodern.launcher.customviews.ColorBandLayout;
import com.teltavo.hitechmodern.launcher.dialogs.BorderedLayout;

class CitySearchView {
    /**
     * These are static, so each call to createCityPanel overwrites them with the newest panel's
     * views; earlier panels' views can no longer be reached through these fields.
     */
    static TextView clearButton, checkCityButton, errorView, warningView;
    static EditText searchField;
    static LinearLayout confirmLayout;
    static BorderedLayout checkLayout, clearLayout;
    static String cityName;

    /**
     * Sizes come from size: mar = size/40 and cHeight = size - 6*mar. With size 800 that gives mar
     * 20, cHeight 680, eHeight 340, cWidth 340 + 85 = 425 and iconSize 425/7 = 60. themeColor
     * must be hex digits without a leading '#', or Color.parseColor throws
     * IllegalArgumentException.
     */
    static RelativeLayout createCityPanel(final Context context, final int size, final String themeColor, final SharedPreferences prefs) {
        final RelativeLayout parent;
        final RelativeLayout panel;
        int mar = size / 40;
        int cHeight = size - 6 * mar;
        int eHeight = cHeight / 2;
        // cWidth is the width of the clear and check button frames, a little over half the panel
        // width.
        int cWidth = cHeight / 2 + eHeight / 4;
        // iconSize is the row height shared by the error, warning, button and confirm rows.
        int iconSize = cWidth / 7;
        parent = new RelativeLayout(context);
        // This wrapper is the view that gets returned. All content goes into the square panel,
        // which is cHeight by cHeight.
        parent.setLayoutParams(new RelativeLayout.LayoutParams(cHeight, ViewGroup.LayoutParams.WRAP_CONTENT));
        panel = new ColorBackgroundLayout(context, themeColor);
        panel.setLayoutParams(new RelativeLayout.LayoutParams(cHeight, cHeight));
        panel.setBackgroundColor(Color.TRANSPARENT);
        parent.addView(panel);
        final RelativeLayout unitLayout = new RelativeLayout(context);
        unitLayout.setLayoutParams(new RelativeLayout.LayoutParams(cHeight - 4 * mar, cHeight / 5 + mar));
        unitLayout.setX(2 * mar);
        unitLayout.setY(2 * mar);
        unitLayout.setGravity(Gravity.CENTER);
        panel.addView(unitLayout);
        final GradientDrawable btnShape = new GradientDrawable();
        btnShape.setShape(GradientDrawable.RECTANGLE);
        btnShape.setColor(Color.parseColor("#" + themeColor));
        // A zero stroke width means no border is drawn, whatever its color.
        btnShape.setStroke(0, Color.parseColor("#888888"));
        btnShape.setCornerRadius(25);
        RelativeLayout colorBand = new ColorBandLayout(context, themeColor);
        // The band spans the full panel width and is cHeight/4 tall (170 for size 800). No
        // vertical rule is set, so it sits at the panel's top.
        RelativeLayout.LayoutParams colorBandParams = new RelativeLayout.LayoutParams(cHeight, cHeight / 4);
        colorBandParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        colorBand.setLayoutParams(colorBandParams);
        // Prefixing 00 as the alpha makes the band's own background fully transparent. This only
        // parses when themeColor is exactly six hex digits.
        colorBand.setBackgroundColor(Color.parseColor("#00" + themeColor));
        panel.addView(colorBand);
        //Setting up the header text view
        TextView headerTV = new TextView(context);
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(cHeight, cHeight / 4);
        // The header has the band's exact size and is centered in it, so it fills the band; long
        // titles are cut with an ellipsis on one line.
        headerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        headerTV.setLayoutParams(headerParams);
        headerTV.setText(context.getResources().getString(R.string.changeCity));
        headerTV.setGravity(Gravity.CENTER);
        headerTV.setTextColor(Color.WHITE);
        headerTV.setEllipsize(TextUtils.TruncateAt.END);
        headerTV.setMaxLines(1);
        TextStyler.styleText(context, cHeight / 14, headerTV, false);
        colorBand.addView(headerTV);

        RelativeLayout searchLayout = new RelativeLayout(context);
        // The search box is inset by 2*mar on each side and is 1.5 rows tall. For size 800 it is
        // 600 by 90, at x 40 and y 226 - 22 = 204.
        searchLayout.setLayoutParams(new RelativeLayout.LayoutParams(cHeight - 4 * mar, iconSize * 3 / 2));
        searchLayout.setX(2 * mar);
        searchLayout.setY(((cHeight / 3) - (cHeight / 30)));
        panel.addView(searchLayout);

        searchLayout.setBackgroundColor(Color.YELLOW);
        final GradientDrawable searchShape = new GradientDrawable();
        searchShape.setShape(GradientDrawable.RECTANGLE);
        searchShape.setColor(Color.TRANSPARENT);
        searchShape.setStroke(mar / 4, Color.WHITE);
        searchShape.setCornerRadius(25);
        // The rounded white outline, mar/4 thick (5 for size 800), replaces the yellow fill set
        // just above as the layout's background.
        searchLayout.setBackgroundDrawable(searchShape);

        searchField = new EditText(context);
        RelativeLayout.LayoutParams sParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        sParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        searchField.setLayoutParams(sParams);
        searchField.setBackgroundColor(Color.TRANSPARENT);
        searchField.setHint(context.getResources().getString(R.string.search));
        searchField.setHintTextColor(Color.WHITE);
        // Plain text without the multi-line flag keeps the field to a single line of input.
        searchField.setInputType(InputType.TYPE_CLASS_TEXT);
        searchField.setEllipsize(TextUtils.TruncateAt.END);
        // Caps the city query at 50 characters, whether typed or pasted.
        searchField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        searchField.setMaxLines(1);
        searchField.setTextColor(Color.WHITE);
        searchField.setGravity(Gravity.CENTER);
        searchLayout.addView(searchField);
        TextStyler.styleText(context,cHeight / 20, searchField, false);

        RelativeLayout errorLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cHeight, iconSize);

        errorLayout.setLayoutParams(layoutParams);
        errorLayout.setGravity(Gravity.CENTER);

        // Add error layout to the panel
        errorLayout.setY(eHeight - mar * 2);
        panel.addView(errorLayout);

        // Error text view
        errorView = new TextView(context);
        // A wrap-content width lets the centering rule place short error text in the middle of its
        // row.
        RelativeLayout.LayoutParams errorParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Center the error text view in the error layout
        errorParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        errorView.setLayoutParams(errorParams);
        // Starts empty, so the error row shows nothing until its text is set.
        errorView.setText("");
        errorView.setTextColor(Color.RED);
        errorView.setGravity(Gravity.CENTER);
        errorLayout.addView(errorView);
        TextStyler.styleText(context, cHeight/24, errorView, false);

        RelativeLayout warningLayout = new RelativeLayout(context);
        layoutParams = new RelativeLayout.LayoutParams(cHeight, iconSize);
        warningLayout.setLayoutParams(layoutParams);
        warningLayout.setGravity(Gravity.CENTER);
        // Placed exactly one row below the error row, so the two never overlap.
        warningLayout.setY(eHeight -mar*2 + iconSize );
        panel.addView(warningLayout);

        // Warning text view
        warningView = new TextView(context);
        RelativeLayout.LayoutParams warningParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Center the warning text view in the warning layout
        warningParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        warningView.setLayoutParams(warningParams);
        warningView.setTextColor(Color.RED);
        warningView.setGravity(Gravity.CENTER);
        warningLayout.addView(warningView);
        TextStyler.styleText(context,cHeight/24, warningView, false);

        // Set up the layout for the buttons on the city panel
        RelativeLayout buttonLayout = new RelativeLayout(context);

        buttonLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                iconSize));

        // The clear and check frames get no position rules, so this gravity centers both at the
        // same spot; they overlap rather than sit side by side.
        buttonLayout.setGravity(Gravity.CENTER);
        buttonLayout.setY(iconSize * 2 + eHeight);
        panel.addView(buttonLayout);

        // Set up the layout for the clear button
        clearLayout = new BorderedLayout(context, themeColor);
        RelativeLayout.LayoutParams clearLayoutParams = new RelativeLayout.LayoutParams(cWidth, iconSize);
        clearLayout.setLayoutParams(clearLayoutParams);
        clearLayout.setBackgroundColor(Color.TRANSPARENT);
        // This frame and the clear text view below both start GONE, so showing the clear button
        // means making both visible.
        clearLayout.setVisibility(View.GONE);
        buttonLayout.addView(clearLayout);

        // Clear button
        clearButton = new TextView(context);
        RelativeLayout.LayoutParams clParams = new RelativeLayout.LayoutParams(
                cHeight / 3,
                ViewGroup.LayoutParams.MATCH_PARENT);

        clParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        clearButton.setLayoutParams(clParams);
        clearButton.setText(context.getResources().getString(R.string.clear));
        clearButton.setTextColor(Color.WHITE);
        clearButton.setGravity(Gravity.CENTER);
        clearLayout.addView(clearButton);
        clearButton.setVisibility(View.GONE);
        TextStyler.styleText(context, cHeight/20, clearButton, false);

        final GradientDrawable btnShape2 = new GradientDrawable();
        btnShape2.setShape(GradientDrawable.RECTANGLE);
        btnShape2.setColor(Color.parseColor("#" + themeColor));
        btnShape2.setStroke(0, Color.parseColor("#888888"));
        btnShape2.setCornerRadius(25);

        // Check city button
        checkLayout = new BorderedLayout(context, themeColor);
        RelativeLayout.LayoutParams checkLayoutParams = new RelativeLayout.LayoutParams(cWidth, iconSize);
        checkLayout.setLayoutParams(checkLayoutParams);
        checkLayout.setBackgroundColor(Color.TRANSPARENT);
        // This frame stays visible, so when the panel first appears the check button is the only
        // button shown.
        buttonLayout.addView(checkLayout);

        checkCityButton = new TextView(context);
        RelativeLayout.LayoutParams ccParams = new RelativeLayout.LayoutParams(
                cHeight / 3,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ccParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        checkCityButton.setLayoutParams(ccParams);
        checkCityButton.setText(context.getResources().getString(R.string.checkCity));
        checkCityButton.setTextColor(Color.WHITE);
        checkCityButton.setGravity(Gravity.CENTER);
        checkLayout.addView(checkCityButton);
        TextStyler.styleText(context, cHeight/20, checkCityButton, false);
        // Set up layout for confirmation buttons

        confirmLayout = new LinearLayout(context);
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(cHeight, iconSize);
        confirmLayout.setLayoutParams(confirmParams);
        confirmLayout.setOrientation(LinearLayout.HORIZONTAL);
        confirmLayout.setGravity(Gravity.CENTER);
        // (iconSize)*7/4 is evaluated left to right: 60*7 = 420, then /4 = 105. For size 800 the
        // confirm row therefore sits at y 445, overlapping the button row at 460; it starts
        // hidden.
        confirmLayout.setY((eHeight) + (iconSize) * 7/4);
        confirmLayout.setVisibility(View.GONE);
        panel.addView(confirmLayout);


        // Set up layout for the "Yes" button
        final RelativeLayout yesLayout = new BorderedLayout(context, themeColor);
        // The yes, spacer and no widths are cHeight/3, cHeight/10 and cHeight/3 (226 + 68 + 226 =
        // 520 for size 800), centered in the cHeight-wide row.
        yesLayout.setLayoutParams(new RelativeLayout.LayoutParams(cHeight / 3, iconSize));
        yesLayout.setBackgroundColor(Color.TRANSPARENT);
        confirmLayout.addView(yesLayout);

        // "Yes" button text view
        TextView yesText = new TextView(context);
        RelativeLayout.LayoutParams yesParams = new RelativeLayout.LayoutParams(cHeight / 3,
                LinearLayout.LayoutParams.MATCH_PARENT);
        yesParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        yesText.setLayoutParams(yesParams);
        yesText.setText(context.getResources().getString(R.string.yes));
        yesText.setTextColor(Color.WHITE);
        yesText.setGravity(Gravity.CENTER);
        TextStyler.styleText(context,cHeight/18, yesText, false);
        yesLayout.addView(yesText);


        // Click listeners go on the text views, each of which fills its bordered frame, rather
        // than on the frames themselves.
        yesText.setOnClickListener(new ConfirmCityListener(prefs));

        View spacer = new RelativeLayout(context);
        spacer.setLayoutParams(new RelativeLayout.LayoutParams(cHeight/10, iconSize));
        spacer.setBackgroundColor(Color.TRANSPARENT);
        confirmLayout.addView(spacer);

        // Set up layout for the "No" button
        final RelativeLayout noLayout = new BorderedLayout(context, themeColor);
        noLayout.setLayoutParams(new RelativeLayout.LayoutParams(cHeight/3, iconSize));
        noLayout.setBackgroundColor(Color.TRANSPARENT);
        confirmLayout.addView(noLayout);

        // "No" button text view
        TextView noText = new TextView(context);
        // noText shares the same LayoutParams object as yesText, so a later change to one view's
        // params also changes the other's.
        noText.setLayoutParams(yesParams);
        noText.setText(context.getResources().getString(R.string.no));
        noText.setTextColor(Color.WHITE);
        noText.setGravity(Gravity.CENTER);
        TextStyler.styleText(context,cHeight/18, noText, false);

        noLayout.addView(noText);
        noText.setOnClickListener(new CancelCityListener());
        // All listeners are attached last, after every static view field above has been assigned.
        checkCityButton.setOnClickListener(new CheckCityListener(context));

        // Set a click listener on the clear button
        clearButton.setOnClickListener(new ClearCityListener());

        // Add a TextWatcher to the search field
        searchField.addTextChangedListener(new CityTextWatcher());


        // Returns the wrapper, not the panel.
        return parent;
    }

}
