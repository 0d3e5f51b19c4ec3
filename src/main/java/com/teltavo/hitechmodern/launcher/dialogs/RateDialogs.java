/*
 * Builds the rate-the-app panel and opens the app's store page. createRateLayout lays out a panel
 * with a title band, a message text and a horizontal row of two bordered buttons. Every size comes
 * from availableHeight through a unit of one fortieth. The first button gets a DismissListener,
 * and the second gets a PrefsUpdateListener over the given preferences. openMarketPage stands
 * apart: it starts a view intent for this launcher's store page and records an event only when
 * that start succeeds.
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.hitechmodern.launcher.Launcher;
import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;
import com.teltavo.hitechmodern.launcher.customviews.ColorBackgroundLayout;
import com.teltavo.hitechmodern.launcher.customviews.ColorBandLayout;

public class RateDialogs {
    /**
     * color must be six hex digits without '#'. It is parsed as both "#00"+color and "#"+color,
     * and Color.parseColor throws IllegalArgumentException on anything else.
     */
    public static RelativeLayout createRateLayout(Context context, SharedPreferences preferences, int availableHeight, String color) {
        int unitHeight = availableHeight/40;
        int newAvailableWidth = availableHeight - unitHeight*6;
        // The height loses 12 units here, against 6 for the width. At availableHeight 800,
        // unitHeight 20 gives a panel 680 wide by 560 tall.
        int newAvailableHeight = availableHeight - unitHeight*12;

        RelativeLayout layout = new ColorBackgroundLayout(context, color);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(newAvailableWidth, newAvailableHeight));
        layout.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout titleBand = new ColorBandLayout(context, color);
        RelativeLayout.LayoutParams titleBandParams = new RelativeLayout.LayoutParams(newAvailableWidth, newAvailableHeight/4);
        titleBandParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        titleBand.setLayoutParams(titleBandParams);
        // Alpha "00" leaves the band's background color fully transparent.
        titleBand.setBackgroundColor(Color.parseColor("#00" + color));

        layout.addView(titleBand);

        TextView textView = new TextView(context);

        // Title text is inset 4 units on each side of the band width, giving 680-160=520. It is a
        // seventh of the panel height tall, 560/7=80, inside a band 560/4=140 tall.
        RelativeLayout.LayoutParams txtParams = new RelativeLayout.LayoutParams(newAvailableWidth-2*4*unitHeight, newAvailableHeight/7);
        txtParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(txtParams);
        textView.setText(context.getResources().getString(R.string.rateUs));
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        // Title size follows the width (680/16=42). The message and button labels below use
        // availableHeight/24 instead (33 at 800).
        TextStyler.styleText(context, newAvailableWidth/16, textView, false);
        titleBand.addView(textView);

        GradientDrawable border = new GradientDrawable();
        border.setShape(GradientDrawable.RECTANGLE);
        border.setColor(Color.TRANSPARENT); //inside of rectangle
        border.setStroke(unitHeight/4, Color.parseColor("#" + color)); //border
        border.setCornerRadius(0);

        TextView rateTextView = new TextView(context);
        LinearLayout.LayoutParams rateTextParams = new LinearLayout.LayoutParams(newAvailableWidth-10*unitHeight, LinearLayout.LayoutParams.WRAP_CONTENT);
        rateTextView.setLayoutParams(rateTextParams);
        rateTextView.setText(context.getResources().getString(R.string.rateOurApp));
        TextStyler.styleText(context, availableHeight/24, rateTextView, false);
        rateTextView.setX(unitHeight*5);
        // Message and button row sit 5.5 units either side of the vertical middle: 280-110=170 and
        // 280+110=390 at height 800. Both are offset 5 units (100) from the left.
        rateTextView.setY(newAvailableHeight/2-unitHeight*11/2);
        rateTextView.setTextColor(Color.WHITE);
        rateTextView.setGravity(Gravity.START);
        rateTextView.setPadding(20, 15, 15, 15);
        layout.addView(rateTextView);

        LinearLayout buttonsLayout = new LinearLayout(context);
        LinearLayout.LayoutParams buttonsLayoutParams = new LinearLayout.LayoutParams(newAvailableWidth-10*unitHeight, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonsLayout.setLayoutParams(buttonsLayoutParams);
        buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonsLayout.setX(unitHeight*5);
        buttonsLayout.setY(newAvailableHeight/2+unitHeight*11/2);
        buttonsLayout.setGravity(Gravity.CENTER);
        layout.addView(buttonsLayout);


        RelativeLayout rateLayout = new BorderedLayout(context, color);
        // Each button takes half the width left after 13 units: (680-260)/2=210. With a 20-pixel
        // inner margin on each, the pair spans 460 of the row's 480, and the row's center gravity
        // splits the rest.
        LinearLayout.LayoutParams rateLayoutParams = new LinearLayout.LayoutParams((newAvailableWidth-13*unitHeight)/2, LinearLayout.LayoutParams.WRAP_CONTENT);
        rateLayoutParams.setMargins(0,0,unitHeight,0);
        rateLayout.setLayoutParams(rateLayoutParams);
        rateLayout.setGravity(Gravity.CENTER);
        rateLayout.setBackgroundColor(Color.TRANSPARENT);
        buttonsLayout.addView(rateLayout);

        TextView rateButtonView = new TextView(context);
        // txtWidth depends only on availableHeight, not on the button width:
        // 800/2-800/6=400-133=267.
        int txtWidth = (availableHeight/2-availableHeight/6);
        LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(txtWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        rateButtonView.setLayoutParams(lParam);
        rateButtonView.setText(context.getResources().getString(R.string.rateUs));
        TextStyler.styleText(context, availableHeight/24, rateButtonView, false);
        rateButtonView.setTextColor(Color.WHITE);
        rateButtonView.setGravity(Gravity.CENTER);
        rateButtonView.setEllipsize(TextUtils.TruncateAt.END);
        rateButtonView.setMaxLines(1);
        rateButtonView.setPadding(10, 10, 10, 10);
        rateLayout.addView(rateButtonView);
        // The rate button only gets a DismissListener here. openMarketPage is not called from this
        // method.
        rateLayout.setOnClickListener(new DismissListener(context));


        RelativeLayout ignoreLayout = new BorderedLayout(context, color);
        LinearLayout.LayoutParams ignoreLayoutParams = new LinearLayout.LayoutParams((newAvailableWidth-13*unitHeight)/2, LinearLayout.LayoutParams.WRAP_CONTENT);
        ignoreLayoutParams.setMargins(unitHeight,0,0,0);
        ignoreLayout.setLayoutParams(ignoreLayoutParams);
        ignoreLayout.setGravity(Gravity.CENTER);
        ignoreLayout.setBackgroundColor(Color.TRANSPARENT);
        buttonsLayout.addView(ignoreLayout);

        TextView btnView = new TextView(context);
        LinearLayout.LayoutParams bParam = new LinearLayout.LayoutParams(txtWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        btnView.setLayoutParams(bParam);
        btnView.setText(context.getResources().getString(R.string.remindLater));
        TextStyler.styleText(context, availableHeight/24, btnView, false);
        btnView.setTextColor(Color.WHITE);
        btnView.setGravity(Gravity.CENTER);
        btnView.setEllipsize(TextUtils.TruncateAt.END);
        btnView.setMaxLines(1);
        btnView.setPadding(10, 10, 10, 10);
        ignoreLayout.addView(btnView);
        // The remind-later button's listener receives the same preferences passed into this
        // method.
        ignoreLayout.setOnClickListener(new PrefsUpdateListener(preferences));

        LinearLayout fLayout = new LinearLayout(context);
        LinearLayout.LayoutParams fLParams = new LinearLayout.LayoutParams(newAvailableWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        fLayout.setLayoutParams(fLParams);
        fLayout.setPadding(0, 0, 0, 0);
        fLayout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(fLayout);

        return layout;
    }

    /**
     * Any exception from building or starting the intent is caught and dropped. A device with no
     * handler for the market scheme therefore sees no change, and nothing is recorded.
     */
    public static void openMarketPage(Context context) {
        try {
            // The URI points the store's details scheme at this launcher's own package id.
            Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.teltavo.hitechmodern.launcher"));
            context.startActivity(browseIntent);
            // recordEvent runs only if startActivity returns normally. It uses the static
            // Launcher.preferences, not a caller-supplied store.
            TextStyler.recordEvent(0, 3, Launcher.preferences);
        } catch (Exception e) {}
    }
}
