/*
 * Builds, in code, a full-size overlay that holds a white rounded card with two rows, grid view
 * and list view, each followed by a check circle. Only the circle for the type stored under
 * LIST_SELECTED_TYPE is shown. Tapping the root goes to ClosePopupListener, while tapping a row's
 * label goes to GridTypeListener or ListTypeListener. Sizes come partly from the width and height
 * passed in and partly from Launcher's static screen size. The selected type is read from
 * Launcher.preferences, so those statics must be set before createLayout runs.
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.hitechmodern.launcher.Launcher;
import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;

public class ParentFragment
{

    /**
     * Returns the root for the caller to attach. With width 1080 and height 1920, unit is 27, and
     * the card is 540 wide at x 540 and y 192. Each circle is 72 square and holds a 54-square
     * check mark.
     */
    public static RelativeLayout createLayout(Context context, int width, int height, SharedPreferences preferences, String themeColor) {
        RelativeLayout mainLayout;
        LinearLayout.LayoutParams params;
        GradientDrawable background;
        LinearLayout dialogContainer;
        LinearLayout.LayoutParams margin;
        int unit = width/40;

        mainLayout=new RelativeLayout(context);
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        // The root spans the full width and height passed in, so taps that reach it close the
        // popup.
        mainLayout.setOnClickListener(new ClosePopupListener());

        int dialogWidth = width/2;
        dialogContainer=new LinearLayout(context);
        dialogContainer.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialogContainer.setOrientation(LinearLayout.VERTICAL);
        dialogContainer.setBackgroundColor(Color.WHITE);
        // Setting x to the card's own width puts its left edge at the root's midpoint, so the card
        // fills the right half.
        dialogContainer.setX(dialogWidth);
        int dialogY = height/10;
        dialogContainer.setY(dialogY);
        mainLayout.addView(dialogContainer);

        // This rounded drawable replaces the plain white background color set on the card just
        // above.
        background=new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(Color.WHITE);
        background.setStroke(0, Color.WHITE);
        background.setCornerRadius(20);
        dialogContainer.setBackgroundDrawable(background);



        LinearLayout linearLayout=new LinearLayout(context);
        // Row height uses Launcher.screenHeight/12 rather than the height argument, so rows follow
        // the screen, not the overlay.
        LinearLayout.LayoutParams params1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Launcher.screenHeight/12);
        linearLayout.setLayoutParams(params1);
        dialogContainer.addView(linearLayout);

        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);



        TextView textView1=new TextView(context);
        // Weight 1 lets the label take whatever row width remains after the fixed-size circle.
        params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,Launcher.screenHeight/12,1);
        textView1.setLayoutParams(params);
        textView1.setText(context.getResources().getString(R.string.gridView));
        textView1.setTextColor(Color.DKGRAY);
        textView1.setEllipsize(TextUtils.TruncateAt.END);
        textView1.setMaxLines(1);
        textView1.setGravity(Gravity.CENTER);
        TextStyler.styleText(context,Launcher.screenWidth/22,textView1,false);

        linearLayout.addView(textView1);
        textView1.setOnClickListener(new GridTypeListener(context));

        RelativeLayout gridCheckCircle=new RelativeLayout(context);
        // The circle is width/15 square and the mark inside it is width/20, so the mark sits
        // inset. The right margin of unit keeps the circle off the card edge.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(width/15,width/15);
        layoutParams.setMargins(0,10,unit,0);
        gridCheckCircle.setLayoutParams(layoutParams);
        gridCheckCircle.setGravity(Gravity.CENTER);
        linearLayout.addView(gridCheckCircle);

        GradientDrawable gradientDrawable=new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setStroke(1, Color.BLACK);
        gridCheckCircle.setBackgroundDrawable(gradientDrawable);
        ImageView gridCheckMark=new ImageView(context);
        gridCheckMark.setLayoutParams(new RelativeLayout.LayoutParams(width/20,width/20));
        gridCheckMark.setImageResource(R.drawable.right_black);
        gridCheckCircle.addView(gridCheckMark);


        LinearLayout container1 = new LinearLayout(context);
        container1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Launcher.screenHeight / 12));
        dialogContainer.addView(container1);
        container1.setOrientation(LinearLayout.HORIZONTAL);
        container1.setGravity(Gravity.CENTER_VERTICAL);

        TextView textView2 = new TextView(context);
        margin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Launcher.screenHeight / 12, 1);
        textView2.setLayoutParams(margin);
        margin.setMargins(5, 5, 5,5);
        textView2.setText(context.getResources().getString(R.string.listView));
        textView2.setTextColor(Color.DKGRAY);
        textView2.setGravity(Gravity.CENTER);
        textView2.setPadding(0, 20, 10, 10);
        TextStyler.styleText(context, Launcher.screenWidth / 22, textView2, false);
        container1.addView(textView2);
        textView2.setOnClickListener(new ListTypeListener(context));

        RelativeLayout listCheckCircle=new RelativeLayout(context);
        margin=new LinearLayout.LayoutParams(width/15,width/15);
        margin.setMargins(0,0,unit,0);
        listCheckCircle.setLayoutParams(margin);
        listCheckCircle.setGravity(Gravity.CENTER);
        container1.addView(listCheckCircle);

        // A missing value defaults to GRID_TYPE, and any stored value other than GRID_TYPE shows
        // the list circle. INVISIBLE rather than GONE keeps the hidden circle's space, so both
        // labels keep the same width.
        String type = Launcher.preferences.getString("LIST_SELECTED_TYPE", "GRID_TYPE");
        if(type.equals("GRID_TYPE"))
        {
            gridCheckCircle.setVisibility(View.VISIBLE);
            listCheckCircle.setVisibility(View.INVISIBLE);
        }
        else
        {
            listCheckCircle.setVisibility(View.VISIBLE);
            gridCheckCircle.setVisibility(View.INVISIBLE);
        }
        // The list circle gets its own GradientDrawable instance instead of sharing the grid one,
        // because views that share a drawable also share its state.
        GradientDrawable circleShape = new GradientDrawable();
        circleShape.setShape(GradientDrawable.OVAL);
        circleShape.setColor(Color.WHITE);
        circleShape.setStroke(1, Color.BLACK);
        listCheckCircle.setBackgroundDrawable(circleShape);
        ImageView listCheckMark = new ImageView(context);
        listCheckMark.setLayoutParams(new RelativeLayout.LayoutParams(width / 20, width / 20));
        listCheckMark.setImageResource(R.drawable.right_black);
        listCheckCircle.addView(listCheckMark);




        return mainLayout;

    }
}
