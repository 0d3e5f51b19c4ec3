package com.teltavo.hitechmodern.launcher.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.RelativeLayout;

/**
 * The title band of a dialog: a solid strip in the colour (six hex digits without '#'), under a
 * transparent background so that onDraw runs.
 */
public class ColorBandLayout extends RelativeLayout {
    final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorBandLayout(Context context, String colorKey) {
        super(context);
        bandPaint.setColor(Color.parseColor("#B3" + colorKey));
        setBackgroundColor(Color.parseColor("#00" + colorKey));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), bandPaint);
    }
}
