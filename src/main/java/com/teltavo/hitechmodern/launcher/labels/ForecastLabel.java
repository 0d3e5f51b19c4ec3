package com.teltavo.hitechmodern.launcher.labels;

import android.content.Context;
import android.widget.TextClock;

/**
 * The hours of the clock, shown in the weather page's left alarm frame. The page styles it but
 * never sets its text, so the platform's TextClock keeps it current.
 */
public class ForecastLabel extends TextClock {

    public ForecastLabel(Context context) {
        super(context);
        setFormat12Hour("hh");
        setFormat24Hour("HH");
    }
}
