/*
 * Builds the prompt that asks the user to make this app the default home screen, and opens the
 * system home chooser. buildDefaultLauncherPanel derives every size from one unit, a fortieth of
 * the screen width. It stacks a themed button, a message and a yes/no row in a vertical
 * LinearLayout inside a ColorBackgroundLayout, which it returns. The yes wrapper's
 * ChooserClickListener calls launchHomeChooser and hides LauncherConstants.overlayLayout. The no
 * wrapper's DismissDefaultPromptListener saves the prompt state and hides the same overlay.
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.hitechmodern.launcher.Launcher;
import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;
import com.teltavo.hitechmodern.launcher.customviews.ColorBackgroundLayout;
import com.teltavo.hitechmodern.launcher.customviews.ColorBandLayout;

public class DefaultLauncherDialogs {
    /**
     * MAIN plus HOME brings up the system home chooser when no default home app is set.
     * FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity.
     */
    static void launchHomeChooser(Context context) {
        Log.d("ContentValues", "launchAppChooser()");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * themeColor must be six hex digits without '#', because it is prefixed with alpha bytes or
     * '#' for Color.parseColor, which throws on bad input. With screenWidth 1080 the unit is 27,
     * the panel is 918 wide (three units off each side of the screen) and halfWidth is 459.
     */
    public static RelativeLayout buildDefaultLauncherPanel(final Context context, final SharedPreferences sharedPreferences, int screenWidth, String themeColor) {
        int unit = screenWidth / 40;
        int panelWidth = screenWidth - (unit * 6);
        int halfWidth = panelWidth / 2;

        // Create main background layout
        RelativeLayout background = new ColorBackgroundLayout(context, themeColor);
        background.setLayoutParams(new RelativeLayout.LayoutParams(panelWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));
        background.setBackgroundColor(Color.parseColor("#99" + Launcher.themeColor));

        // Create content container
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(panelWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        background.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER);

        // Header band
        RelativeLayout headerBand = new ColorBandLayout(context, themeColor);
        RelativeLayout.LayoutParams bandParams = new RelativeLayout.LayoutParams(panelWidth, (halfWidth / 3) + (halfWidth / 10));
        bandParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        headerBand.setLayoutParams(bandParams);
        headerBand.setBackgroundColor(Color.parseColor("#00"  + themeColor));

        // Primary action button
        TextView makeDefaultButton = new TextView(context);
        // With a 918 panel the button is 857 wide (918 less 918/15 = 61) and 114 tall (459/4).
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams((panelWidth - (panelWidth / 15)), (halfWidth / 4));
        makeDefaultButton.setLayoutParams(buttonParams);
        // Margins set after setLayoutParams still apply, because the view keeps this same params
        // object and has not been laid out yet.
        buttonParams.setMargins(0, unit * 2, 0, 0);
        makeDefaultButton.setText(context.getResources().getString(R.string.make_default_launcher));
        // The text size passed is panelWidth/16, which is 57 for a 918 panel.
        TextStyler.styleText(context, panelWidth / 16, makeDefaultButton, false);
        makeDefaultButton.setTextColor(Color.WHITE);
        makeDefaultButton.setGravity(Gravity.CENTER);
        contentLayout.addView(makeDefaultButton);

        GradientDrawable buttonBg = new GradientDrawable();
        buttonBg.setShape(GradientDrawable.RECTANGLE);
        // The fill takes the theme color with a 4d alpha prefix, so it is translucent, while the
        // 1-pixel stroke uses the same color fully opaque.
        buttonBg.setColor(Color.parseColor("#4d"  + themeColor));
        buttonBg.setStroke(1, Color.parseColor("#"  + themeColor));
        makeDefaultButton.setBackgroundDrawable(buttonBg);

        // Description text
        TextView descriptionText = new TextView(context);
        // Six units narrower than the panel, 756 for 918, with 20/15 px padding inside.
        LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(panelWidth - (unit * 6), LinearLayout.LayoutParams.WRAP_CONTENT);
        descriptionText.setLayoutParams(descParams);
        descParams.setMargins(0, unit * 2, 0, 0);
        descriptionText.setText(context.getResources().getString(R.string.make_default_msg));
        // This size reads the static Launcher.screenWidth, not the screenWidth argument; with 1080
        // it is 45.
        TextStyler.styleText(context, Launcher.screenWidth / 24, descriptionText, false);
        descriptionText.setTextColor(Color.WHITE);
        descriptionText.setGravity(Gravity.CENTER);
        descriptionText.setPadding(20, 15, 15, 15);
        contentLayout.addView(descriptionText);

        // Button container
        LinearLayout buttonsContainer = new LinearLayout(context);
        // The row is ten units narrower than the panel, 648 for 918. The two 283-wide buttons,
        // each with one unit of margin on its inner side, take 620 of it.
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(panelWidth - (unit * 10), LinearLayout.LayoutParams.WRAP_CONTENT);
        containerParams.setMargins(0, unit * 2, 0, unit * 2);
        buttonsContainer.setLayoutParams(containerParams);
        buttonsContainer.setOrientation(LinearLayout.HORIZONTAL);
        buttonsContainer.setGravity(Gravity.CENTER);
        contentLayout.addView(buttonsContainer);

        // Confirm button
        LinearLayout buttonCenterWrapper = new LinearLayout(context);
        // (918 - 13*27) / 2 = 283 for a 918 panel; integer division drops the odd pixel.
        int buttonWidth = (panelWidth - (unit * 13)) / 2;
        LinearLayout.LayoutParams centerWrapperParams = new LinearLayout.LayoutParams(buttonWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        centerWrapperParams.setMargins(0, 0, unit, 0);
        buttonCenterWrapper.setLayoutParams(centerWrapperParams);
        buttonCenterWrapper.setOrientation(LinearLayout.HORIZONTAL);
        buttonCenterWrapper.setGravity(Gravity.CENTER);
        buttonsContainer.addView(buttonCenterWrapper);

        GradientDrawable confirmBg = new GradientDrawable();
        confirmBg.setShape(GradientDrawable.RECTANGLE);
        confirmBg.setColor(Color.WHITE);
        confirmBg.setStroke(0, Color.WHITE);
        confirmBg.setCornerRadius(20.0f);

        // The bordered frame is the visible button, and its WRAP_CONTENT height comes from the
        // label inside it.
        RelativeLayout confirmButtonBg = new BorderedLayout(context, themeColor);
        confirmButtonBg.setLayoutParams(new LinearLayout.LayoutParams(buttonWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        confirmButtonBg.setGravity(Gravity.CENTER);
        confirmButtonBg.setBackgroundColor(Color.TRANSPARENT);
        buttonCenterWrapper.addView(confirmButtonBg);

        TextView confirmText = new TextView(context);
        confirmText.setLayoutParams(new LinearLayout.LayoutParams((screenWidth / 2) - (screenWidth / 6), LinearLayout.LayoutParams.WRAP_CONTENT));
        confirmText.setText(context.getResources().getString(R.string.yes));
        TextStyler.styleText(context, Launcher.screenWidth / 24, confirmText, false);
        confirmText.setTextColor(Color.WHITE);
        confirmText.setGravity(Gravity.CENTER);
        confirmText.setPadding(10, 5, 10, 5);
        confirmButtonBg.addView(confirmText);

        // The listener sits on the wrapper. The frame and label inside have no click handlers, so
        // taps on them reach this wrapper.
        buttonCenterWrapper.setOnClickListener(new ChooserClickListener(context));

        // Cancel button
        LinearLayout cancelCenterWrapper = new LinearLayout(context);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(buttonWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        cancelParams.setMargins(unit, 0, 0, 0);
        cancelCenterWrapper.setLayoutParams(cancelParams);
        cancelCenterWrapper.setOrientation(LinearLayout.HORIZONTAL);
        cancelCenterWrapper.setGravity(Gravity.CENTER);
        buttonsContainer.addView(cancelCenterWrapper);

        GradientDrawable cancelBg = new GradientDrawable();
        cancelBg.setShape(GradientDrawable.RECTANGLE);
        cancelBg.setColor(Color.WHITE);
        cancelBg.setStroke(0, Color.WHITE);
        cancelBg.setCornerRadius(20.0f);

        RelativeLayout cancelButtonBg = new BorderedLayout(context, themeColor);
        cancelButtonBg.setLayoutParams(new LinearLayout.LayoutParams(buttonWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        cancelButtonBg.setGravity(Gravity.CENTER);
        cancelButtonBg.setBackgroundColor(Color.TRANSPARENT);
        cancelCenterWrapper.addView(cancelButtonBg);

        TextView cancelText = new TextView(context);
        cancelText.setLayoutParams(new LinearLayout.LayoutParams((screenWidth / 2) - (screenWidth / 6), LinearLayout.LayoutParams.WRAP_CONTENT));
        cancelText.setText(context.getResources().getString(R.string.no));
        TextStyler.styleText(context, Launcher.screenWidth / 24, cancelText, false);
        cancelText.setTextColor(Color.WHITE);
        cancelText.setGravity(Gravity.CENTER);
        cancelText.setPadding(10, 5, 10, 5);
        cancelButtonBg.addView(cancelText);

        // Same arrangement as the confirm side: the wrapper takes the taps for its frame and
        // label.
        cancelCenterWrapper.setOnClickListener(new DismissDefaultPromptListener(sharedPreferences));

        // Footer
        LinearLayout footerContainer = new LinearLayout(context);
        // An empty vertical container, added last at full panel width.
        footerContainer.setLayoutParams(new LinearLayout.LayoutParams(panelWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        footerContainer.setPadding(0, 0, 0, 0);
        footerContainer.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(footerContainer);

        // The returned view is not attached to any parent here; the caller adds it.
        return background;
    }
}
