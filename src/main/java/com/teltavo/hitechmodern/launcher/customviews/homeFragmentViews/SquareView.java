/*
 * Draws a diamond whose tips sit at the midpoints of the view's edges, inset by unit = width/30: a
 * black fill, a colored outline, and thicker chevrons over each of the four tips. The result is
 * rendered once into a bitmap on the first draw with a non-zero size and reused afterwards. One
 * constructor takes the color as hex digits; the layout-inflation constructor copies
 * Launcher.themeColor instead.
 */
package com.teltavo.hitechmodern.launcher.customviews.homeFragmentViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.teltavo.hitechmodern.launcher.Launcher;

public class SquareView extends RelativeLayout {

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Bitmap cache = null;
    Canvas cacheCanvas = null;

    Paint strokePaint;
    /**
     * Hex digits without '#'; '#' plus this must parse as RRGGBB or AARRGGBB, or Color.parseColor
     * throws.
     */
    String color = "00FF00";

    RectF bounds;

    Path path;
    public SquareView(Context context, String color) {
        super(context);
        this.color = color;
        bounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // w = 300 gives unit = 10: tips 10 px in from each edge, outline 5 px, chevrons 10 px
        // wide.
        int unit = w/ 30;

        // A zero dimension would make Bitmap.createBitmap throw, so drawing waits until the view
        // has a size.
        if(w != 0 && h != 0)
        {
            if(cache == null)
            {
                this.setLayerType(LAYER_TYPE_SOFTWARE, null);

                cache = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
                cacheCanvas = new Canvas(cache);

                cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                // Fill in black first, then stroke the same path in color; the other order would
                // cover the inner half of the outline.
                strokePaint.setStyle(Paint.Style.FILL);
                strokePaint.setStrokeWidth(unit / 2);
                strokePaint.setColor(Color.BLACK);

                path.reset();
                // Diamond tips in order top, left, bottom, right; close() adds the edge from right
                // back to top.
                path.moveTo(w/2, unit);
                path.lineTo(unit, h/2);
                path.lineTo(w/2, h - unit);
                path.lineTo(w - unit, h/2);
                path.close();
                cacheCanvas.drawPath(path, strokePaint);

                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.parseColor("#"+color));
                cacheCanvas.drawPath(path, strokePaint);

                strokePaint.setStrokeWidth(unit /2);
                strokePaint.setColor(Color.parseColor("#"+color));

                // Chevrons are twice as wide as the outline (unit against unit/2).
                strokePaint.setStrokeWidth(unit);
                path.reset();
                // Top chevron: the apex is the diamond's top tip and the arms spread w/10 each way
                // at y = h/8. For w = h = 300 it runs (120, 37), (150, 10), (180, 37).
                path.moveTo(w/2 -w/10, h /8);
                path.lineTo(w/2, unit);
                path.lineTo(w/2 + w/10, h /8);
                cacheCanvas.drawPath(path, strokePaint);


                path.reset();
                // Left chevron: the apex is the left tip and the arms end at x = w/10, y = h/2 ±
                // h/13. For 300 x 300 it runs (30, 127), (10, 150), (30, 173).
                path.moveTo(w/10, h /2 - h/13);
                path.lineTo(unit, h/2);
                path.lineTo(w/10, h /2 + h/13);
                cacheCanvas.drawPath(path, strokePaint);


                path.reset();
                // Bottom chevron: the top one mirrored by y -> h - y.
                path.moveTo(w/2 -w/10, h - h /8);
                path.lineTo(w/2, h - unit);
                path.lineTo(w/2 + w/10, h - h /8);
                cacheCanvas.drawPath(path, strokePaint);


                path.reset();
                // Right chevron: the left one mirrored by x -> w - x.
                path.moveTo(w - w/10, h /2 - h/13);
                path.lineTo(w - unit, h/2);
                path.lineTo(w - w/10, h /2 + h/13);
                cacheCanvas.drawPath(path, strokePaint);




                canvas.drawBitmap(cache, 0, 0, paint);
            }
            else
                canvas.drawBitmap(cache, 0, 0, paint);
        }

    }

    /**
     * Used for layout inflation: color is copied from the static Launcher.themeColor here, so a
     * later reassignment of that field does not reach this view. It must be non-null hex digits
     * when onDraw first runs.
     */
    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        color = Launcher.themeColor;
        bounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }
}
