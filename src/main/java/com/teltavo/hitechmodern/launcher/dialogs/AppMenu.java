/*
 * Builds the per-app options panel: a square ColorBackgroundLayout holding a top ColorBandLayout
 * with the app label, and three stacked BorderedLayout buttons for uninstall, hide and app
 * details. createAppMenu splits extra on "##" and hands the pieces to UninstallListener and
 * AppInfoListener, which read index 1 as the package name. HiddenAppsListener gets the whole extra
 * string. Every size and position comes from the size argument through integer division.
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.hitechmodern.launcher.Launcher;
import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;
import com.teltavo.hitechmodern.launcher.customviews.ColorBackgroundLayout;
import com.teltavo.hitechmodern.launcher.customviews.ColorBandLayout;

/**
 * AppMenu builds the options panel for an application:
 * <ul>
 *     <li>Uninstalling an application</li>
 *     <li>Hiding an application</li>
 *     <li>Opening the application's details</li>
 * </ul>
 */
public class AppMenu {

    /**
     * Opens the system app details screen. The data URI names the package to show.
     */
    static void openAppDetails(String packageName, Context context){
        Intent intent=new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:"+packageName));
        context.startActivity(intent);
    }

    /**
     * Returns the panel without attaching it to a parent. For example, size 400 gives margin 10
     * and new_size 340, which is both the width and the height of the square.
     */
    public static RelativeLayout createAppMenu(Context context, int size, String label_value, String extra) {
        int margin = size / 40;
        int new_size = (size-6*margin);
        final RelativeLayout mainLayout = new ColorBackgroundLayout(context, Launcher.themeColor);
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(new_size, new_size));
        mainLayout.setBackgroundColor(Color.TRANSPARENT);

        //Panel
        final RelativeLayout mainLayout1 = new ColorBandLayout(context, Launcher.themeColor);
        // The band spans the full width and a quarter of the height, 85 for new_size 340. With
        // only CENTER_HORIZONTAL set, it sits at the top of the square.
        RelativeLayout.LayoutParams params1= new RelativeLayout.LayoutParams(new_size, new_size/4);
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mainLayout1.setLayoutParams(params1);
        // The "#00" prefix gives the color an alpha of zero when themeColor holds six hex digits,
        // so the band's own background is fully transparent.
        mainLayout1.setBackgroundColor(Color.parseColor ("#00" + Launcher.themeColor));
        mainLayout.addView(mainLayout1);

        // UninstallListener reads index 1 directly, so extra must contain "##" followed by the
        // package name.
        final String[] parts = extra.split("##");

        //App Name Box
        final TextView textview = new TextView(context);
        // The label box is 8 margins narrower than the panel and a seventh of its height, 260 by
        // 48 for new_size 340. A long label is cut to one line with an ellipsis.
        final RelativeLayout.LayoutParams lparams11 = new RelativeLayout.LayoutParams(new_size-8*margin, new_size/7);
        lparams11.addRule(RelativeLayout.CENTER_IN_PARENT);
        textview.setLayoutParams(lparams11);
        textview.setText(label_value);
        textview.setTextColor(Color.WHITE);
        textview.setEllipsize(TextUtils.TruncateAt.END);
        textview.setMaxLines(1);
        textview.setGravity(Gravity.CENTER);
        mainLayout1.addView(textview);
        TextStyler.styleText(context, new_size/16, textview, false);

      //Uninstall
        final RelativeLayout mainLayout2 = new BorderedLayout(context, Launcher.themeColor);
        // Each button is new_size/2 + new_size/8 wide and a sixth of that plus half a margin tall.
        // For new_size 340 that is 170 + 42 = 212 wide and 212/6 + 5 = 40 tall. The hide and info
        // buttons repeat this formula.
        RelativeLayout.LayoutParams params2= new RelativeLayout.LayoutParams(new_size/2 + new_size/8, (new_size/2+new_size/8) / 6+margin/2);
        mainLayout2.setLayoutParams(params2);
        mainLayout2.setBackgroundColor(Color.TRANSPARENT);
        // Centers the button horizontally: 170 − 212/2 = 64, the same for all three buttons.
        mainLayout2.setX((new_size / 2) - ((new_size / 2  + new_size / 8)/ 2));
        // Puts the button's bottom half a height above the middle: 170 − 40 − 20 = 110, just below
        // the band, which ends at 85.
        mainLayout2.setY((new_size / 2) - ((new_size / 2 + new_size / 8)/ 6+margin/2) -((new_size / 2 + new_size / 8)/ 6+margin/2)/2);
        mainLayout.addView(mainLayout2);

