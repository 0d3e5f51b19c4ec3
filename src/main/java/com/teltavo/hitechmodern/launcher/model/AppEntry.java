package com.teltavo.hitechmodern.launcher.model;

import android.graphics.drawable.Drawable;

/**
 * An installed launchable app: its label, its "activityClass##package" key and its icon.
 */
public class AppEntry {
    private final String label;
    private final String key;
    private final Drawable icon;

    public AppEntry(String label, String key, Drawable icon) {
        this.label = label;
        this.key = key;
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public String getKey() {
        return key;
    }

    public Drawable getIcon() {
        return icon;
    }
}
