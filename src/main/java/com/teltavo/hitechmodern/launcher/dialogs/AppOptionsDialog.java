/*
 * Builds the options panel for one app: a square layout with a title band showing the app's label,
 * and two bordered buttons stacked below the panel's middle. Every size comes from availableHeight
 * through unitHeight, one fortieth of it. The first button opens BindAppActivity via
 * BindAppClickListener. The second passes the package from TextStyler.resolvePackage to
 * AppActionClickListener. Both listeners hide LauncherConstants.overlayLayout after acting.
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;
import com.teltavo.hitechmodern.launcher.customviews.ColorBackgroundLayout;
import com.teltavo.hitechmodern.launcher.customviews.ColorBandLayout;

public class AppOptionsDialog {

    /**
     * color must be six hex digits without '#'. It is parsed with "#00" and "#" prefixes, and
     * Color.parseColor throws IllegalArgumentException on anything else.
     */
    public static RelativeLayout createAppOptionsLayout(Context context, int availableHeight, String color, String label, String packageName) {
        // With availableHeight 800, unitHeight is 20 and both side lengths are 800-120=680, so the
        // panel is a 680 by 680 square. Heights under 40 give unitHeight 0 and no margin at all.
        int unitHeight = availableHeight/40;
        int newAvailableHeight = availableHeight - unitHeight*6;
        int newAvailableWidth = availableHeight - unitHeight*6;

        RelativeLayout layout = new ColorBackgroundLayout(context, color);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(newAvailableHeight, newAvailableWidth));
        layout.setBackgroundColor(Color.TRANSPARENT);

        String appPkgName = TextStyler.resolvePackage(context, packageName);

        RelativeLayout titleBand = new ColorBandLayout(context, color);
        RelativeLayout.LayoutParams titleBandParams = new RelativeLayout.LayoutParams(newAvailableHeight, newAvailableHeight/4);
        titleBandParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        titleBand.setLayoutParams(titleBandParams);
        // The "#00" alpha prefix gives the band a fully transparent background color.
        titleBand.setBackgroundColor(Color.parseColor("#00" + color));

        layout.addView(titleBand);

        TextView textView = new TextView(context);

        // Title text is inset 4 units on each side and centered in the band, which is 680/4=170
        // tall. At 680 it is 680-160=520 wide and 680/7=97 tall, cut to one line with an ellipsis.
        RelativeLayout.LayoutParams txtParams = new RelativeLayout.LayoutParams(newAvailableHeight-2*4*unitHeight, newAvailableHeight/7);
        txtParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(txtParams);
        textView.setText(label);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        TextStyler.styleText(context, newAvailableHeight/16, textView, false);
        titleBand.addView(textView);

        GradientDrawable border = new GradientDrawable();
        border.setShape(GradientDrawable.RECTANGLE);
        border.setColor(Color.TRANSPARENT); //inside of rectangle
        border.setStroke(unitHeight/4, Color.parseColor("#" + color)); //border
        border.setCornerRadius(0);

        // Both buttons share one size and are centered horizontally
        int halfSize = newAvailableHeight/2;
        // At 680: halfSize is 340, buttonWidth is 85+340=425, and buttonHeight is 425/6+10=80.
        int buttonWidth = newAvailableHeight/8+halfSize;
        int buttonHeight = buttonWidth/6+unitHeight/2;

        RelativeLayout changeAppLayout = new BorderedLayout(context, color);
        RelativeLayout.LayoutParams changeAppLayoutParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        changeAppLayout.setLayoutParams(changeAppLayoutParams);
        changeAppLayout.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(changeAppLayout);
        // Centering is done by hand with setX, since no layout rule is set. 340-212=128 leaves 128
        // pixels left and 127 right of the 425-wide button, because of integer division.
        float buttonX = halfSize-buttonWidth/2;
        changeAppLayout.setX(buttonX);
        // The change button starts a twelfth of the panel above the middle, 340-56=284, and so
        // spans down to 364.
        changeAppLayout.setY(halfSize-newAvailableHeight/12);

        TextView changeButtonView = new TextView(context);
        RelativeLayout.LayoutParams changeButtonViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        changeButtonViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        changeButtonView.setLayoutParams(changeButtonViewParams);
        changeButtonView.setText(context.getResources().getString(R.string.changeApp));
        changeButtonView.setTextColor(Color.WHITE);
        changeButtonView.setGravity(Gravity.CENTER);
        changeButtonView.setEllipsize(TextUtils.TruncateAt.END);
        changeButtonView.setMaxLines(1);
        changeAppLayout.addView(changeButtonView);
        // One size, a twentieth of the panel (34 at 680), is reused for both button labels so they
        // match.
        int buttonTextSize = newAvailableHeight/20;
        TextStyler.styleText(context, buttonTextSize, changeButtonView, false);
        changeAppLayout.setOnClickListener(new BindAppClickListener(context));

        RelativeLayout infoLayout = new BorderedLayout(context, color);
        RelativeLayout.LayoutParams infoLayoutParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        infoLayout.setLayoutParams(infoLayoutParams);
        infoLayout.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(infoLayout);
        infoLayout.setX(buttonX);
        // The info button's top is the middle plus one and a half button heights: 340+80+40=460.
        // That leaves a 96-pixel gap below the change button's bottom at 364.
        infoLayout.setY(buttonHeight+buttonHeight/2+halfSize);

        TextView infoButtonView = new TextView(context);
        RelativeLayout.LayoutParams infoButtonViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        infoButtonViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        infoButtonView.setLayoutParams(infoButtonViewParams);
        infoButtonView.setText(context.getResources().getString(R.string.appInfo));
        infoButtonView.setTextColor(Color.WHITE);
        infoButtonView.setGravity(Gravity.CENTER);
        infoButtonView.setEllipsize(TextUtils.TruncateAt.END);
        infoButtonView.setMaxLines(1);
        infoLayout.addView(infoButtonView);
        TextStyler.styleText(context, buttonTextSize, infoButtonView, false);
        // This uses appPkgName resolved above, not the raw packageName argument.
        infoLayout.setOnClickListener(new AppActionClickListener(appPkgName, context));

        return layout;
    }
}
