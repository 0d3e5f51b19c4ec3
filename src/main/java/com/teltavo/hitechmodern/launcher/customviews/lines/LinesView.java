/*
 * Draws a bar chart of 22 vertical lines of random height standing on a thick base line, all in
 * one colour. The picture is rendered into an off-screen bitmap on the first draw after that
 * bitmap is cleared; onSizeChanged recycles and clears it, so each resize rebuilds the image with
 * new random heights while ordinary redraws reuse the same bars. Horizontal spacing comes from
 * width/80 and height steps from height/25.
 */
package com.teltavo.hitechmodern.launcher.customviews.lines;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Random;

public class LinesView extends RelativeLayout {


    Path path;
    Paint linePaint;
    String colorHex = "00FF00";

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap bitmap = null;
    Canvas cacheCanvas = null;


    public LinesView(Context context, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }



    // Vertical bars of random heights, then a thick base line beneath them.
    private void drawLines(Canvas canvas, int w, int h, int d, int dy) {

        // A new Random per call means heights change only when this method runs, once per rebuilt
        // bitmap. The five offsets range 0-14, 0-9, 0-6, 0-4 and 0-19 steps of dy, and several
        // bars share one offset so they shift together.
        Random random = new Random();
        int r1 = random.nextInt(15);
        int r2 = random.nextInt(10);
        int r3 = random.nextInt(7);
        int r4 = random.nextInt(5);
        int r5 = random.nextInt(20);

        linePaint.setColor(Color.parseColor("#"+colorHex));
        linePaint.setStrokeWidth(d/2);
        linePaint.setStyle(Paint.Style.STROKE);
        // Each bar starts at the bottom margin h - d and rises to a fraction of h plus or minus a
        // random multiple of dy; for an 800x500 view (d = 10, dy = 20) this bar spans x = 30 from
        // y = 490 up to somewhere between 166 and 246.
        canvas.drawLine(d*3, h-d, d*3, (h/3)+(r4*dy), linePaint);
        canvas.drawLine(d*7, h-d, d*7, (h/2)+(r3*dy), linePaint);
        canvas.drawLine(d*11, h-d, d*11, (h/5)+(r1*dy), linePaint);
        canvas.drawLine(d*15, h-d, d*15, (h/10)+(r1*dy), linePaint);
        canvas.drawLine(d*19, h-d, d*19, h-(h/10)-(r1*dy), linePaint);
        canvas.drawLine(d*23, h-d, d*23, h-(h/5)-(r1*dy), linePaint);
        canvas.drawLine(d*27, h-d, d*27, h-(h/2)-(r2*dy), linePaint);
        canvas.drawLine(d*31, h-d, d*31, (h/3)+(r2*dy), linePaint);
        canvas.drawLine(d*35, h-d, d*35, (h/4)+(r5*dy), linePaint);
        canvas.drawLine(d*39, h-d, d*39, (h/2)+(r5*dy), linePaint);
        canvas.drawLine(d*43, h-d, d*43, (h/10)+(r5*dy), linePaint);
        canvas.drawLine(d*47, h-d, d*47, (h/5)+(r5*dy), linePaint);
        canvas.drawLine(d*51, h-d, d*51, (h/2)+(r4*dy), linePaint);
        canvas.drawLine(d*55, h-d, d*55, (h/3)-(r2*dy), linePaint);
        canvas.drawLine(d*59, h-d, d*59, h-(h/10)-(r4*dy), linePaint);
        canvas.drawLine(d*63, h-d, d*63, h-(h/5)-(r5*dy), linePaint);
        canvas.drawLine(d*67, h-d, d*67, h-(h/4)+(r3*dy), linePaint);
        canvas.drawLine(d*71, h-d, d*71, h-(h/3)+(r3*dy), linePaint);
        canvas.drawLine(d*75, h-d, d*75, (h/3)+(r4*dy), linePaint);
        canvas.drawLine(d*79, h-d, d*79, (h/4)-(r4*dy), linePaint);
        canvas.drawLine(d*83, h-d, d*83, (h/2)+(r4*dy), linePaint);
        canvas.drawLine(d*87, h-d, d*87, h-(h/5)-(r5*dy), linePaint);

        linePaint.setColor(Color.parseColor("#"+colorHex));
        // The base line is four times thicker than the bars (d*2 against d/2) and centred at h -
        // 3d/4, e.g. y = 493 at d = 10 because 30/4 truncates to 7.
        linePaint.setStrokeWidth(d*2);
        linePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo((d*3)/2, h-(d*3)/4);
        path.lineTo(d*88 + d/2, h-(d*3)/4);
        canvas.drawPath(path, linePaint);


    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        int dx = (width / 80);
        int dy = (height / 25);


        if(width != 0 && height !=0) {

            // Only nullness is checked, not size, because onSizeChanged clears the bitmap whenever
            // the dimensions change.
            if(bitmap == null) {
                this.setLayerType(View.LAYER_TYPE_SOFTWARE,null);

                bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_4444);
                cacheCanvas = new Canvas(bitmap);
                cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                drawLines(cacheCanvas, width, height, dx, dy);
                canvas.drawBitmap(bitmap,0,0,paint);

            } else {

                canvas.drawBitmap(bitmap,0,0,paint);
            }
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recycling frees the old bitmap's pixels, and nulling it makes the next onDraw build a
        // fresh one at the new size.
        if(bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

}
