/*
 * Draws three outlined diamonds stacked on the vertical center line at y offsets h/12, h/12 + h/4
 * and h/12 + (h/4)*2. Each has a horizontal stem from its bottom tip to a filled dot near the
 * right edge, and the first and third also get a bent branch out to the left. Everything is
 * painted once into an offscreen bitmap on the first draw at a non-zero size and reused
 * afterwards. unit = width/60 sets the diamond half-diagonal (2*unit), the stroke (unit/5) and the
 * dot radius (unit/2).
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

public class TriangleTreeView extends RelativeLayout {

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
    public TriangleTreeView(Context context, String color) {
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
        // Worked size used below: w = 600, h = 1200 gives unit = 10, so the diamonds are 40 px
        // across and the dots have radius 5.
        int unit = w/60;

        // A zero dimension would make Bitmap.createBitmap throw, so drawing waits for layout.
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
                strokePaint.setStrokeWidth(unit/5);
                path.reset();
                // Top diamond, a square turned 45°: (300, 100), (280, 120), (300, 140), (320, 120)
                // for the worked size. close() joins the right vertex back to the apex.
                path.moveTo(w/2, h/12);
                path.lineTo(w/2 - unit*2, h/12 + unit*2);
                path.lineTo(w/2, h/12 + unit*4);
                path.lineTo(w/2 + unit*2, h/12 + unit*2);
                path.close();
                cacheCanvas.drawPath(path, strokePaint);

                path.reset();
                // Left branch: from the left vertex level to x = w/3, then down to (w/4, h/3),
                // which is (280, 120) -> (200, 120) -> (150, 400).
                path.moveTo(w/2 - unit*2, h/12 + unit*2);
                path.lineTo(w/3, h/12 + unit*2);
                path.lineTo(w/4, h /3);
                cacheCanvas.drawPath(path, strokePaint);

                path.reset();
                // Stem from the bottom tip to one unit short of the right edge, (300, 140) ->
                // (590, 140); the dot is centered on its end.
                path.moveTo(w/2, h/12 + unit*4);
                path.lineTo(w - unit, h/12 + unit*4);
                cacheCanvas.drawPath(path, strokePaint);
                // The dot needs FILL, so each later block switches strokePaint back to STROKE
                // before drawing outlines.
                strokePaint.setStyle(Paint.Style.FILL);
                cacheCanvas.drawCircle(w - unit, h/12 + unit*4, unit/2, strokePaint);



                strokePaint.setStyle(Paint.Style.STROKE);
                path.reset();
                // Second diamond, shifted down by h/4: its apex is at (300, 400) for the worked
                // size; it has a stem and dot but no branch.
                path.moveTo(w/2, h /12 + h/4);
                path.lineTo(w/2 - unit*2, h /12 + h/4 + unit*2);
                path.lineTo(w/2, h /12 + h/4 + unit*4);
                path.lineTo(w/2 + unit*2, h /12 + h/4 + unit*2);
                path.close();
                cacheCanvas.drawPath(path, strokePaint);

                path.reset();
                path.moveTo(w/2, h /12 + h/4 + unit*4);
                path.lineTo(w - unit, h /12 + h/4 + unit*4);
                cacheCanvas.drawPath(path, strokePaint);
                strokePaint.setStyle(Paint.Style.FILL);
                cacheCanvas.drawCircle(w - unit, h /12 + h/4 + unit*4, unit/2, strokePaint);


                strokePaint.setStyle(Paint.Style.STROKE);
                path.reset();
                // h/4*2 evaluates as (h/4)*2, so it can differ from h/2: h = 1202 gives 600, not
                // 601. The worked size puts this apex at (300, 700).
                path.moveTo(w/2, h /12 + h/4*2);
                path.lineTo(w/2 - unit*2, h /12 + h/4*2 + unit*2);
                path.lineTo(w/2, h /12 + h/4*2 + unit*4);
                path.lineTo(w/2 + unit*2, h /12 + h/4*2 + unit*2);
                path.close();
                cacheCanvas.drawPath(path, strokePaint);

                path.reset();
                // This branch goes level to w/3, then slants up to (w/3 - 4*unit, y - h/15): (280,
                // 720) -> (200, 720) -> (160, 620) for the worked size.
                path.moveTo(w/2 - unit*2, h /12 + h/4*2 + unit*2);
                path.lineTo(w/3, h /12 + h/4*2 + unit*2);
                path.lineTo(w/3 - unit*4, h /12 + h/4*2 - h/15);
                cacheCanvas.drawPath(path, strokePaint);

                path.reset();
                path.moveTo(w/2, h /12 + h/4*2 + unit*4);
                // Third stem and dot, at y = 740 for the worked size.
                path.lineTo(w - unit, h /12 + h/4*2 + unit*4);
                cacheCanvas.drawPath(path, strokePaint);
                strokePaint.setStyle(Paint.Style.FILL);
                cacheCanvas.drawCircle(w - unit, h /12 + h/4*2 + unit*4, unit/2, strokePaint);


                // The fresh cache is drawn in the same pass, so the first frame is not blank.
                canvas.drawBitmap(cache, 0, 0, paint);
            }
            else
                canvas.drawBitmap(cache, 0, 0, paint);
        }

    }
}
