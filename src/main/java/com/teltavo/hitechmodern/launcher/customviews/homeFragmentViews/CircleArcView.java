/*
 * Renders a ring with four thick arc segments into an offscreen bitmap the first time it is drawn
 * at a non-zero size, then blits that bitmap on every later draw. The color arrives as hex digits
 * without '#', which onDraw prepends before parsing. Sizes come from unit = width/60, so the ring
 * scales with width, while height only moves its center.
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
import android.widget.RelativeLayout;

public class CircleArcView extends RelativeLayout {

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Built on the first non-zero-size draw and kept; nothing in this class clears it, so a later
     * size change still draws the bitmap made at the first size.
     */
    Bitmap cache = null;
    Canvas cacheCanvas = null;

    Paint strokePaint;
    /**
     * Hex digits without '#'; after '#' is prepended they must form RRGGBB or AARRGGBB, or
     * Color.parseColor throws IllegalArgumentException.
     */
    String color = "00FF00";

    RectF bounds;

    Path path;
    public CircleArcView(Context context, String color) {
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
        // Integer division: w = 600 gives unit = 10; a width under 60 gives 0, so the outline
        // stroke becomes a hairline and the arcs vanish.
        int unit = w/ 60;

        // Before layout the size is 0, and Bitmap.createBitmap throws on a zero dimension, so
        // nothing is drawn until the view has a size.
        if(w != 0 && h != 0)
        {
            if(cache == null)
            {
                this.setLayerType(LAYER_TYPE_SOFTWARE, null);

                cache = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
                cacheCanvas = new Canvas(cache);

                cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                strokePaint.setStrokeWidth(unit/5);
                strokePaint.setColor(Color.parseColor("#"+color));
                strokePaint.setStyle(Paint.Style.STROKE);


                int r = w/2, cx = w/2, cy = h/2;

                // The radius is inset by one unit: w = 600 gives r = 300 - 10 = 290.
                r = r - unit;
                // Black filled disc first, then the colored outline at the same radius; in the
                // other order the disc would paint over the outline's inner half.
                strokePaint.setColor(Color.BLACK);
                strokePaint.setStyle(Paint.Style.FILL);
                cacheCanvas.drawCircle(cx, cy, r, strokePaint);

                strokePaint.setColor(Color.parseColor("#"+color));
                strokePaint.setStyle(Paint.Style.STROKE);
                cacheCanvas.drawCircle(cx, cy, r, strokePaint);

                // Arcs use 4*unit against the outline's unit/5, so with unit 10 they are 40 px
                // against 2 px.
                strokePaint.setStrokeWidth(unit*4);
                bounds.set(cx - r, cy - r, cx + r, cy + r);

                // Angles are degrees clockwise from three o'clock: four 60° arcs centered on 0°,
                // 90°, 180° and 270° leave 30° gaps. useCenter false strokes only the curve.
                cacheCanvas.drawArc(bounds,  330, 60, false, strokePaint);
                cacheCanvas.drawArc(bounds,  60, 60, false, strokePaint);
                cacheCanvas.drawArc(bounds,  150, 60, false, strokePaint);
                cacheCanvas.drawArc(bounds,  240, 60, false, strokePaint);

                // The new cache is drawn in the same pass, so the first frame is not blank.
                canvas.drawBitmap(cache, 0, 0, paint);
            }
            else
                canvas.drawBitmap(cache, 0, 0, paint);
        }

    }
}
