/*
 * Builds, entirely in code, a scrolling screen of numbered wallpaper tiles. onCreate fills the
 * static fields (context, activity, preferences, screen size, padding, theme strings) and then
 * calls createContentView. That method makes a white full-screen root holding a ScrollView over
 * one tall RelativeLayout, adds a centered title, and calls eight helpers that each place one
 * horizontal row at a fixed vertical offset. Each tile pairs a caption with a WallPaperView for
 * one number from 1 to 15 and gets a click listener built with this activity. The static fields
 * must be set before createContentView runs, because every helper reads them.
 */
package com.teltavo.hitechmodern.launcher.otheractivity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;
import com.teltavo.hitechmodern.launcher.customviews.WallPaperView;

/**
 * Activity whose state sits in static fields, so the values belong to the class rather than one
 * instance, and each new onCreate overwrites the previous ones.
 */
public class BackGroundWallpaper extends Activity{
    /**
     * Set to this activity in onCreate and passed to every view constructor and resource lookup,
     * so it must be set before createContentView runs.
     */
    static Context appContext;
    /**
     * Same instance as appContext, exposed publicly and handed to TextStyler.styleActivity once
     * the content view is set.
     */
    static public Activity activity;
    /**
     * Private preferences file that onCreate opens and reads the theme strings from.
     */
    static SharedPreferences prefs;
    /**
     * Display width in pixels from the resource display metrics; sizes, offsets, padding and text
     * sizes are all fractions of it.
     */
    static public int screenWidth;
    /**
     * Display height in pixels; each row is half of it tall, and the scroll content is about four
     * times it.
     */
    static public int screenHeight;
    /**
     * screenWidth / 30 in pixels, for example 36 on a 1080-pixel-wide display, used for the title
     * padding, the caption margins and the inset of each preview.
     */
    static public int padding;
    // theme variables
    static public String themeColor;
    /**
     * Hex color string without a leading '#', read from preferences with "000000" as the default.
     */
    static public String statusBarColor;
    /**
     * Assigned a plain sans-serif normal face in onCreate.
     */
    static public Typeface typeface;

