/*
 * Draws a framed panel in the given colour: a rectangle inset by dx on every side, filled black,
 * tinted with a translucent layer of the colour, outlined opaquely, then marked by a solid
 * right-angled triangle in each corner. The picture is rendered once into a size-matched ARGB_4444
 * bitmap and reused until the view's width or height changes. A single paint is reconfigured
 * between passes, so the order of style and colour changes decides what each pass draws.
 */
package com.teltavo.hitechmodern.launcher.customviews.frames;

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

public class CornerFrameView extends RelativeLayout {


    RectF rect;
    Paint fillPaint;
    Path path;
    String colorHex = "00FF00";

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap bitmap = null;
    Canvas cacheCanvas = null;

    public CornerFrameView(Context context, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        rect = new RectF();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // dx is one thirtieth of the width; for a 300x200 view dx = 10, giving the rectangle
        // (10,10)-(290,190).
        int dx = (width / 30);

        if(width != 0 && height !=0) {

            if(bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
                this.setLayerType(View.LAYER_TYPE_SOFTWARE,null);

                bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_4444);
                cacheCanvas = new Canvas(bitmap);
                cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                fillPaint.setStyle(Paint.Style.FILL);
                // The width matters only to the later STROKE and FILL_AND_STROKE passes; dx/4
                // truncates, so dx = 10 gives a 2-pixel outline.
                fillPaint.setStrokeWidth(dx / 4);
                fillPaint.setColor(Color.BLACK);

                path.reset();
                path.moveTo(dx, dx);
                path.lineTo(width - dx, dx);
                path.lineTo(width - dx, height - dx);
                path.lineTo(dx, height - dx);
                path.close();
                // Black goes down first so the 0x33-alpha tint drawn next sits over an opaque base
                // instead of showing whatever lies behind the view.
                cacheCanvas.drawPath(path, fillPaint);

                // Prefixing "33" turns the six-digit colour into #AARRGGBB with alpha 0x33, about
                // 20%; a colorHex longer than six digits would not parse.
                fillPaint.setColor(Color.parseColor("#" + "33" + colorHex));
                cacheCanvas.drawPath(path, fillPaint);

                fillPaint.setStyle(Paint.Style.STROKE);
                fillPaint.setColor(Color.parseColor("#" + colorHex));
                cacheCanvas.drawPath(path, fillPaint);


                // FILL_AND_STROKE fills the triangle and strokes its edges too. At dx = 10 the
                // top-left triangle is (10,30), (10,10), (30,10): legs of 2*dx meeting at the
                // rectangle's corner.
                fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                fillPaint.setColor(Color.parseColor("#" + colorHex));
                path.reset();
                path.moveTo(dx, 3*dx);
                path.lineTo(dx, dx);
                path.lineTo(3 * dx, dx);
                path.close();
                cacheCanvas.drawPath(path, fillPaint);

                fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                fillPaint.setColor(Color.parseColor("#" + colorHex));
                path.reset();
                // The other three triangles mirror the first across the vertical centre, both
                // axes, then the horizontal centre, each keeping its right angle on a rectangle
                // corner.
                path.moveTo(width-dx, 3 * dx);
                path.lineTo(width-dx, dx);
                path.lineTo(width - 3*dx, dx);
                path.close();
                cacheCanvas.drawPath(path, fillPaint);

                fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                fillPaint.setColor(Color.parseColor("#" + colorHex));
                path.reset();
                path.moveTo(width - dx, height - 3*dx);
                path.lineTo(width - dx, height - dx);
                path.lineTo(width - 3*dx, height - dx);
                path.close();
                cacheCanvas.drawPath(path, fillPaint);

                fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                fillPaint.setColor(Color.parseColor("#" + colorHex));
                path.reset();
                path.moveTo(dx, height-3*dx);
                path.lineTo(dx, height-dx);
                path.lineTo(3*dx, height-dx);
                path.close();
                cacheCanvas.drawPath(path, fillPaint);

                canvas.drawBitmap(bitmap,0,0,paint);

            } else {

                canvas.drawBitmap(bitmap,0,0,paint);
            }
        }
    }
}
