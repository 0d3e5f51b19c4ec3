/*
 * Builds the panel shown when an entry's app cannot be found: a titled ColorBackgroundLayout with
 * a message and a row of two BorderedLayout buttons. The change button opens BindAppActivity
 * through ChangeAppListener, and the install button opens a market page through
 * InstallAppListener. The package for that page comes from extra. When extra, or one of its
 * "|"-separated keys, has a category in Launcher.packageCategories, that category picks a fixed
 * replacement package; otherwise extra itself is used. themeColor arrives as an argument rather
 * than being read from Launcher.
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import android.content.Context;
import android.graphics.Color;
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

public class AppNotFoundFactory {

    /**
     * Size 400 gives margin 10, a width (new_size) of 340 and a height of 320, two margins shorter
     * than the width.
     */
    public static RelativeLayout createAppNotFoundView(Context context, int size, String extra, String themeColor) {
        int margin = size / 40;
        int new_size = (size-6*margin);
        int height_new_size = size-8*margin;
        final RelativeLayout mainLayout = new ColorBackgroundLayout(context, themeColor);
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(new_size, height_new_size));
        mainLayout.setBackgroundColor(Color.TRANSPARENT);

        //Panel
        final RelativeLayout mainLayout1 = new ColorBandLayout(context, themeColor);
        // The title band takes a quarter of the panel height, 80 for height 320, and sits at the
        // top.
        RelativeLayout.LayoutParams params1= new RelativeLayout.LayoutParams(new_size, height_new_size/4);
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mainLayout1.setLayoutParams(params1);
        // As in AppMenu, the "#00" prefix makes the band's own background fully transparent.
        mainLayout1.setBackgroundColor(Color.parseColor ("#00" + themeColor));
        mainLayout.addView(mainLayout1);

        //App Name Box
        final TextView textview = new TextView(context);
        final RelativeLayout.LayoutParams lparams11 = new RelativeLayout.LayoutParams(new_size-8*margin, height_new_size/7);
        lparams11.addRule(RelativeLayout.CENTER_IN_PARENT);
        textview.setLayoutParams(lparams11);
        textview.setText(context.getResources().getString(R.string.application_not_found));
        textview.setTextColor(Color.WHITE);
        textview.setGravity(Gravity.CENTER);
        textview.setEllipsize(TextUtils.TruncateAt.END);
        textview.setMaxLines(1);
        textview.setPadding(10, 0, 10, 0);
        mainLayout1.addView(textview);
        TextStyler.styleText(context, new_size/16, textview, false);
        
        //Message Box 
        final TextView textview1 = new TextView(context);
        final  LinearLayout.LayoutParams lparams12 = new LinearLayout.LayoutParams(
            new_size-10*margin, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        textview1.setLayoutParams(lparams12);
        textview1.setText(context.getResources().getString(R.string.messageappnotfnd));
        TextStyler.styleText(context, (new_size)/24, textview1, false);
        
        // The message starts 5 margins in and sits 6 margins above the vertical middle. For margin
        // 10 that is x 50 and y 160 − 60 = 100, with a width of 340 − 100 = 240.
        textview1.setX(5*margin);
        textview1.setY((height_new_size)/2 - 6*margin);
        
        textview1.setTextColor(Color.WHITE);
        textview1.setGravity(Gravity.START);
        textview1.setPadding(20,15,15,15);
        mainLayout.addView(textview1);
        
        //Possible Buttons Layout
        final LinearLayout mainLayout2 = new LinearLayout(context);
        mainLayout2.setLayoutParams(new LinearLayout.LayoutParams(new_size-10*margin,
                                                                  LinearLayout.LayoutParams.WRAP_CONTENT));
        mainLayout2.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout2.setX(5*margin);
        // The button row shares the message's left edge and 240 width, and starts 7.5 margins
        // below the middle: 160 + 75 = 235. The value 15*margin/2 rounds down when margin is odd.
        mainLayout2.setY((height_new_size)/2 + 15*margin/2);
        mainLayout2.setGravity(Gravity.CENTER);
        mainLayout.addView(mainLayout2);
        
        //Change Button
        final RelativeLayout mainLayout3 = new BorderedLayout(context, themeColor);
        // Each button is (new_size − 13 margins)/2 wide, 105 for new_size 340. With the change
        // button's right margin and the install button's left margin, the pair uses 230 of the
        // 240-wide row, and the row's CENTER gravity centers them.
        final LinearLayout.LayoutParams lparams13 = new LinearLayout.LayoutParams(
            (new_size -13*margin)/2, LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams13.setMargins(0,0,margin,0);
        mainLayout3.setLayoutParams(lparams13);
        mainLayout3.setGravity(Gravity.CENTER);
        mainLayout3.setBackgroundColor(Color.TRANSPARENT);
        mainLayout2.addView(mainLayout3);

       
        final TextView changeButton = new TextView(context);
        // The inner text width is computed from size rather than new_size: 200 − 66 = 134 for size
        // 400.
        final LinearLayout.LayoutParams lparams14 = new LinearLayout.LayoutParams(
            (size/2) - (size/6), LinearLayout.LayoutParams.WRAP_CONTENT);
        changeButton.setLayoutParams(lparams14);
        changeButton.setText(R.string.changeApp);
        TextStyler.styleText(context, (new_size)/24, changeButton, false);
        changeButton.setTextColor(Color.WHITE);
        changeButton.setGravity(Gravity.CENTER);
        changeButton.setEllipsize(TextUtils.TruncateAt.END);
        changeButton.setMaxLines(1);
        changeButton.setPadding(10,10,10,10);
        mainLayout3.addView(changeButton);
        mainLayout3.setOnClickListener(new ChangeAppListener(context));
        
        //Install Button
        final RelativeLayout mainLayout4 = new BorderedLayout(context, themeColor);
        final LinearLayout.LayoutParams lparams15 = new LinearLayout.LayoutParams(
            (new_size -13*margin)/2, LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams15.setMargins(margin,0,0,0);
        mainLayout4.setLayoutParams(lparams15);
        mainLayout4.setGravity(Gravity.CENTER);
        mainLayout4.setBackgroundColor(Color.TRANSPARENT);
       
        mainLayout2.addView(mainLayout4);
	
	//Falls back to the given value when no category matches
	String packageName = extra;
	String category = "";
	// With "|" in extra, each part is tried in order, and the first part that is a key in
	// packageCategories supplies the category. For "a|b" where only b is a key, b's category is
	// used.
	if(extra.contains("|")){
	    // The pipe is escaped because split takes a regular expression, where a bare "|" would
	    // split between every character.
	    final String[] appKeys = extra.split("\\|");
	    for(int i =0; i<appKeys.length; i++){
		if(Launcher.packageCategories.containsKey(appKeys[i])){
		    category = Launcher.packageCategories.get(appKeys[i]);
		    break;
		}
	    }
	}
	else if(!extra.contains("|") && extra.contains("##") && Launcher.packageCategories.containsKey(extra)){
	    category = Launcher.packageCategories.get(extra);
	}
	// An empty category, meaning no match, takes the default branch and leaves packageName equal
	// to extra, including an unmatched "|" form.
	switch(category){
		case "phone":
		    packageName = "com.lw.win10dialer";
		    break;
		case "contacts":
		    packageName = "com.lw.idialer";
		    break;
		case "browser":
		    packageName = "com.android.chrome";
		    break;
		case "camera":
		    packageName = "com.google.android.apps.photos.scanner";
		    break;
		case "calculator":
		    packageName = "com.google.android.calculator";
		    break;
		case "calendar":
		    packageName = "com.google.android.calendar";
		    break;
		case "settings":
		    packageName = "com.google.android.apps.enterprise.cpanel";
		    break;
		case "clock":
		    packageName = "com.google.android.deskclock";
		    break;
		case "mail":
		    packageName = "com.google.android.gm";
		    break;
		case "music":
		    packageName = "com.lw.metro.player";
		    break;
		case "messaging":
		    packageName = "com.google.android.apps.messaging";
		    break;
		// These three categories fall through to one shared replacement package.
		case "downloads":
		case "file_manager":
		case "gallery":
		    packageName = "com.lw.filemanager";
		    break;
		default:
		    break;
	}
        final TextView installButton = new TextView(context);
        final LinearLayout.LayoutParams lparams16 = new LinearLayout.LayoutParams(
            (size/2) - (size/6), LinearLayout.LayoutParams.WRAP_CONTENT);
        installButton.setLayoutParams(lparams16);
        installButton.setText(context.getResources().getString(R.string.installApp));
        TextStyler.styleText(context, (new_size)/24, installButton, false);
        installButton.setTextColor(Color.WHITE);
        installButton.setGravity(Gravity.CENTER);
        installButton.setEllipsize(TextUtils.TruncateAt.END);
        installButton.setMaxLines(1);
        installButton.setPadding(10,10,10,10);
        mainLayout4.addView(installButton);
        // The package name is handed over when the panel is built, so a later change to
        // packageCategories does not alter an existing panel.
        mainLayout4.setOnClickListener(new InstallAppListener(context, packageName));
        
        return mainLayout;
    }
}
