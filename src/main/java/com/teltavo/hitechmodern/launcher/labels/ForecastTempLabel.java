package com.teltavo.hitechmodern.launcher.labels;

import android.content.Context;
import android.widget.TextClock;

/**
 * The minutes of the clock, shown in the weather page's right alarm frame. The page styles it but
 * never sets its text, so the platform's TextClock keeps it current.
 */
public class ForecastTempLabel extends TextClock {

    public ForecastTempLabel(Context context) {
        super(context);
        setFormat12Hour("mm");
        setFormat24Hour("mm");
    }
}
