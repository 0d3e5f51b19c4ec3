package com.teltavo.hitechmodern.launcher.labels;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The hours of the clock, shown in the weather page's left alarm frame. The page styles it but
 * never sets its text, so it keeps itself current while attached, once a minute.
 */
public class ForecastLabel extends TextView implements Runnable {

    public ForecastLabel(Context context) {
        super(context);
    }

    @Override
    public void run() {
        String pattern = DateFormat.is24HourFormat(getContext()) ? "HH" : "hh";
        setText(new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date()));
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
