package com.teltavo.hitechmodern.launcher.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RelativeLayout;

/**
 * The home page's centre button: a lower half-ring in the colour (six hex digits without '#').
 * Callers set a background colour, even a transparent one, so that onDraw runs.
 */
public class OverlayButtonView extends RelativeLayout {
    final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final RectF bounds = new RectF();

    public OverlayButtonView(Context context, String color) {
        super(context);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#" + color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(2, getWidth() / 60f);
        strokePaint.setStrokeWidth(stroke);
        // The view is twice as wide as tall, so the circle's lower half fills it.
        bounds.set(stroke, stroke - getHeight(), getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(bounds, 0, 180, false, strokePaint);
    }
}
