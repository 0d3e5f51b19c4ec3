/*
 * All geometry derives from dx, one sixtieth of the width, and a single paint is reconfigured
 * between passes, so the order fill, outline, dots decides what each pass looks like. The rounding
 * effect set for the fill stays on the paint for the later passes.
 */
package com.teltavo.hitechmodern.launcher.customviews.frames;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Draws a translucent rounded panel with an outline and two dots at mid-height, rendered into a
 * cached bitmap that is drawn again only when the view's size changes.
 */
public class RoundedFrameView extends RelativeLayout {



    RectF rect;
    Paint fillPaint;
    Path path;
    String colorHex;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Bitmap bitmap = null;
    Canvas cacheCanvas = null;


    public RoundedFrameView(Context context, String colorHex) {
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
        // Integer division: widths under 60 give dx = 0, which makes the inset, corner radius and
        // dots all zero.
        int dx = (width / 60);

        if(width != 0 && height !=0) {

            if(bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
                this.setLayerType(View.LAYER_TYPE_SOFTWARE,null);

                bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_4444);
                cacheCanvas = new Canvas(bitmap);
                cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setStrokeWidth(dx / 5);
                // The "33" prefix adds alpha 0x33 to the six-digit colour, so the fill is about
                // 20% opaque; the outline drawn next uses the colour fully opaque.
                fillPaint.setColor(Color.parseColor("#33" + colorHex));
                // CornerPathEffect rounds the sharp rectangle path with radius 3*dx, e.g. 30
                // pixels at width 600, and because it stays on the paint the outline follows the
                // same rounded corners.
                fillPaint.setPathEffect(new CornerPathEffect(3*dx));

                path.reset();
                path.moveTo(dx, dx);
                path.lineTo(width-dx, dx);
                path.lineTo(width-dx, height-dx);
                path.lineTo(dx, height - dx);
                path.close();
                cacheCanvas.drawPath(path, fillPaint);

                fillPaint.setStyle(Paint.Style.STROKE);
                fillPaint.setColor(Color.parseColor("#" + colorHex));
                cacheCanvas.drawPath(path, fillPaint);

                fillPaint.setStyle(Paint.Style.FILL);
                // Dots of radius dx/2 sit 3*dx in from each side at half height, e.g. x = 30 and
                // 570 for width 600.
                cacheCanvas.drawCircle(3*dx, height/2, dx/2, fillPaint);
                cacheCanvas.drawCircle(width-3*dx, height/2, dx/2, fillPaint);


                canvas.drawBitmap(bitmap,0,0,paint);

            } else {

                canvas.drawBitmap(bitmap,0,0,paint);
            }
        }
    }



}
