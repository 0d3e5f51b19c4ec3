/*
 * Paints a frame behind a RelativeLayout's children. The frame is a rectangle with cut top-left
 * and bottom-right corners, filled with a translucent colorKey and outlined in the opaque one,
 * plus two L-shaped accents at the other corners. It is drawn once into an offscreen bitmap on the
 * first onDraw, using the view's size at that moment, and each later draw only copies that bitmap.
 * Children paint on top because a ViewGroup draws them after onDraw.
 */
package com.teltavo.hitechmodern.launcher.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

public class BorderedLayout extends RelativeLayout {
    /**
     * Six hex digits with no '#'. Color.parseColor throws IllegalArgumentException on the first
     * draw if the prefixed strings are not valid colors.
     */
    String colorKey;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays null until the first draw, and that null state is what decides whether the frame gets
     * built.
     */
    Bitmap buffer = null;
    Canvas bufferCanvas = null;
    Paint strokePaint;
    Path path;
    RectF bounds;

    public BorderedLayout(Context context, String colorKey) {
        super(context);
        this.colorKey = colorKey;
        this.bounds = new RectF();
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Every size below derives from this. With width 400 it is 10, which gives a 2 px outline
        // (10/4 in integer division) and 30 px corner cuts.
        int strokeWidth = width / 40;
        if (this.buffer == null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            this.buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            this.bufferCanvas = new Canvas(this.buffer);
            this.bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            this.strokePaint.setStrokeWidth((float) (strokeWidth/4));
            this.strokePaint.setStyle(Paint.Style.FILL);
            // The 4D prefix is an alpha byte, so the fill is partly transparent while the later
            // outline uses the full color.
            this.strokePaint.setColor(Color.parseColor("#4D" + this.colorKey));
            this.path.reset();
            // For 400 by 200 the outline runs from (30,5) to (395,5), down to (395,170), in to
            // (370,195), along to (5,195), up to (5,30) and back to (30,5).
            this.path.moveTo((float) (strokeWidth*3), (float) (strokeWidth/2));
            this.path.lineTo((float) (width - (strokeWidth/2)), (float) (strokeWidth/2));
            this.path.lineTo((float) (width - (strokeWidth/2)), (float) strokeWidth);
            this.path.lineTo((float) (width - (strokeWidth/2)), (float) (height/3));
            this.path.lineTo((float) (width - (strokeWidth/2)), (float) (height - (strokeWidth*3)));
            this.path.lineTo((float) (width - (strokeWidth*3)), (float) (height - (strokeWidth/2)));
            this.path.lineTo((float) (strokeWidth/2), (float) (height - (strokeWidth/2)));
            this.path.lineTo((float) (strokeWidth/2), (float) ( strokeWidth*3));
            this.path.lineTo((float) (strokeWidth*3), (float) (strokeWidth/2));
            this.bufferCanvas.drawPath(this.path, this.strokePaint);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setColor(Color.parseColor("#" + this.colorKey));
            this.bufferCanvas.drawPath(this.path, this.strokePaint);
            this.path.reset();
            this.path.moveTo((float) (width - (width/4)), (float) strokeWidth);
            this.path.lineTo((float) (width - strokeWidth), (float) strokeWidth);
            this.path.lineTo((float) (width - strokeWidth), (float) ( strokeWidth*3));
            this.bufferCanvas.drawPath(this.path, this.strokePaint);
            this.path.reset();
            this.path.moveTo((float) (width/4), (float) (height - strokeWidth));
            this.path.lineTo((float) strokeWidth, (float) (height - strokeWidth));
            this.path.lineTo((float) strokeWidth, (float) (height - (strokeWidth*3)));
            this.bufferCanvas.drawPath(this.path, this.strokePaint);
            canvas.drawBitmap(this.buffer, 0.0f, 0.0f, this.paint);
            return;
        }
        canvas.drawBitmap(this.buffer,  0.0f, 0.0f, this.paint);
    }
}
