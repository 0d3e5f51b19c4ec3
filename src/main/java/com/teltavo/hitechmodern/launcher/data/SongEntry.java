package com.teltavo.hitechmodern.launcher.data;

/**
 * One home-screen app tile: the title under the icon, the key whose app icon is shown and the
 * launch key (a package, an "activity##package" pair or a '|' list of them).
 */
public class SongEntry {
    private final String title;
    private final String icon;
    private final String data;

    public SongEntry(String title, String icon, String data) {
        this.title = title;
        this.icon = icon;
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getData() {
        return data;
    }
}
