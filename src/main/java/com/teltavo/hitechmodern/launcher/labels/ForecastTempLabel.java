package com.teltavo.hitechmodern.launcher.labels;

import android.content.Context;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The minutes of the clock, shown in the weather page's right alarm frame. The page styles it but
 * never sets its text, so it keeps itself current while attached, once a minute.
 */
public class ForecastTempLabel extends TextView implements Runnable {

    public ForecastTempLabel(Context context) {
        super(context);
    }

    @Override
    public void run() {
        setText(new SimpleDateFormat("mm", Locale.getDefault()).format(new Date()));
        postDelayed(this, 60000 - System.currentTimeMillis() % 60000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
