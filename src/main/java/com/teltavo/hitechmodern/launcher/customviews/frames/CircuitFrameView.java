/*
 * Draws a circuit-style trace in the given colour: an open three-sided line, three vertical
 * branches hanging from its top bar, and filled dots at the ends. The shape is rendered once into
 * an off-screen ARGB_4444 bitmap the size of the view, and later draws reuse that bitmap until the
 * width or height changes. All offsets scale from dx, one sixtieth of the width.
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

public class CircuitFrameView extends RelativeLayout {



    RectF rect;
    Paint strokePaint;
    Path path;
    String colorHex = "00FF00";

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap bitmap = null;
    Canvas cacheCanvas = null;

    /**
     * colorHex is expected as six hex digits without '#'; Color.parseColor throws
     * IllegalArgumentException at the first rebuild if the string is not a valid colour.
     */
    public CircuitFrameView(Context context, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        rect = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // Integer division, so widths under 60 give dx = 0 and collapse every offset and dot
        // radius; under 300 the stroke width dx/5 is also 0, which Paint draws as a hairline.
        int dx = (width / 60);

        if(width != 0 && height !=0) {

            if(bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
                this.setLayerType(View.LAYER_TYPE_SOFTWARE,null);

                bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_4444);
                cacheCanvas = new Canvas(bitmap);
                cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(dx / 5);
                strokePaint.setColor(Color.parseColor("#" + colorHex));

                path.reset();
                // For a 600x400 view dx = 10: the trace rises from (30, 390) to y = 100 + 20 =
                // 120, crosses to x = 570 and drops back to (570, 390).
                path.moveTo(3*dx, height - dx);
                path.lineTo(3 * dx, height / 4 + height / 20);
                path.lineTo(width - 3 * dx, height / 4 + height / 20);
                path.lineTo(width - 3 * dx, height-dx);
                cacheCanvas.drawPath(path, strokePaint);

                cacheCanvas.drawLine(width/2, height/4+height/20, width/2, height - height/3, strokePaint);

                // Side branches sit at dx + width/4 + dx/2 and its mirror, e.g. 10 + 150 + 5 = 165
                // and 435 at width 600, each ending at height - height/3.
                cacheCanvas.drawLine(dx+width/4+(dx/2), height/4+height/20, dx+width/4+(dx/2), height - height/3, strokePaint);
                cacheCanvas.drawLine(width - (dx+width/4+(dx/2)), height/4+height/20, width - (dx+width/4+(dx/2)), height - height/3, strokePaint);

                // Switching the same paint to FILL turns the following circles into solid dots of
                // radius dx/2.
                strokePaint.setStyle(Paint.Style.FILL);
                cacheCanvas.drawCircle(3 * dx, height - dx, dx / 2, strokePaint);
                cacheCanvas.drawCircle(width/2, height - height/3, dx / 2, strokePaint);

                cacheCanvas.drawCircle(dx + width/4 + (dx/2), height - height/3, dx / 2, strokePaint);
                cacheCanvas.drawCircle(width - (dx+width/4+(dx/2)), height - height/3, dx / 2, strokePaint);
                cacheCanvas.drawCircle(width - 3*dx, height - dx, dx / 2, strokePaint);

                canvas.drawBitmap(bitmap,0,0,paint);

            } else {

                canvas.drawBitmap(bitmap,0,0,paint);
            }
        }
    }
}