    /**
     * Returns the root view for setContentView: a white RelativeLayout of exactly screenWidth by
     * screenHeight, with a ScrollView filling its width and a fixed-size inner RelativeLayout that
     * holds the title and all rows.
     */
    private RelativeLayout createContentView() {
        // The root is sized from the stored pixel values rather than MATCH_PARENT, so screenWidth
        // and screenHeight must already be set.
        RelativeLayout contentView = new RelativeLayout(appContext);
        contentView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
        contentView.setBackgroundColor(Color.WHITE);
        ScrollView scrollView = new ScrollView(appContext);
        // The ScrollView matches the root's width and wraps its single child in height; a
        // ScrollView accepts only one direct child, so every row goes into mainLayout instead.
        scrollView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView.addView(scrollView);
        RelativeLayout mainLayout = new RelativeLayout(appContext);
        // Content height is 4h + h/5 because eight rows of h/2 take 4h, and the first row starts
        // w/6 down. For example, at 1080x1920 this gives 7680 + 384 = 8064; the last row starts at
        // 6900, ends at 7860 and so fits.
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth,screenHeight *4 + screenHeight / 5));
        scrollView.addView(mainLayout);
        TextView textView1 = new TextView(appContext);
        // The title wraps its text and is centered horizontally at the top. Rows begin w/6 below
        // the top (180 pixels at width 1080), so the title with its padding has to fit in that
        // band.
        RelativeLayout.LayoutParams textLayoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textView1.setLayoutParams(textLayoutParams1);
        textView1.setText(appContext.getResources().getString(R.string.setWallpaper));textView1.setTextColor(Color.BLACK);
        textView1.setGravity(Gravity.CENTER_VERTICAL);
        textView1.setPadding(padding, padding, padding, padding);
        mainLayout.addView(textView1);
        // Title text size is screenWidth / 15, larger than the captions' screenWidth / 20, for
        // example 72 against 54 at width 1080.
        TextStyler.styleText(appContext,screenWidth / 15,textView1,false);
        // Each helper sets its own Y offset, so the call order changes only the drawing order; the
        // rows sit on their offsets whatever the order.
        addWallpaperPair1_2(mainLayout);
        addWallpaperPair3_4(mainLayout);
        addWallpaperPair5_6(mainLayout);
        addWallpaperPair7_8(mainLayout);
        addWallpaperPair9_10(mainLayout);
        addWallpaperPair11_12(mainLayout);
        addWallpaperPair13_14(mainLayout);
        addWallpaperRow15(mainLayout);
        return contentView;
    }


    /**
     * Seventh row, tiles 13 and 14, at Y = 3h + w/6 (5940 at 1080x1920). It repeats the layout of
     * addWallpaperPair1_2; only the offset and the numbers differ.
     */
    private void addWallpaperPair13_14(RelativeLayout mainLayout) {
        LinearLayout rowLayout = new LinearLayout(appContext);
        rowLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight / 2));
        rowLayout.setX(0);
        rowLayout.setY(screenHeight * 3 + screenWidth / 6);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setBackgroundColor(Color.TRANSPARENT);
        rowLayout.setGravity(Gravity.CENTER);
        mainLayout.addView(rowLayout);

        LinearLayout buttonLayout1 = new LinearLayout(appContext);
        // One params object of w/2 by h/2 is shared by both tiles, so two tiles span the whole row
        // width (540 pixels each at width 1080).
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        buttonLayout1.setLayoutParams(buttonLayoutParams);
        buttonLayout1.setGravity(Gravity.CENTER);
        buttonLayout1.setBackgroundColor(Color.TRANSPARENT);
        buttonLayout1.setOrientation(LinearLayout.VERTICAL);
        rowLayout.addView(buttonLayout1);

        // The whole tile layout, caption and preview together, is the click target. Its listener
        // class number must match the caption number and the WallPaperView index.
        buttonLayout1.setOnClickListener(new WallpaperOption13Listener(this));

        TextView textView1 = new TextView(appContext);
        RelativeLayout.LayoutParams textLayoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView1.setLayoutParams(textLayoutParams1);
        // The top margin is set before the caption is added to its tile, so it applies when the
        // view is added.
        textLayoutParams1.setMargins(0, padding, 0, 0);
        textView1.setText(appContext.getResources().getString(R.string.wallpaper) + "13");
        TextStyler.styleText(appContext,screenWidth / 20,textView1,false);
        // These padding values are raw pixels, not scaled from the padding field, so they stay the
        // same size on every display.
        textView1.setPadding(0, 10, 5, 5);
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextColor(Color.BLACK);
        buttonLayout1.addView(textView1);

        // The second constructor argument picks the wallpaper index, 13 here, and must agree with
        // the caption and the listener.
        RelativeLayout wallpaperImages = new WallPaperView(appContext,13);
        // The preview is the tile size minus two paddings on each axis, for example (540 - 72) x
        // (960 - 72) = 468 x 888 at 1080x1920 with padding 36.
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(screenWidth / 2 - padding *2 , screenHeight/2 - padding*2);
        viewParams.setMargins(0, padding, 0, 0);
        wallpaperImages.setLayoutParams(viewParams);
        wallpaperImages.setBackgroundColor(Color.BLACK);
        buttonLayout1.addView(wallpaperImages);

        LinearLayout buttonLayout2 = new LinearLayout(appContext);
        buttonLayout2.setLayoutParams(buttonLayoutParams);
        buttonLayout2.setGravity(Gravity.CENTER);
        buttonLayout2.setBackgroundColor(Color.TRANSPARENT);
        buttonLayout2.setOrientation(LinearLayout.VERTICAL);
        rowLayout.addView(buttonLayout2);

        // The right tile gets its own listener, built with this activity like the left one.
        buttonLayout2.setOnClickListener(new WallpaperOption14Listener(this));

        TextView textView2 = new TextView(appContext);
        // The left caption's params object is reused here with identical values, so both captions
        // in the row share one width rule and margin.
        textView2.setLayoutParams(textLayoutParams1);
        textLayoutParams1.setMargins(0, padding, 0, 0);
        textView2.setText(appContext.getResources().getString(R.string.wallpaper) + "14");
        TextStyler.styleText(appContext,screenWidth / 20,textView2,false);
        textView2.setPadding(0, 10, 5, 5);
        textView2.setGravity(Gravity.CENTER);
        textView2.setTextColor(Color.BLACK);
        buttonLayout2.addView(textView2);

        RelativeLayout wallpaperImages2 = new WallPaperView(appContext,14);
        // The preview params are shared with the left preview, so both previews in a row get the
        // same size and top margin.
        wallpaperImages2.setLayoutParams(viewParams);
        viewParams.setMargins(0, padding, 0, 0);
        wallpaperImages2.setBackgroundColor(Color.BLACK);
        buttonLayout2.addView(wallpaperImages2);
    }

    /**
     * Eighth and last row, at Y = 7h/2 + w/6 (6900 at 1080x1920), holding only tile 15. The row's
     * center gravity places the single w/2 tile in the middle of the width.
     */
    private void addWallpaperRow15(RelativeLayout mainLayout) {
        LinearLayout rowLayout = new LinearLayout(appContext);
        rowLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight / 2));
        rowLayout.setX(0);
        // The multiplication runs before the division so the offset stays exact for an odd height,
        // for example 1921 * 7 / 2 = 6723.
        rowLayout.setY(screenHeight * 7 / 2 + screenWidth / 6);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setBackgroundColor(Color.TRANSPARENT);
        rowLayout.setGravity(Gravity.CENTER);
        mainLayout.addView(rowLayout);

        LinearLayout buttonLayout1 = new LinearLayout(appContext);
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        buttonLayout1.setLayoutParams(buttonLayoutParams);
        buttonLayout1.setGravity(Gravity.CENTER);
        buttonLayout1.setBackgroundColor(Color.TRANSPARENT);
        buttonLayout1.setOrientation(LinearLayout.VERTICAL);
        rowLayout.addView(buttonLayout1);

        // Tile 15's listener; there is no second tile in this row.
        buttonLayout1.setOnClickListener(new WallpaperOption15Listener(this));

        TextView textView1 = new TextView(appContext);
        RelativeLayout.LayoutParams textLayoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView1.setLayoutParams(textLayoutParams1);
        textLayoutParams1.setMargins(0, padding, 0, 0);
        textView1.setText(appContext.getResources().getString(R.string.wallpaper) + "15");
        TextStyler.styleText(appContext,screenWidth / 20,textView1,false);
        textView1.setPadding(0, 10, 5, 5);
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextColor(Color.BLACK);
        buttonLayout1.addView(textView1);

        // Index 15 matches the caption and the listener above.
        RelativeLayout wallpaperImages = new WallPaperView(appContext,15);
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(screenWidth / 2 - padding * 2, screenHeight / 2 - padding * 2);
        viewParams.setMargins(0, padding, 0, 0);
        wallpaperImages.setLayoutParams(viewParams);
        wallpaperImages.setBackgroundColor(Color.BLACK);
        buttonLayout1.addView(wallpaperImages);
    }

    /**
     * First row, tiles 1 and 2, placed just below the title at Y = w/6 (180 at width 1080). It
     * builds a horizontal row h/2 tall, then for each tile a vertical layout with a caption above
     * a black-backed WallPaperView.
     */
    private void addWallpaperPair1_2(RelativeLayout mainLayout) {
        LinearLayout rowLayout = new LinearLayout(appContext);
        rowLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight / 2));
        rowLayout.setX(0);
        // The position comes from setY, not from RelativeLayout rules, so every row is laid out at
        // the top-left of mainLayout and then moved down by its offset.
        rowLayout.setY(screenWidth / 6);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setBackgroundColor(Color.TRANSPARENT);
        // Center gravity centers the tiles inside the row, which matters only when they do not
        // fill the width.
        rowLayout.setGravity(Gravity.CENTER);
        mainLayout.addView(rowLayout);

        LinearLayout buttonLayout1 = new LinearLayout(appContext);
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        buttonLayout1.setLayoutParams(buttonLayoutParams);
        buttonLayout1.setGravity(Gravity.CENTER);
        buttonLayout1.setBackgroundColor(Color.TRANSPARENT);
        buttonLayout1.setOrientation(LinearLayout.VERTICAL);
        rowLayout.addView(buttonLayout1);

        // The listener takes this activity, so it is created per onCreate and bound to the current
        // instance.
        buttonLayout1.setOnClickListener(new WallpaperOption1Listener(this));

        TextView textView1 = new TextView(appContext);
        // Captions match their tile's width and center their text, so the number sits above the
        // middle of the preview.
        RelativeLayout.LayoutParams textLayoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView1.setLayoutParams(textLayoutParams1);
        textLayoutParams1.setMargins(0, padding, 0, 0);
        // Caption text is the localized "wallpaper" string with the tile number appended directly,
        // with no separator added here.
        textView1.setText(appContext.getResources().getString(R.string.wallpaper) + "1");
        TextStyler.styleText(appContext,screenWidth / 20,textView1,false);
        textView1.setPadding(0, 10, 5, 5);
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextColor(Color.BLACK);
        buttonLayout1.addView(textView1);

        // Index 1 for the left tile; the right tile below uses 2.
        RelativeLayout wallpaperImages = new WallPaperView(appContext,1);
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(screenWidth / 2 - padding * 2, screenHeight / 2 - padding * 2);
        viewParams.setMargins(0, padding, 0, 0);
        wallpaperImages.setLayoutParams(viewParams);
        // Black background under the preview, the same for every tile.
        wallpaperImages.setBackgroundColor(Color.BLACK);
        buttonLayout1.addView(wallpaperImages);

        // The right tile reuses buttonLayoutParams, so both tiles always have the same size.
        LinearLayout buttonLayout2 = new LinearLayout(appContext);
        buttonLayout2.setLayoutParams(buttonLayoutParams);
        buttonLayout2.setGravity(Gravity.CENTER);
        buttonLayout2.setBackgroundColor(Color.TRANSPARENT);
        buttonLayout2.setOrientation(LinearLayout.VERTICAL);
        rowLayout.addView(buttonLayout2);

        buttonLayout2.setOnClickListener(new WallpaperOption2Listener(this));

        TextView textView2 = new TextView(appContext);
        textView2.setLayoutParams(textLayoutParams1);
        textLayoutParams1.setMargins(0, padding, 0, 0);
        textView2.setText(appContext.getResources().getString(R.string.wallpaper) + "2");
        TextStyler.styleText(appContext,screenWidth / 20,textView2,false);
        textView2.setPadding(0, 10, 5, 5);
        textView2.setGravity(Gravity.CENTER);
        textView2.setTextColor(Color.BLACK);
        buttonLayout2.addView(textView2);

        // Index 2 for the right tile of the first row.
        RelativeLayout wallpaperImages2 = new WallPaperView(appContext,2);
        wallpaperImages2.setLayoutParams(viewParams);
        viewParams.setMargins(0, padding, 0, 0);
        wallpaperImages2.setBackgroundColor(Color.BLACK);
        buttonLayout2.addView(wallpaperImages2);
    }

    /**
     * Second row, tiles 3 and 4, at Y = h/2 + w/6, directly below the first row (1140 at
     * 1080x1920).
     */
    private void addWallpaperPair3_4(RelativeLayout mainLayout) {
        LinearLayout rowLayout = new LinearLayout(appContext);
        rowLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight / 2));
        rowLayout.setX(0);
        rowLayout.setY(screenHeight / 2 + screenWidth / 6);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setBackgroundColor(Color.TRANSPARENT);
        rowLayout.setGravity(Gravity.CENTER);
        mainLayout.addView(rowLayout);

        LinearLayout buttonLayout1 = new LinearLayout(appContext);
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        buttonLayout1.setLayoutParams(buttonLayoutParams);
        buttonLayout1.setGravity(Gravity.CENTER);
        buttonLayout1.setBackgroundColor(Color.TRANSPARENT);
        buttonLayout1.setOrientation(LinearLayout.VERTICAL);
        rowLayout.addView(buttonLayout1);

        // Tile 3's listener; the number must match the caption and the WallPaperView index.
        buttonLayout1.setOnClickListener(new WallpaperOption3Listener(this));

        TextView textView1 = new TextView(appContext);
        RelativeLayout.LayoutParams textLayoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView1.setLayoutParams(textLayoutParams1);
        textLayoutParams1.setMargins(0, padding, 0, 0);
        textView1.setText(appContext.getResources().getString(R.string.wallpaper) + "3");
        TextStyler.styleText(appContext,screenWidth / 20,textView1,false);
        textView1.setPadding(0, 10, 5, 5);
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextColor(Color.BLACK);
        buttonLayout1.addView(textView1);

        // Index 3 for the left tile of this row.
        RelativeLayout wallpaperImages = new WallPaperView(appContext,3);
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(screenWidth / 2 - padding * 2, screenHeight / 2 - padding * 2);
        viewParams.setMargins(0, padding, 0, 0);
        wallpaperImages.setLayoutParams(viewParams);
        wallpaperImages.setBackgroundColor(Color.BLACK);
        buttonLayout1.addView(wallpaperImages);

        LinearLayout buttonLayout2 = new LinearLayout(appContext);
        buttonLayout2.setLayoutParams(buttonLayoutParams);
        buttonLayout2.setGravity(Gravity.CENTER);
        buttonLayout2.setBackgroundColor(Color.TRANSPARENT);
        buttonLayout2.setOrientation(LinearLayout.VERTICAL);
        rowLayout.addView(buttonLayout2);

        // Tile 4's listener.
        buttonLayout2.setOnClickListener(new WallpaperOption4Listener(this));

        TextView textView2 = new TextView(appContext);
        textView2.setLayoutParams(textLayoutParams1);
        textLayoutParams1.setMargins(0, padding, 0, 0);
        textView2.setText(appContext.getResources().getString(R.string.wallpaper) + "4");
        TextStyler.styleText(appContext,screenWidth / 20,textView2,false);
        textView2.setPadding(0, 10, 5, 5);
        textView2.setGravity(Gravity.CENTER);
        textView2.setTextColor(Color.BLACK);
        buttonLayout2.addView(textView2);

        // Index 4 for the right tile.
        RelativeLayout wallpaperImages2 = new WallPaperView(appContext,4);
        wallpaperImages2.setLayoutParams(viewParams);
        viewParams.setMargins(0, padding, 0, 0);
        wallpaperImages2.setBackgroundColor(Color.BLACK);
        buttonLayout2.addView(wallpaperImages2);
    }

    /**
     * Third row, tiles 5 and 6, at Y = h + w/6 (2100 at 1080x1920).
     */
    private void addWallpaperPair5_6(RelativeLayout mainLayout) {
        LinearLayout rowLayout = new LinearLayout(appContext);
        rowLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight / 2));
        rowLayout.setX(0);
        rowLayout.setY(screenHeight + screenWidth / 6);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setBackgroundColor(Color.TRANSPARENT);
        rowLayout.setGravity(Gravity.CENTER);
        mainLayout.addView(rowLayout);

        LinearLayout buttonLayout1 = new LinearLayout(appContext);
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        buttonLayout1.setLayoutParams(buttonLayoutParams);
        buttonLayout1.setGravity(Gravity.CENTER);
        buttonLayout1.setBackgroundColor(Color.TRANSPARENT);
        buttonLayout1.setOrientation(LinearLayout.VERTICAL);
        rowLayout.addView(buttonLayout1);

        // Tile 5's listener.
        buttonLayout1.setOnClickListener(new WallpaperOption5Listener(this));

        TextView textView1 = new TextView(appContext);
        RelativeLayout.LayoutParams textLayoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView1.setLayoutParams(textLayoutParams1);
        textLayoutParams1.setMargins(0, padding, 0, 0);
        textView1.setText(appContext.getResources().getString(R.string.wallpaper) + "5");
        TextStyler.styleText(appContext,screenWidth / 20,textView1,false);
        textView1.setPadding(0, 10, 5, 5);
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextColor(Color.BLACK);
        buttonLayout1.addView(textView1);

        // Index 5 for the left tile.
        RelativeLayout wallpaperImages = new WallPaperView(appContext,5);
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(screenWidth / 2 - padding * 2, screenHeight / 2 - padding * 2);
        viewParams.setMargins(0, padding, 0, 0);
        wallpaperImages.setLayoutParams(viewParams);
        wallpaperImages.setBackgroundColor(Color.BLACK);
        buttonLayout1.addView(wallpaperImages);

        LinearLayout buttonLayout2 = new LinearLayout(appContext);
        buttonLayout2.setLayoutParams(buttonLayoutParams);
        buttonLayout2.setGravity(Gravity.CENTER);
        buttonLayout2.setBackgroundColor(Color.TRANSPARENT);
        buttonLayout2.setOrientation(LinearLayout.VERTICAL);
        rowLayout.addView(buttonLayout2);

        // Tile 6's listener.
        buttonLayout2.setOnClickListener(new WallpaperOption6Listener(this));

        TextView textView2 = new TextView(appContext);
        textView2.setLayoutParams(textLayoutParams1);
        textLayoutParams1.setMargins(0, padding, 0, 0);
        textView2.setText(appContext.getResources().getString(R.string.wallpaper) + "6");
        TextStyler.styleText(appContext,screenWidth / 20,textView2,false);
        textView2.setPadding(0, 10, 5, 5);
        textView2.setGravity(Gravity.CENTER);
        textView2.setTextColor(Color.BLACK);
        buttonLayout2.addView(textView2);

        // Index 6 for the right tile.
        RelativeLayout wallpaperImages2 = new WallPaperView(appContext,6);
        wallpaperImages2.setLayoutParams(viewParams);
        viewParams.setMargins(0, padding, 0, 0);
        wallpaperImages2.setBackgroundColor(Color.BLACK);
        buttonLayout2.addView(wallpaperImages2);
    }

    /**
     * Fourth row, tiles 7 and 8, at Y = 3h/2 + w/6 (3060 at 1080x1920).
     */
    private void addWallpaperPair7_8(RelativeLayout mainLayout) {
        LinearLayout rowLayout = new LinearLayout(appContext);
        rowLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight / 2));
        rowLayout.setX(0);
        // The product comes before the division, so an odd height rounds once, for example 1921 *
        // 3 / 2 = 2881.
        rowLayout.setY(screenHeight * 3 / 2 + screenWidth / 6);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setBackgroundColor(Color.TRANSPARENT);
        rowLayout.setGravity(Gravity.CENTER);
        mainLayout.addView(rowLayout);

        LinearLayout buttonLayout1 = new LinearLayout(appContext);
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        buttonLayout1.setLayoutParams(buttonLayoutParams);
        buttonLayout1.setGravity(Gravity.CENTER);
        buttonLayout1.setBackgroundColor(Color.TRANSPARENT);
        buttonLayout1.setOrientation(LinearLayout.VERTICAL);
        rowLayout.addView(buttonLayout1);

        // Tile 7's listener.
        buttonLayout1.setOnClickListener(new WallpaperOption7Listener(this));

        TextView textView1 = new TextView(appContext);
        RelativeLayout.LayoutParams textLayoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView1.setLayoutParams(textLayoutParams1);
        textLayoutParams1.setMargins(0, padding, 0, 0);
        textView1.setText(appContext.getResources().getString(R.string.wallpaper) + "7");
        TextStyler.styleText(appContext,screenWidth / 20,textView1,false);
        textView1.setPadding(0, 10, 5, 5);
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextColor(Color.BLACK);
        buttonLayout1.addView(textView1);

        // Index 7 for the left tile.
        RelativeLayout wallpaperImages = new WallPaperView(appContext,7);
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(screenWidth / 2 - padding * 2, screenHeight / 2 - padding * 2);
        viewParams.setMargins(0, padding, 0, 0);
        wallpaperImages.setLayoutParams(viewParams);
        wallpaperImages.setBackgroundColor(Color.BLACK);
        buttonLayout1.addView(wallpaperImages);

        LinearLayout buttonLayout2 = new LinearLayout(appContext);
        buttonLayout2.setLayoutParams(buttonLayoutParams);
        buttonLayout2.setGravity(Gravity.CENTER);
        buttonLayout2.setBackgroundColor(Color.TRANSPARENT);
        buttonLayout2.setOrientation(LinearLayout.VERTICAL);
        rowLayout.addView(buttonLayout2);

        // Tile 8's listener.
        buttonLayout2.setOnClickListener(new WallpaperOption8Listener(this));

        TextView textView2 = new TextView(appContext);
        textView2.setLayoutParams(textLayoutParams1);
        textLayoutParams1.setMargins(0, padding, 0, 0);
        textView2.setText(appContext.getResources().getString(R.string.wallpaper) + "8");
        TextStyler.styleText(appContext,screenWidth / 20,textView2,false);
        textView2.setPadding(0, 10, 5, 5);
        textView2.setGravity(Gravity.CENTER);
        textView2.setTextColor(Color.BLACK);
        buttonLayout2.addView(textView2);

        // Index 8 for the right tile.
        RelativeLayout wallpaperImages2 = new WallPaperView(appContext,8);
        wallpaperImages2.setLayoutParams(viewParams);
        viewParams.setMargins(0, padding, 0, 0);
        wallpaperImages2.setBackgroundColor(Color.BLACK);
        buttonLayout2.addView(wallpaperImages2);
    }

    /**
     * Fifth row, tiles 9 and 10, at Y = 2h + w/6 (4020 at 1080x1920).
     */
    private void addWallpaperPair9_10(RelativeLayout mainLayout) {
        LinearLayout rowLayout = new LinearLayout(appContext);
        rowLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight / 2));
        rowLayout.setX(0);
        rowLayout.setY(screenHeight * 2 + screenWidth / 6);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setBackgroundColor(Color.TRANSPARENT);
        rowLayout.setGravity(Gravity.CENTER);
        mainLayout.addView(rowLayout);

        LinearLayout buttonLayout1 = new LinearLayout(appContext);
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        buttonLayout1.setLayoutParams(buttonLayoutParams);
        buttonLayout1.setGravity(Gravity.CENTER);
        buttonLayout1.setBackgroundColor(Color.TRANSPARENT);
        buttonLayout1.setOrientation(LinearLayout.VERTICAL);
        rowLayout.addView(buttonLayout1);

        // Tile 9's listener.
        buttonLayout1.setOnClickListener(new WallpaperOption9Listener(this));

        TextView textView1 = new TextView(appContext);
        RelativeLayout.LayoutParams textLayoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView1.setLayoutParams(textLayoutParams1);
        textLayoutParams1.setMargins(0, padding, 0, 0);
        textView1.setText(appContext.getResources().getString(R.string.wallpaper) + "9");
        TextStyler.styleText(appContext,screenWidth / 20,textView1,false);
        textView1.setPadding(0, 10, 5, 5);
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextColor(Color.BLACK);
        buttonLayout1.addView(textView1);

        // Index 9 for the left tile.
        RelativeLayout wallpaperImages = new WallPaperView(appContext,9);
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(screenWidth / 2 - padding * 2, screenHeight / 2 - padding * 2);
        viewParams.setMargins(0, padding, 0, 0);
        wallpaperImages.setLayoutParams(viewParams);
        wallpaperImages.setBackgroundColor(Color.BLACK);
        buttonLayout1.addView(wallpaperImages);

        LinearLayout buttonLayout2 = new LinearLayout(appContext);
        buttonLayout2.setLayoutParams(buttonLayoutParams);
        buttonLayout2.setGravity(Gravity.CENTER);
        buttonLayout2.setBackgroundColor(Color.TRANSPARENT);
        buttonLayout2.setOrientation(LinearLayout.VERTICAL);
        rowLayout.addView(buttonLayout2);

        // Tile 10's listener.
        buttonLayout2.setOnClickListener(new WallpaperOption10Listener(this));

        TextView textView2 = new TextView(appContext);
        textView2.setLayoutParams(textLayoutParams1);
        textLayoutParams1.setMargins(0, padding, 0, 0);
        // A two-digit number is appended the same way, so the caption can be wider; it still
        // centers because the caption matches the tile width.
        textView2.setText(appContext.getResources().getString(R.string.wallpaper) + "10");
        TextStyler.styleText(appContext,screenWidth / 20,textView2,false);
        textView2.setPadding(0, 10, 5, 5);
        textView2.setGravity(Gravity.CENTER);
        textView2.setTextColor(Color.BLACK);
        buttonLayout2.addView(textView2);

        // Index 10 for the right tile.
        RelativeLayout wallpaperImages2 = new WallPaperView(appContext,10);
        wallpaperImages2.setLayoutParams(viewParams);
        viewParams.setMargins(0, padding, 0, 0);
        wallpaperImages2.setBackgroundColor(Color.BLACK);
        buttonLayout2.addView(wallpaperImages2);
    }

    /**
     * Fills the static state in the order the view builders need, then builds and sets the content
     * view and passes the activity to TextStyler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView; Android throws if a feature
        // is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // These assignments come first because the preferences lookup, the metrics reads and every
        // view constructor below go through appContext.
        appContext = this;
        activity = this;
        // The file name and the keys read below must match whatever code writes these settings.
        prefs = appContext.getSharedPreferences("com.teltavo.hitechmodern.launcher", Context.MODE_PRIVATE);
        // Width is read before padding, because padding is derived from it.
        screenWidth = appContext.getResources().getDisplayMetrics().widthPixels;
        padding = screenWidth / 30;
        // Theme strings fall back to "00FF00" and "000000" when the keys are absent, for example
        // on a first run before any setting is written.
        themeColor = prefs.getString("THEME_COLOR", "00FF00");
        statusBarColor = prefs.getString("STATUS_BAR_COLOR", "000000");
        // Height must be set before createContentView, which sizes the root, the scroll content
        // and every row from it.
        screenHeight = appContext.getResources().getDisplayMetrics().heightPixels;
        // black status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from Lollipop on, hence the version check.
            getWindow().setStatusBarColor(Color.BLACK);
        }
        // A system font by family name, so no font asset is loaded.
        typeface = Typeface.create("sans-serif", Typeface.NORMAL);
        // The whole view tree is built here in one call and becomes the activity's content.
        setContentView(createContentView());
        // Runs after setContentView, so the activity already holds the built view tree when it is
        // passed.
        TextStyler.styleActivity(activity);
    }

    /**
     * Sixth row, tiles 11 and 12, at Y = 5h/2 + w/6 (4980 at 1080x1920). It is defined after
     * onCreate but called between the fifth and seventh rows from createContentView.
     */
    private void addWallpaperPair11_12(RelativeLayout mainLayout) {
        LinearLayout rowLayout = new LinearLayout(appContext);
        rowLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight / 2));
        rowLayout.setX(0);
        // The multiplication runs first, so for an odd height such as 1921 the offset is 9605 / 2
        // = 4802.
        rowLayout.setY(screenHeight * 5 / 2 + screenWidth / 6);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setBackgroundColor(Color.TRANSPARENT);
        rowLayout.setGravity(Gravity.CENTER);
        mainLayout.addView(rowLayout);

        LinearLayout buttonLayout1 = new LinearLayout(appContext);
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        buttonLayout1.setLayoutParams(buttonLayoutParams);
        buttonLayout1.setGravity(Gravity.CENTER);
        buttonLayout1.setBackgroundColor(Color.TRANSPARENT);
        buttonLayout1.setOrientation(LinearLayout.VERTICAL);
        rowLayout.addView(buttonLayout1);

        // Tile 11's listener.
        buttonLayout1.setOnClickListener(new WallpaperOption11Listener(this));

        TextView textView1 = new TextView(appContext);
        RelativeLayout.LayoutParams textLayoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView1.setLayoutParams(textLayoutParams1);
        textLayoutParams1.setMargins(0, padding, 0, 0);
        textView1.setText(appContext.getResources().getString(R.string.wallpaper) + "11");
        TextStyler.styleText(appContext,screenWidth / 20,textView1,false);
        textView1.setPadding(0, 10, 5, 5);
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextColor(Color.BLACK);
        buttonLayout1.addView(textView1);

        // Index 11 for the left tile.
        RelativeLayout wallpaperImages = new WallPaperView(appContext,11);
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(screenWidth / 2 - padding * 2, screenHeight / 2 - padding * 2);
        viewParams.setMargins(0, padding, 0, 0);
        wallpaperImages.setLayoutParams(viewParams);
        wallpaperImages.setBackgroundColor(Color.BLACK);
        buttonLayout1.addView(wallpaperImages);

        LinearLayout buttonLayout2 = new LinearLayout(appContext);
        buttonLayout2.setLayoutParams(buttonLayoutParams);
        buttonLayout2.setGravity(Gravity.CENTER);
        buttonLayout2.setBackgroundColor(Color.TRANSPARENT);
        buttonLayout2.setOrientation(LinearLayout.VERTICAL);
        rowLayout.addView(buttonLayout2);

        // Tile 12's listener.
        buttonLayout2.setOnClickListener(new WallpaperOption12Listener(this));

        TextView textView2 = new TextView(appContext);
        textView2.setLayoutParams(textLayoutParams1);
        textLayoutParams1.setMargins(0, padding, 0, 0);
        textView2.setText(appContext.getResources().getString(R.string.wallpaper) + "12");
        TextStyler.styleText(appContext,screenWidth / 20,textView2,false);
        textView2.setPadding(0, 10, 5, 5);
        textView2.setGravity(Gravity.CENTER);
        textView2.setTextColor(Color.BLACK);
        buttonLayout2.addView(textView2);

        // Index 12 for the right tile.
        RelativeLayout wallpaperImages2 = new WallPaperView(appContext,12);
        wallpaperImages2.setLayoutParams(viewParams);
        // The margin is set on the shared params object before the preview is added, so it applies
        // to this preview as well.
        viewParams.setMargins(0, padding, 0, 0);
        wallpaperImages2.setBackgroundColor(Color.BLACK);
        buttonLayout2.addView(wallpaperImages2);
    }

}
