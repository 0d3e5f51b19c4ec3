/*
 * Draws a thin rectangular border, inset half a unit from each edge, then thicker L-shaped
 * brackets over the four corners. The drawing goes into a bitmap built on the first draw at a
 * non-zero size and reused afterwards. unit = width/60 sets the inset, the border width (unit/5),
 * the bracket width (unit/2) and the bracket arm length. The border is stroked first so the
 * brackets paint over its corners.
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

public class FrameCornerView extends RelativeLayout {

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Bitmap cache = null;
    Canvas cacheCanvas = null;

    Paint strokePaint;
    /**
     * Hex digits without '#'; with '#' prepended they must parse as RRGGBB or AARRGGBB, or
     * Color.parseColor throws.
     */
    String color = "00FF00";

    RectF bounds;

    Path path;
    public FrameCornerView(Context context, String color) {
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
        // w = 600 gives unit = 10: inset 5, border 2 px, brackets 5 px, arm ends at 20 px from the
        // edge. Widths under 60 give unit 0, collapsing the brackets to points.
        int unit = w/ 60;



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

                strokePaint.setStrokeWidth(unit/5);
                strokePaint.setColor(Color.parseColor("#"+color));
                strokePaint.setStyle(Paint.Style.STROKE);

                path.reset();
                path.moveTo(unit/2, unit/2);
                path.lineTo(w - unit/2, unit/2);
                path.lineTo(w - unit/2, h - unit/2);
                path.lineTo(unit/2, h - unit/2);
                // close() adds the fourth side back to the start point and joins it there like the
                // other corners, instead of leaving two open ends.
                path.close();
                cacheCanvas.drawPath(path, strokePaint);


                // Brackets are wider than the border: unit/2 against unit/5, which is 5 px against
                // 2 px at unit 10 after integer division.
                strokePaint.setStrokeWidth(unit/2);
                path.reset();
                // Top-left bracket, an open path from the end of one arm, through the corner at
                // (unit/2, unit/2), to the end of the other; each arm reaches 2*unit, i.e.
                // 1.5*unit past the corner point.
                path.moveTo(unit/2, 2*unit);
                path.lineTo(unit/2, unit/2);
                path.lineTo(2*unit, unit/2);
                cacheCanvas.drawPath(path, strokePaint);

                path.reset();
                // Top-right bracket: the top-left one mirrored by x -> w - x.
                path.moveTo(w - unit/2,2*unit);
                path.lineTo(w - unit/2, unit/2);
                path.lineTo(w - 2*unit, unit/2);
                cacheCanvas.drawPath(path, strokePaint);


                path.reset();
                // Bottom-right bracket, mirrored on both axes: x -> w - x and y -> h - y.
                path.moveTo(w - unit/2, h - 2*unit);
                path.lineTo(w - unit/2, h - unit/2);
                path.lineTo(w -2*unit, h - unit/2);
                cacheCanvas.drawPath(path, strokePaint);

                path.reset();
                // Bottom-left bracket, mirrored by y -> h - y.
                path.moveTo(unit/2,  h - 2*unit);
                path.lineTo(unit/2, h - unit/2);
                path.lineTo(2*unit, h - unit/2);
                cacheCanvas.drawPath(path, strokePaint);


                // The fresh cache is drawn in the same pass, so the first frame is not blank.
                canvas.drawBitmap(cache, 0, 0, paint);
            }
            else
                canvas.drawBitmap(cache, 0, 0, paint);
        }

    }
}
