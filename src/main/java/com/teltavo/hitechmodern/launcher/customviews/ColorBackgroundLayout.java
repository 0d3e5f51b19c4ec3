package com.teltavo.hitechmodern.launcher.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.RelativeLayout;

/**
 * The body of a dialog: a dark panel with an outline in the colour (six hex digits without '#').
 * Callers set a background colour, even a transparent one, so that onDraw runs.
 */
public class ColorBackgroundLayout extends RelativeLayout {
    final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorBackgroundLayout(Context context, String colorKey) {
        super(context);
        fillPaint.setColor(Color.parseColor("#E6000000"));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#" + colorKey));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(2, getWidth() / 160f);
        strokePaint.setStrokeWidth(stroke);
        canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
        canvas.drawRect(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2, strokePaint);
    }
}
