/*
 * Orders AppEntry objects by label using the default-locale Collator, so sorting follows language
 * rules rather than raw character codes.
 */
package com.teltavo.hitechmodern.launcher;

import java.text.Collator;
import java.util.Comparator;

import com.teltavo.hitechmodern.launcher.model.AppEntry;

public class AppNameComparator implements Comparator<AppEntry> {
    private final Collator collator = Collator.getInstance();

    @Override
    public int compare(AppEntry a, AppEntry b) {
        return collator.compare(a.getLabel(), b.getLabel());
    }
}
