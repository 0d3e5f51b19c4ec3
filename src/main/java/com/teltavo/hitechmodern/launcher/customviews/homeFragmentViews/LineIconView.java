/*
 * Draws a framed bar indicator: a half-transparent horizontal fill whose length is the
 * constructor's unit argument read as a percentage, a rounded vertical tick at the left, and a
 * rounded rectangular outline. onDraw renders this once through drawPattern into an offscreen
 * bitmap and reuses it, and onSizeChanged recycles that bitmap so the next draw rebuilds it at the
 * new size. The percentage field unit is separate from the local unit = width/40 that onDraw
 * passes into drawPattern.
 */
package com.teltavo.hitechmodern.launcher.customviews.homeFragmentViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.widget.RelativeLayout;

public class LineIconView extends RelativeLayout {

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Bitmap cache = null;
    Canvas cacheCanvas = null;

    Paint strokePaint;
    /**
     * Must be six hex digits (RRGGBB) without '#': drawPattern also prepends "#80" for a
     * half-transparent variant, and that only parses when the result has eight digits.
     */
    String color;

    RectF bounds;
    Path path;
    /**
     * Fill percentage from the constructor; drawPattern's parameter of the same name shadows it,
     * so there it is read as this.unit.
     */
    int unit;
    Context context;


    public LineIconView(Context context, String color, int unit) {
        super(context);
        this.unit = unit;
        this.context = context;
        this.color = color;
        bounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Paints every layer onto the given canvas, which is the cache canvas from onDraw. strokePaint
     * and path are shared fields, so each layer resets the path and sets its own width, style and
     * color before drawing.
     */
    private void drawPattern(int w, int h, int unit, int thick, Canvas canvas)
    {
        strokePaint.setStrokeWidth(thick);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#"+color));

        // the field value is a percentage of the available width
        int from = this.unit * (w - w/10 - thick/4)/100;


        // from is this.unit percent of w - w/10 - thick/4, multiplied before dividing: w = 800,
        // thick = 10 and 50% give 50*718/100 = 359. The bar runs from x = 788 (w - 5*thick/4) to x
        // = 443 (w + thick/4 - from), with a stroke nearly the full height (h - 5*unit/4, with
        // unit = w/40).
        strokePaint.setColor(Color.parseColor("#80"+color));
        strokePaint.setStrokeWidth(h - 5*unit/4);
        strokePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(w - 5*thick/4, h/2);
        path.lineTo(w + thick/4 - from, h/2);
        canvas.drawPath(path, strokePaint);


        strokePaint.setColor(Color.parseColor("#"+color));
        strokePaint.setStrokeWidth(unit/3);
        strokePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(w/3 - 2*unit, h/2 + 2*unit);
        path.lineTo(w/3 - 2*unit, h/2 - 5*unit);
        path.lineTo(w/2, h/2 + unit/2);
        path.lineTo(w/2 - unit/2, h/2 - 5*unit);
        path.lineTo(2*w/3 + 4*unit, h/2 + 3*unit);
        path.lineTo(w/2 + unit, h/2 - unit);
        path.lineTo(w/2 + unit, h/2 + 4*unit);
        path.lineTo(w/3 - 2*unit, h/2 + 2*unit);

        // A separate paint, created on each call, with round joins and caps and a 30 px corner
        // radius for the tick.
        Paint roundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        roundPaint.setStyle(Paint.Style.STROKE);
        roundPaint.setStrokeJoin(Paint.Join.ROUND);
        roundPaint.setStrokeCap(Paint.Cap.ROUND);
        roundPaint.setPathEffect(new CornerPathEffect(30.0f));
        roundPaint.setColor(Color.parseColor("#"+color));
        roundPaint.setStrokeWidth(w/20);
        path.reset();
        // Left tick at x = w/20 from h/3 to 2h/3, then retraced in reverse, stroked w/20 wide with
        // round caps; with w = 800 it is 40 px wide at x = 40.
        path.moveTo(w/20,  h/3);
        path.lineTo(w/20, h - h/3);

        path.moveTo(w/20, h - h/3);
        path.lineTo(w/20,  h/3);

        canvas.drawPath(path, roundPaint);


        path.reset();
        // The outline starts mid-top and goes clockwise around the frame inset by thick, with its
        // left side at w/10. It then repeats the loop and ends at w - w/3 on the top edge; the
        // points at h*2/3 + unit lie on the straight left side.
        path.moveTo(w/2, thick);
        path.lineTo(w - thick, thick);
        path.lineTo(w - thick, h - thick);
        path.lineTo(w/10, h - thick);
        path.lineTo(w/10, h*2/3 + unit);
        path.lineTo(w/10, thick);
        path.lineTo(w - w/3, thick);
        path.lineTo(w - thick, thick);
        path.lineTo(w - thick, h - thick);
        path.lineTo(w/10, h - thick);
        path.lineTo(w/10, h*2/3 + unit);
        path.lineTo(w/10, thick);
        path.lineTo(w - w/3, thick);


        // The outline is thinner (unit/2) and has a 5 px corner radius, so its corners are much
        // less rounded than the tick.
        roundPaint.setStrokeWidth(unit/2);
        roundPaint.setPathEffect(new CornerPathEffect(5.0f));
        canvas.drawPath(path, roundPaint);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // The local unit is w/40 and thick is w/80: w = 800 gives 20 and 10. Both are passed to
        // drawPattern as arguments.
        int unit = w/ 40;

        int thick = w/80;


        // A zero dimension would make Bitmap.createBitmap throw, so drawing waits for layout.
        if(w != 0 && h != 0)
        {
            if(cache == null)
            {
                this.setLayerType(LAYER_TYPE_SOFTWARE, null);

                cache = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
                cacheCanvas = new Canvas(cache);

                cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                // The pattern goes onto the cache canvas, and the cache is blitted to the view in
                // the same pass.
                drawPattern(w, h, unit, thick, cacheCanvas);
                canvas.drawBitmap(cache, 0, 0, paint);
            }
            else
                canvas.drawBitmap(cache, 0, 0, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Frees the old bitmap and clears the reference so the next onDraw rebuilds at the new w
        // and h; the recycled bitmap is never drawn again because cache is null until rebuilt.
        if(cache != null)
        {
            cache.recycle();
            cache = null;
        }
    }

}
