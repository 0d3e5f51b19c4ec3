package com.teltavo.hitechmodern.launcher.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.teltavo.hitechmodern.launcher.otheractivity.BackGroundWallpaper;

/**
 * The launcher's background: one of 15 designs drawn in a dark shade of the theme colour over
 * black. Each design is a plain placeholder, one solid shape, told apart by its number (the shape's
 * kind and size).
 */
public class WallPaperView extends RelativeLayout {
    int design = 4;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Path path = new Path();

    public WallPaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyWallpaper(design, "00FF00");
    }

    /** A preview of one design, in the wallpaper screen's theme colour. */
    public WallPaperView(Context context, int design) {
        super(context);
        applyWallpaper(design, BackGroundWallpaper.themeColor == null ? "00FF00" : BackGroundWallpaper.themeColor);
    }

    /** Shows the design (1 to 15) in the colour, six hex digits without '#'. */
    public void applyWallpaper(int design, String colorKey) {
        this.design = design;
        int color = Color.parseColor("#" + colorKey);
        // a dark shade of the theme colour, so that white text over the shape reads
        paint.setColor(Color.rgb(Color.red(color) / 3, Color.green(color) / 3, Color.blue(color) / 3));
        setBackgroundColor(Color.BLACK);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        float cx = w / 2, cy = h / 2;
        // Designs 1-5, 6-10 and 11-15 repeat the five shapes at three sizes.
        float r = Math.min(w, h) * (0.15f + 0.1f * ((design - 1) / 5));
        path.reset();
        switch ((design - 1) % 5) {
            case 0:
                canvas.drawCircle(cx, cy, r, paint);
                break;
            case 1:
                canvas.drawRect(cx - r, cy - r, cx + r, cy + r, paint);
                break;
            case 2:
                path.moveTo(cx, cy - r);
                path.lineTo(cx + r, cy + r);
                path.lineTo(cx - r, cy + r);
                path.close();
                canvas.drawPath(path, paint);
                break;
            case 3:
                path.moveTo(cx, cy - r);
                path.lineTo(cx + r, cy);
                path.lineTo(cx, cy + r);
                path.lineTo(cx - r, cy);
                path.close();
                canvas.drawPath(path, paint);
                break;
            default:
                canvas.drawRect(0, cy - r / 2, w, cy + r / 2, paint);
                break;
        }
    }
}
