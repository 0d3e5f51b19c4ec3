/*
 * Draws two mirrored solid strokes into an offscreen bitmap once, on the first draw with a
 * non-zero size, and reuses that bitmap afterwards. All coordinates come from width and height by
 * integer division, and unit = width/60 sets the stroke width and a small horizontal inset. The
 * right-hand stroke is the left one reflected about the vertical center line, with each x replaced
 * by w - x.
 */
package com.teltavo.hitechmodern.launcher.customviews.homeFragmentViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.widget.RelativeLayout;

public class DashedPathView extends RelativeLayout {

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
    public DashedPathView(Context context, String color) {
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
        // w = 600 gives unit = 10 and a stroke width of unit/5 = 2; widths under 60 give unit 0
        // and a hairline stroke.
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

                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(unit/5);
                strokePaint.setColor(Color.parseColor("#"+color));
                path.reset();
                // The left stroke runs from just left of center near the bottom up to the left
                // side, slightly below mid-height: for w = 600, h = 300 it goes from (260, 250) to
                // (90, 156).
                path.moveTo(w/2 - w/15, h -h/6);
                path.lineTo(w/6 - unit, h -h/2 + h/50);
                cacheCanvas.drawPath(path, strokePaint);

                strokePaint.setPathEffect(new DashPathEffect(new float[] { 5, 10, 15, 20 }, 0));
                path.reset();
                path.moveTo(w/6 - unit, h -h/2 + h/50);
                path.lineTo(w/3 + w/25, h/3 - h/15 );

                // The path effect is cleared here so the right stroke draws solid, like the left
                // one.
                strokePaint.setPathEffect(null);
                path.reset();
                // Mirror of the left stroke by x -> w - x: with w = 600 it runs from (340, 250) to
                // (510, 156).
                path.moveTo(w - (w/2 - w/15), h -h/6);
                path.lineTo(w - (w/6 - unit), h -h/2 + h/50);
                cacheCanvas.drawPath(path, strokePaint);

                strokePaint.setPathEffect(new DashPathEffect(new float[] { 5, 10, 15, 20 }, 0));
                path.reset();
                path.moveTo(w - (w/6 - unit), h -h/2 + h/50);
                path.lineTo(w - (w/3 + w/25), h/3 - h/15 );

                // The new cache is drawn in the same pass, so the first frame is not blank.
                canvas.drawBitmap(cache, 0, 0, paint);
            }
            else
                canvas.drawBitmap(cache, 0, 0, paint);
        }

    }
}