        final TextView uninstallButton = new TextView(context);
        final RelativeLayout.LayoutParams lparams12 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lparams12.addRule(RelativeLayout.CENTER_IN_PARENT);
        uninstallButton.setLayoutParams(lparams12);
        uninstallButton.setText(context.getResources().getString(R.string.uninstallApp));
        uninstallButton.setTextColor(Color.WHITE);
        uninstallButton.setGravity(Gravity.CENTER);
        mainLayout2.addView(uninstallButton);
        uninstallButton.setEllipsize(TextUtils.TruncateAt.END);
        uninstallButton.setMaxLines(1);
        TextStyler.styleText(context, new_size/20, uninstallButton, false);
        mainLayout2.setOnClickListener(new UninstallListener(parts, context));

        //Hide
        final RelativeLayout mainLayout3 = new BorderedLayout(context, Launcher.themeColor);
        RelativeLayout.LayoutParams params3= new RelativeLayout.LayoutParams(new_size/2 + new_size/8, (new_size/2+new_size/8) / 6+margin/2);
        mainLayout3.setLayoutParams(params3);
        mainLayout3.setBackgroundColor(Color.TRANSPARENT);
        mainLayout.addView(mainLayout3);
        mainLayout3.setX((new_size / 2) - ((new_size / 2 + new_size / 8)/ 2));
        // Places hide at the middle plus 3/4 of a height minus half a height: 170 + 30 − 20 = 180,
        // which leaves a 30 pixel gap under uninstall.
        mainLayout3.setY((new_size / 2) + ((new_size / 2 + new_size / 8)/ 6+margin/2)*3/4 - ((new_size / 2 + new_size / 8)/ 6+margin/2)/2);

        final TextView hideButton = new TextView(context);
        final RelativeLayout.LayoutParams lparams13 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lparams13.addRule(RelativeLayout.CENTER_IN_PARENT);
        hideButton.setLayoutParams(lparams13);
        hideButton.setText(context.getResources().getString(R.string.hiddenApps));
        hideButton.setTextColor(Color.WHITE);
        hideButton.setGravity(Gravity.CENTER);
        hideButton.setEllipsize(TextUtils.TruncateAt.END);
        hideButton.setMaxLines(1);
        mainLayout3.addView(hideButton);
        TextStyler.styleText(context, new_size/20, hideButton, false);
        // Unlike the other two buttons, hide receives the unsplit extra string, and that whole
        // string is what gets stored as the locked app.
        mainLayout3.setOnClickListener(new HiddenAppsListener(context, extra));

        //Info
        final RelativeLayout mainLayout4 = new BorderedLayout(context, Launcher.themeColor);
        RelativeLayout.LayoutParams params4= new RelativeLayout.LayoutParams(new_size/2 + new_size/8, (new_size/2+new_size/8) / 6+margin/2);
        mainLayout4.setLayoutParams(params4);
        mainLayout4.setBackgroundColor(Color.TRANSPARENT);
        mainLayout.addView(mainLayout4);
        mainLayout4.setX((new_size / 2) - ((new_size / 2 + new_size / 8)/ 2));
        // Places info at the middle plus 5/2 heights minus half a height: 170 + 100 − 20 = 250, so
        // its bottom at 290 stays inside the 340 square.
        mainLayout4.setY((new_size / 2) + ((new_size / 2 + new_size / 8)/ 6+margin/2)*5/2 - ((new_size / 2 + new_size / 8)/ 6+margin/2)/2);

        final TextView infoButton = new TextView(context);
        final RelativeLayout.LayoutParams lparams14 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        lparams14.addRule(RelativeLayout.CENTER_IN_PARENT);
        infoButton.setLayoutParams(lparams14);
        infoButton.setText(context.getResources().getString(R.string.appInfo));
        infoButton.setTextColor(Color.WHITE);
        infoButton.setGravity(Gravity.CENTER);
        infoButton.setEllipsize(TextUtils.TruncateAt.END);
        infoButton.setMaxLines(1);
        mainLayout4.addView(infoButton);
        TextStyler.styleText(context, new_size/20, infoButton, false);
        mainLayout4.setOnClickListener(new AppInfoListener(parts, context));

        return mainLayout;
    }
}
